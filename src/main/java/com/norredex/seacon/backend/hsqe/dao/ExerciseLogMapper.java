/*
 * Exercise log access, with one paged lookup scoped to an exercise and a module code.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseLogEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseLogQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 演练日志 mapper
 * 
 *
 */
@Mapper
public interface ExerciseLogMapper extends BaseDao<ExerciseLogEntity> {

  /**
   * The page is typed on ExerciseLogEntity while the result page holds ExerciseLogQuery rows; both
   * keys are passed as strings.
   */
  Page<ExerciseLogQuery> selectQuery(Page<ExerciseLogEntity> page,@Param("exerciseId")String exerciseId,@Param("exerciseModuleCode")String exerciseModuleCode);
}
