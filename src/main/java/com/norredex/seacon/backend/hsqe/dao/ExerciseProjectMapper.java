/*
 * Exercise project access, with one id lookup by group code.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 演练项目表 mapper
 * 
 *
 */
@Mapper
public interface ExerciseProjectMapper extends BaseDao<ExerciseProjectEntity> {

  /**
   * The Java parameter groupCode is bound to the SQL as groupid, and Long ids come back.
   */
  List<Long> findgroupid(@Param("groupid") String groupCode);
}
