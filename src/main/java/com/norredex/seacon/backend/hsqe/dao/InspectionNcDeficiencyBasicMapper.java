/*
 * SMNC deficiency records: a single load, one filtered list in unpaged and paged forms, and counts
 * grouped by status.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionNcDeficiencyBasicQuery;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * SMNC不符合项基础表 mapper
 * 
 *
 */
@Mapper
public interface InspectionNcDeficiencyBasicMapper extends BaseDao<InspectionNcDeficiencyBasicEntity> {

  /**
   * Returns null when no record has this id.
   */
  InspectionNcDeficiencyBasicFullEntity load(@Param("id") Long id);

  /**
   * listDeficiency is overloaded, and both forms resolve to one mapped statement id; the paged
   * form adds the Page for limit and total.
   */
  List<InspectionNcDeficiencyBasicFullEntity> listDeficiency(@Param("queryParams") InspectionNcDeficiencyBasicQuery queryParams);

  IPage<InspectionNcDeficiencyBasicFullEntity> listDeficiency(
      Page<InspectionNcDeficiencyBasicFullEntity> page,
      @Param("queryParams") InspectionNcDeficiencyBasicQuery queryParams

  );

  /**
   * Returns one map per status row; the filters bind under queryParams, as in the list queries.
   */
  @MapKey("status")
  List<Map<String, Object>> countInspectionNcDeficiencyStatus(@Param("queryParams") InspectionNcDeficiencyBasicQuery queryParams);
}
