/*
 * Carries the closure record of an accident, linked by accidentId, as plain Lombok-generated bean
 * fields with no logic of its own.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

/**
 * @Description: 事故结案
 */
@Data
public class AccidentCaseClosureVo {

    private Long id;
    private Long accidentId;
    /**
     * The code is paired with a separate display name, so each value needs its own setter.
     */
    private String closureType;
    private String closureTypeName;
    /**
     * 确定责任比例
     */
    private String responsibilityProportion;
    /**
     * 确定直接经济损失
     */
    private String directEconomicLoss;
    /**
     * 认定责任人
     */
    private String affirmationResponsiblePerson;
    /**
     * 责任人受到的教育及处罚
     */
    private String responsiblePersonEducation;
    /**
     * 部门经理意见
     */
    private String departmentManagerOpinion;
    /**
     * 总经理意见
     */
    private String generalManagerOpinion;
    /**
     * Role and module codes are held as free strings; nothing in this class checks them.
     */
    private String createRoleCode;
    private String subModuleCode;
    private String nextApproveRole;
    private Integer sort;

    /**
     * 培训记录
     */
    private String trainingRecord;
    /**
     * The id and status of the training record are kept apart from its text.
     */
    private String trainingRecordId;
    private String trainingRecordStatus;
}
