/*
 * Serializable Lombok data class for one indicator of a report hazard, with an initial severity,
 * likelihood and value, a residual set of the same three, and a sort order.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentShipReportIndicatorDto
 */
@Data
public class RiskAssessmentShipReportIndicatorDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long reportId;

    private Long hazardId;

    private String indicatorName;

    private String indicatorNameEn;

    private String indicatorCode;

    private Integer initialSeverity;

    private Integer initialLikelihood;

    /**
     * initialValue and residualValue are stored beside their severity and likelihood; this class
     * neither derives nor checks them.
     */
    private Integer initialValue;

    private String consequence;

    private String suggestControlMeasure;

    private Integer residualSeverity;

    private Integer residualLikelihood;

    private Integer residualValue;

    private String additionalControlMeasure;

    /**
     * sort is boxed, so ordering code must allow for rows where it is null.
     */
    private Integer sort;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
