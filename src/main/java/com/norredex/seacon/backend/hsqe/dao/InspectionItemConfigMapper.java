/*
 * Inspection item configuration access: an entity-filtered list and a paged query.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionItemConfigQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 检查项配置表 mapper
 * 
 *
 */
@Mapper
public interface InspectionItemConfigMapper extends BaseDao<InspectionItemConfigEntity> {

  List<InspectionItemConfigEntity> listItemConfig(InspectionItemConfigEntity entity);

  /**
   * Here the filters must be referenced through queryParams, and the Page supplies limit and
   * total.
   */
  IPage<InspectionItemConfigEntity> pageList(
      Page<InspectionItemConfigEntity> page,
      @Param("queryParams")InspectionItemConfigQuery queryParams );
}
