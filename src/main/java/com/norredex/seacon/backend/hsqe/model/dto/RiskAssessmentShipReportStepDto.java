/*
 * Serializable Lombok data class for one step of a ship risk report, named in Chinese and English,
 * with an Integer sort position.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * RiskAssessmentShipReportStepDto
 */
@Data
public class RiskAssessmentShipReportStepDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long reportId;

    private String stepNameCn;

    private String stepNameEn;

    private Integer sort;
}
