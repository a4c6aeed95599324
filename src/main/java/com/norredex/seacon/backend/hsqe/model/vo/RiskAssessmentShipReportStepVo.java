/*
 * Serializable Lombok @Data step of a ship risk report, with the report id, step names in two
 * languages and a sort value for ordering.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * RiskAssessmentShipReportStepVo
 */
@Data
public class RiskAssessmentShipReportStepVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long reportId;

    private String stepNameCn;

    private String stepNameEn;

    private Integer sort;
}
