package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectGroupEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * (TrainingprojectGroup)表数据库访问层
 *
 */
@Mapper
public interface TrainingProjectGroupMapper extends BaseDao<TrainingProjectGroupEntity> {


}
