/*
 * IMO detail rows of a monthly report: they are read as a list of view objects for one report and
 * written as a list in one call, beside BaseMapper CRUD.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * IMO_M&L事宜询问_详情(CrewMonthlyReportDetailImoDetail)表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportDetailImoDetailMapper extends BaseMapper<CrewMonthlyReportDetailImoDetail> {

    /**
     * No matching rows yield an empty list, not null.
     */
    List<CrewMonthlyReportDetailImoDetailVo> findByMonthlyReportId(@Param("monthlyReportId") Long monthlyReportId);

    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportDetailImoDetail> monthlyReportDetailImoDetailList);
}
