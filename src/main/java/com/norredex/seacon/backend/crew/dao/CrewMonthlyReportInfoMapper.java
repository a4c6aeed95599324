/*
 * Monthly-report header data access: a paged list filtered by query params, a lookup by id, a
 * batch write and the latest report id for a vessel. Each binds by method name to mapped SQL.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶月报信息表(CrewMonthlyReportInfo)表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportInfoMapper extends BaseMapper<CrewMonthlyReportInfo> {

    IPage<CrewMonthlyReportInfoVo> pageList(Page<Object> page, @Param("params") CrewMonthlyReportQueryParams queryParams);

    /**
     * 查询月报
     *
     * @param id
     */
    CrewMonthlyReportInfoVo findById(Long id);

    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportInfo> monthlyReportInfoList);

    /**
     * Returns a boxed Long, so a vessel with no report yields null rather than zero, and callers
     * must check before unboxing.
     */
    Long getLatestIdByVesselId(@Param("vesselId") Long vesselId);
}
