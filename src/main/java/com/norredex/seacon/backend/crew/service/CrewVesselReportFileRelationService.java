/*
 * Service contract for vessel report file links, adding a batch save-or-update of links tied to
 * one report.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;

import java.util.List;

public interface CrewVesselReportFileRelationService extends IService<CrewVesselReportFileRelation> {

    /**
     * Named saveOrUpdateDetail even though it takes file relation DTOs; reportId identifies the
     * owning report.
     */
    void saveOrUpdateDetail(List<CrewVesselReportFileRelationDto> reportfileList, Long reportId);
}
