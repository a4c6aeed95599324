/*
 * Slim serializable Lombok payload that shares id, reportId and name with
 * RiskAssessmentShipReportHazardDto and adds stepId and vesselType.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * RiskAssessmentShipReportHazardInsertDTO
 */
@Data
public class RiskAssessmentShipReportHazardInsertDTO implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long reportId;

    private Long stepId;

    private String name;

    private String vesselType;
}
