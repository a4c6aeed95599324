/*
 * Maps one row of table hsqe_risk_assessment_ship_report_indicator, which keeps an indicator's
 * initial rating fields beside residual ones for one report; it declares its own id and audit
 * columns rather than extending a base entity.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentShipReportIndicator row of table hsqe_risk_assessment_ship_report_indicator.
 */
@TableName("hsqe_risk_assessment_ship_report_indicator")
@Data
public class RiskAssessmentShipReportIndicatorEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * IdType.ASSIGN_ID makes MyBatis-Plus generate the id on insert when the field is null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private Long reportId;

    private Long hazardId;

    private String indicatorName;

    private String indicatorNameEn;

    private String indicatorCode;

    private Integer initialSeverity;

    private Integer initialLikelihood;

    private Integer initialValue;

    private String consequence;

    private String suggestControlMeasure;

    /**
     * The residual rating columns are separate from the initial ones, and nothing here derives
     * residualValue from residualSeverity and residualLikelihood.
     */
    private Integer residualSeverity;

    private Integer residualLikelihood;

    private Integer residualValue;

    private String additionalControlMeasure;

    private Integer sort;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
