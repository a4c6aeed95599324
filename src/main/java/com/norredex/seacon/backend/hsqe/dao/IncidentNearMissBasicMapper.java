/*
 * Near-miss incident basic records, with one paged query that returns full DTOs.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissFullDto;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.query.IncidentNearMissQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 事故未遂事件（近失事件）基础表 mapper
 *
 */
@Mapper
public interface IncidentNearMissBasicMapper extends BaseDao<IncidentNearMissBasicEntity> {

  /**
   * The page and the result share the IncidentNearMissFullDto type; the filters bind under query.
   */
  IPage<IncidentNearMissFullDto> list(Page<IncidentNearMissFullDto> page,
      @Param("query") IncidentNearMissQuery query);
}
