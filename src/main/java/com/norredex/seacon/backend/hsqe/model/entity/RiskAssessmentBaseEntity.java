/*
 * Holds one risk assessment for an operation: project link, status, department, operation names in
 * two languages, vessel and work types, highest risk score and revision. Paging values and a
 * hazards list travel with it but are not columns.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * RiskAssessmentBase row of table hsqe_risk_assessment_base.
 */
@TableName("hsqe_risk_assessment_base")
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskAssessmentBaseEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long projectId;

    private Integer status;

    /**
     * pageNum and pageSize are left out of generated SQL and only carry paging input on the
     * object.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;

    private Integer dept;

    private String operation;

    private String projectNo;

    private String operationEnglish;

    private String operationChinese;

    private String remark;

    private Integer vesselType;

    private Integer workType;

    private Integer maxRisk;

    private String revision;

    @TableField(exist = false)
    private List<RiskAssessmentHazardsEntity> riskAssessmentHazardsEntityList;
}
