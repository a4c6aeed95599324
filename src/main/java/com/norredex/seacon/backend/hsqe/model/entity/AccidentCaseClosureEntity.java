/*
 * MyBatis-Plus row mapping for hsqe_accident_case_closure; Lombok generates accessors, chaining
 * setters, and equals/hashCode over these fields and the inherited ones.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_case_closure table (accident case closure).
 */
@TableName("hsqe_accident_case_closure")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentCaseClosureEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    private String closureType;
    /**
     * Proportion and economic loss are Strings, so no numeric parsing or range check happens here.
     */
    private String responsibilityProportion;
    private String directEconomicLoss;
    private String affirmationResponsiblePerson;
    private String responsiblePersonEducation;
    private String departmentManagerOpinion;
    private String generalManagerOpinion;
    private String createRoleCode;
    private String subModuleCode;
    private String nextApproveRole;
    /**
     * trainingRecord, its id and its status form a triple of Strings; the id is a String, not a
     * Long.
     */
    private String trainingRecord;
    private String trainingRecordId;
    private String trainingRecordStatus;
    private Integer sort;
}
