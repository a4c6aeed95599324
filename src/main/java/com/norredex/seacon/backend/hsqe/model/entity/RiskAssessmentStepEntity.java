/*
 * Maps one row of table hsqe_risk_assessment_step, a step with Chinese and English names and a
 * sort value, linked through baseId; equals and hashCode include the inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * RiskAssessmentStep row of table hsqe_risk_assessment_step.
 */
@TableName("hsqe_risk_assessment_step")
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskAssessmentStepEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long baseId;

    private String stepNameCn;

    private String stepNameEn;

    private Integer sort;
}
