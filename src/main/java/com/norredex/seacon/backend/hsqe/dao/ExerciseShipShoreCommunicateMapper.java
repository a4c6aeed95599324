package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 船岸演练联系信息表 mapper
 * 
 *
 */
@Mapper
public interface ExerciseShipShoreCommunicateMapper extends BaseDao<ExerciseShipShoreCommunicateEntity> {}
