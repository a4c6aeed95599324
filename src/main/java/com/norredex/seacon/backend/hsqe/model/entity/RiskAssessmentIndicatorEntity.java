/*
 * Maps one row of table hsqe_risk_assessment_indicator for MyBatis-Plus, and Lombok generates
 * accessors plus equals and hashCode that include the inherited BaseAssignIDEntity fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * RiskAssessmentIndicator row of table hsqe_risk_assessment_indicator.
 */
@TableName("hsqe_risk_assessment_indicator")
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskAssessmentIndicatorEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long hazardId;

    private String indicatorName;

    private String indicatorNameEn;

    private String indicatorCode;

    private Integer initialSeverity;

    private Integer initialLikelihood;

    /**
     * This value is stored in its own column, and nothing in this class computes it from
     * initialSeverity and initialLikelihood.
     */
    private Integer initialValue;

    private String consequence;

    private String suggestControlMeasure;

    private Integer sort;
}
