/*
 * Holds one risk-assessment hazard row as a serializable value object; Lombok generates accessors,
 * equality, hashing and toString from all fields, and setters return this for chaining.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode
public class RiskAssessmentHazardsVo implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long baseId;
    /**
     * 风险评估类型/体系类型
     */
    private String name;

    private String event;

    private String risk;

    /**
     * Stored as given and not computed from the severity or likelihood scores here; wrapper
     * Integer fields default to null rather than zero.
     */
    private Integer maxRisk;

    private Integer severityPersonal;

    private Integer severityEnvironment;

    private Integer severityProperty;

    private Integer existingEnvironment;

    private Integer existingPersonal;

    private Integer existingProperty;

    private Integer severityReputation;

    private Integer existingReputation;

    private Integer likelihood;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;

    private Integer writeAllFlag;

    private Long reportId;

    private String shipPrecaution;

    /**
     * The ship-prefixed fields repeat the severity, existing and likelihood set under a second
     * prefix, with nothing here linking the two.
     */
    private Integer shipSeverityPersonal;

    private Integer shipSeverityEnvironment;

    private Integer shipSeverityProperty;

    private Integer shipLikelihood;

    private Integer shipExistingEnvironment;

    private Integer shipExistingPersonal;

    private Integer shipExistingProperty;

    private Integer shipSeverityReputation;

    private Integer shipExistingReputation;

}
