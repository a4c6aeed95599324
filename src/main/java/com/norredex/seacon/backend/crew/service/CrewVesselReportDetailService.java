/*
 * Service contract for vessel report detail rows, adding a batch save-or-update of details tied to
 * one report.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewVesselReportDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;

import java.util.List;

public interface CrewVesselReportDetailService extends IService<CrewVesselReportDetail> {

    /**
     * Takes all detail DTOs for the report identified by reportId in one call.
     */
    void saveOrUpdateDetail(List<CrewVesselReportDetailDto> reportDetailList, Long reportId);
}
