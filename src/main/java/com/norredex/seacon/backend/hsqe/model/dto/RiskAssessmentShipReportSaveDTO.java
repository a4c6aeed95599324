/*
 * Groups one report save request: the report id, the report body and a flat hazard list, with
 * Lombok-generated accessors.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.util.List;

import lombok.Data;

@Data
public class RiskAssessmentShipReportSaveDTO {


    private Long reportId;
    private RiskAssessmentShipReportDto report;

    private List<RiskAssessmentShipReportHazardDto> hazardsList;

}
