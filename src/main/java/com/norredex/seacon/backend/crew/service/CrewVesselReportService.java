/*
 * Service contract for vessel reports: paged listing, save, submit, detail and export, on top of
 * MyBatis-Plus CRUD.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.query.CrewVesselReportQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewVesselReportVo;

public interface CrewVesselReportService extends IService<CrewVesselReport> {

    IPage<CrewVesselReportVo> pageList(CrewVesselReportQuery query);

    /**
     * Returns a Long and may throw a checked exception, while sumbitReport takes the same DTO and
     * returns nothing.
     */
    Long saveReport(CrewVesselReportDto crewVesselReportDto) throws Exception;

    void sumbitReport(CrewVesselReportDto crewVesselReportDto);

    /**
     * Returns the report view object for the given id.
     */
    CrewVesselReportVo detail(Long id);

    /**
     * Returns the export for one report as a String.
     */
    String export(Long id);
}
