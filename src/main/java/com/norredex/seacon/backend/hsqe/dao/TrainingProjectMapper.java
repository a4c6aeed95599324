package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * (Trainingproject)表数据库访问层
 *
 */
@Mapper
public interface TrainingProjectMapper extends BaseDao<TrainingProjectEntity> {


}
