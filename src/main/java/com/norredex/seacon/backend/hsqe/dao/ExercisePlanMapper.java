/*
 * Exercise plan header access, with one query that returns vessel rows for a given year.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseVesselQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 演练计划主表 mapper
 * 
 *
 */
@Mapper
public interface ExercisePlanMapper extends BaseDao<ExercisePlanEntity> {

  /**
   * The year arrives as a String, not a number, and is bound as years.
   */
  List<ExerciseVesselQuery> selectVesselQuery(@Param("years")String years);
}
