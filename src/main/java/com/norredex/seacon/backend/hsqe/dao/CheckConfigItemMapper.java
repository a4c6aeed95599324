/*
 * Check configuration item records: the members inherited from BaseDao for CheckConfigItemEntity,
 * plus one paged query that returns DTO rows rather than entities.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CheckConfigItemMapper extends BaseDao<CheckConfigItemEntity> {

  /**
   * The Page argument supplies page number and size, and the mapped SQL reads the filters under
   * the name query.
   */
  IPage<CheckConfigItemDto> checkListConfigItems(Page<CheckConfigItemEntity> entityPage,
      @Param("query") CheckConfigItemQuery query);
}
