/*
 * Maps one row of table hsqe_risk_assessment_project and can also hold a tree of child projects in
 * memory; equals and hashCode include the inherited BaseAssignIDEntity fields.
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
 * RiskAssessmentProject row of table hsqe_risk_assessment_project.
 */
@TableName("hsqe_risk_assessment_project")
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskAssessmentProjectEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String projectNo;

    private Integer workType;

    private String operationEnglish;

    private String operationChinese;

    private Integer type;

    private Integer deptType;

    /**
     * With exist = false, MyBatis-Plus leaves this field out of its generated inserts, updates and
     * selects.
     */
    @TableField(exist = false)
    private Long baseId;

    /**
     * The children have the same type, so nesting can go to any depth, and this list is not a
     * column either.
     */
    @TableField(exist = false)
    private List<RiskAssessmentProjectEntity> childrenList;
}
