/*
 * Near-miss cause records, with one lookup of cause strings by deficiency id.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 事故未遂事件（近失事件）原因表 mapper
 *
 */
@Mapper
public interface IncidentNearMissCauseMapper extends BaseDao<IncidentNearMissCauseEntity> {


  /**
   * Returns plain strings; when nothing matches, MyBatis returns an empty list.
   */
  List<String> selectNoteCause(@Param("deficiencyId") Long deficiencyId);
}
