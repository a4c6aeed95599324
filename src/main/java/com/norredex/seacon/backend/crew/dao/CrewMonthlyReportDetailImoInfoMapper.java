/*
 * Holds the IMO information of a monthly report, read as one view object by report id and written
 * in batches.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MO_M&L事宜询问信息(CrewMonthlyReportDetailImoInfo)表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportDetailImoInfoMapper extends BaseMapper<CrewMonthlyReportDetailImoInfo> {

    /**
     * A single-object return means the query must resolve to at most one result; none gives null,
     * and more makes MyBatis throw.
     */
    CrewMonthlyReportDetailImoInfoVo findByMonthlyReportId(@Param("monthlyReportId") Long monthlyReportId);

    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportDetailImoInfo> monthlyReportDetailImoInfoList);
}
