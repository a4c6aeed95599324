/*
 * Holds one hazard of a risk assessment, linked by projectId, baseId and stepId. It stores names,
 * event and risk text, severity and existing scores for personal, environment, property and
 * reputation, likelihood, maxRisk and a writeAllFlag.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * RiskAssessmentHazards row of table hsqe_risk_assessment_hazards.
 */
@TableName("hsqe_risk_assessment_hazards")
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskAssessmentHazardsEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long projectId;

    private Long baseId;

    private String name;

    private String event;

    private String risk;

    /**
     * maxRisk is a stored value, and nothing in this class keeps it in step with the severity and
     * likelihood scores.
     */
    private Integer maxRisk;

    private Integer severityPersonal;

    /**
     * The paging fields are not columns and only carry paging input on the object.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;

    private Integer severityEnvironment;

    private Integer severityProperty;

    private Integer existingEnvironment;

    private Integer existingPersonal;

    private Integer existingProperty;

    private Integer severityReputation;

    private Integer existingReputation;

    private Integer likelihood;

    private Integer writeAllFlag;

    private Long stepId;

    private String nameEn;
}
