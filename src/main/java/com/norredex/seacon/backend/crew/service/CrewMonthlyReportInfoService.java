/*
 * Service for crew monthly reports: paged listing, lookup by id, initial data for a new report,
 * separate save and submit steps, a check by id, reminder sending, template id update, download,
 * batch data synchronization and the latest report id per vessel.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * 海员月度报告信息主表 服务类
 * </p>
 *
 */
public interface CrewMonthlyReportInfoService extends IService<CrewMonthlyReportInfo> {

    IPage<CrewMonthlyReportInfoVo> pageList(CrewMonthlyReportQueryParams queryParams);

    CrewMonthlyReportInfoVo findById(Long id);

    CrewMonthlyReportInfoVo findInitializationInfo(CrewMonthlyReportQueryParams queryParams);

    CrewMonthlyReportInfoVo saveCrewMonthlyReportInfo(CrewMonthlyReportInfoDto infoDto);

    CrewMonthlyReportInfoVo submitCrewMonthlyReportInfo(CrewMonthlyReportInfoDto infoDto);

    CrewMonthlyReportInfoVo checkCrewMonthlyReport(Long id);

    /**
     * The monthly handler passes the current month as the String form of a YearMonth: a four-digit
     * year, a hyphen and a two-digit month.
     */
    void sendCrewMonthlyReportMsg(String yearMonth);

    CrewMonthlyReportInfoVo updateTemplateUid(CrewMonthlyReportInfoDto infoDto);

    String download(Long id, String templateCode) throws IOException;

    void sendToDataSyncronization(List<Long> ids);

    /**
     * 根据船舶ID查询最新一条月报信息
     */
    Long getLatestIdByVesselId(Long vesselId);
}
