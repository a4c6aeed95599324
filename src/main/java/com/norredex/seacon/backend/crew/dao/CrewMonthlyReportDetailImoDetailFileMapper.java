/*
 * File attachments of monthly-report IMO detail rows: they are listed as view objects per detail
 * id, listed as bare path strings and written as a list in one call.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * IMO_M&L事宜询问-文件附件表（CrewMonthlyReportDetailImoDetailFile）表数据库访问层
 *
 */
@Mapper
public interface CrewMonthlyReportDetailImoDetailFileMapper extends BaseMapper<CrewMonthlyReportDetailImoDetailFile> {

    List<CrewMonthlyReportDetailImoDetailFileVo> findFileByImoDetailId(@Param("imoDetailId") Long imoDetailId);

    /**
     * The argument, named basicId here, is seen by the SQL as monthlyId, so the path list is keyed
     * differently from the per-detail listing above.
     */
    List<String> getFilePathList(@Param("monthlyId") Long basicId);

    Integer batchSaveOrUpdate(@Param("list") List<CrewMonthlyReportDetailImoDetailFile> fileInfoList);
}
