/*
 * Serializable Lombok data class for one hazard in a ship risk report, holding two parallel score
 * sets: four severity and four existing integers (personal, environment, property, reputation)
 * plus likelihood and maxRisk, then the same set again prefixed ship.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentShipReportHazardDto
 */
@Data
public class RiskAssessmentShipReportHazardDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long baseId;

    private Long reportId;

    private Long hazardId;

    private String name;

    private String event;

    private String risk;

    /**
     * maxRisk and shipMaxRisk are stored values; nothing in this class computes them from the
     * scores below.
     */
    private Integer maxRisk;

    private Integer shipMaxRisk;

    private Integer severityPersonal;

    private Integer severityEnvironment;

    private Integer severityProperty;

    private Integer severityReputation;

    private Integer existingEnvironment;

    private Integer existingPersonal;

    private Integer existingProperty;

    private Integer existingReputation;

    private Integer likelihood;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;

    /**
     * A boxed Integer, null when unset.
     */
    private Integer writeAllFlag;

    /**
     * shipPrecaution has no counterpart without the ship prefix.
     */
    private String shipPrecaution;

    private Integer shipSeverityPersonal;

    private Integer shipSeverityEnvironment;

    private Integer shipSeverityProperty;

    private Integer shipSeverityReputation;

    private Integer shipLikelihood;

    private Integer shipExistingEnvironment;

    private Integer shipExistingPersonal;

    private Integer shipExistingProperty;

    private Integer shipExistingReputation;
}
