/*
 * Exercise project group access, with one bulk update over a list of ids.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 演练项目分组表 mapper
 * 
 *
 */
@Mapper
public interface ExerciseProjectGroupMapper extends BaseDao<ExerciseProjectGroupEntity> {

  /**
   * The list binds as id; MyBatis turns the update count into true when at least one row changed.
   */
  boolean updategroupid(@Param("id") List<Long> idList);
}
