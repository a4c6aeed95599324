/*
 * Single-vessel exercise access: a single string lookup and a role list, both keyed by the same
 * id.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseSingleVesselEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciserRoleVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 单船演练 mapper
 * 
 *
 */
@Mapper
public interface ExerciseSingleVesselMapper extends BaseDao<ExerciseSingleVesselEntity> {

  /**
   * Returns one String; no matching row yields null.
   */
  String selectsign(@Param("id")Long id);

  List<ExerciserRoleVo> selectCaptainAndFirstMate(@Param("id")Long id);
}
