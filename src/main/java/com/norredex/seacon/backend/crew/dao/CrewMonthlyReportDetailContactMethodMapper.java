/*
 * Contact-method rows of a monthly report: they are read back as view objects by report id and
 * written as a list in one call, with BaseMapper CRUD for single rows.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailContactMethodVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 记录公司与各船舶直接、电子的联络方式表(CrewMonthlyReportDetailContactMethod)表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportDetailContactMethodMapper extends BaseMapper<CrewMonthlyReportDetailContactMethod> {

    /**
     * The argument reaches the SQL as monthlyReportId; no matching rows give an empty list, not
     * null.
     */
    List<CrewMonthlyReportDetailContactMethodVo> findByMonthlyReportId(@Param("monthlyReportId") Long monthlyReportId);

    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportDetailContactMethod> monthlyReportDetailContactMethodArrayList);
}
