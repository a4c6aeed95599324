/*
 * Stores the crew certificates attached to monthly reports. One report's certificates are read by
 * report id, and lists are written in one call. History is read as view objects for a vessel, a
 * year-month string and a list of crew ids.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 月报船员证书关联(CrewMonthlyReportDetailCertificates)表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportDetailCertificatesMapper extends BaseMapper<CrewMonthlyReportDetailCertificates> {


    List<CrewMonthlyReportDetailCertificatesVo> findByMonthlyReportId(@Param("monthlyReportId") Long monthlyReportId);

    /**
     * The returned Integer is the affected-row count MyBatis reports.
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportDetailCertificates> monthlyReportDetailCertificatesArrayList);

    /**
     * 查询船舶月报的船员证书
     * @return
     */
    List<CrewMonthlyReportDetailCertificatesVo> queryShipMonthlyReportHistoryByCrewId(@Param("vesselId") Long vesselId, @Param("yearMonthStr") String yearMonthStr,@Param("crewIdList") List<Long> crewIdList);
}
