/*
 * Inspection deficiency records: a single load, filtered lists, a paged list, closure figures for
 * one inspection uuid, and counts by status, returned as full entities or raw maps.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 检查项记录表 mapper
 * 
 *
 */
@Mapper
public interface InspectionDeficiencyBasicMapper extends BaseDao<InspectionDeficiencyBasicEntity> {

  /**
   * Returns null when no record has this id.
   */
  InspectionDeficiencyBasicFullEntity load(@Param("id") Long id);

  /**
   * listDeficiencyPage is overloaded: this form returns every match and the later one takes a
   * Page. MyBatis resolves both to one statement id, so they run the same SQL.
   */
  List<InspectionDeficiencyBasicFullEntity> listDeficiencyPage(@Param("queryParams") InspectionDeficiencyBasicQuery queryParams);

  List<InspectionDeficiencyBasicFullEntity> listDeficiencyForSRC(@Param("queryParams") InspectionDeficiencyBasicQuery queryParams);

  /**
   * With a Page, the MyBatis-Plus pagination applies limit and total count around that same
   * statement.
   */
  IPage<InspectionDeficiencyBasicFullEntity> listDeficiencyPage(
      Page<InspectionDeficiencyBasicFullEntity> page,
      @Param("queryParams") InspectionDeficiencyBasicQuery queryParams

  );
  //获取检查记录确认并关闭的百分比
  String getClosedPercent(@Param("uuid") String uuid);

  /**
   * Each returned map is one result row of the status count; the filters bind as queryParams.
   */
  @MapKey("status")
  List<Map<String, Object>> countInspectionDeficiencyStatus(@Param("queryParams") InspectionDeficiencyBasicQuery queryParams);

  /**
   * Returns one row as a map from column name to value for the inspection given by uuid.
   */
  Map<String, Object> getClosedAndAllNum(@Param("uuid") String uuid);
}
