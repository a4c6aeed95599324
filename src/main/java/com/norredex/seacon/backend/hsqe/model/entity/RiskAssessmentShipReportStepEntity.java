/*
 * Maps one row of table hsqe_risk_assessment_ship_report_step, a step named in Chinese and English
 * and tied to a report by reportId; it declares its own id and audit columns instead of extending
 * a base entity.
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
 * RiskAssessmentShipReportStep row of table hsqe_risk_assessment_ship_report_step.
 */
@TableName("hsqe_risk_assessment_ship_report_step")
@Data
public class RiskAssessmentShipReportStepEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID lets MyBatis-Plus generate the id on insert when none is set.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private Long reportId;

    private String stepNameCn;

    private String stepNameEn;

    private Integer sort;

    private String dataSource;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
