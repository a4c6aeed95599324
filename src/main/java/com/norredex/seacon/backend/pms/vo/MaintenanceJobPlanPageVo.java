/*
 * Holds one maintenance job plan row for display. It inherits every field of the equipment job
 * plan entity and adds readable names, each paired with an English variant. It also adds
 * last-completion data, the latest linked work order, and two button-availability flags that start
 * as true and false.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, toString and equals/hashCode. Because callSuper is false, equality
 * compares only the fields declared here and ignores the inherited entity fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MaintenanceJobPlanPageVo extends EquipmentJobPlanEntity {

    private Long planId;

    /**
     * 船舶名称
     */
    private String shipName;
    /**
     * English form of shipName; each later field ending in En pairs the same way with the name
     * just above it.
     */
    private String shipNameEn;

    /**
     * 工作种类
     */
    private String jobTypeName;
    private String jobTypeNameEn;

    /**
     * 维护类别
     */
    private String maintenanceTypeName;
    private String maintenanceTypeNameEn;

    /**
     * 部门
     */
    private String departmentName;
    private String departmentNameEn;

    /**
     * 重要级别
     */
    private String jobPriorityName;
    private String jobPriorityNameEn;

    /**
     * 计划类型
     */
    private String scheduleTypeName;
    private String scheduleTypeNameEn;

    /**
     * 应由WO完成
     */
    private String jobAssignedToName;
    private String jobAssignedToNameEn;

    /**
     * 频率
     */
    private String frequencyName;
    private String frequencyNameEn;

    /**
     * 负责人
     */
    private String picName;
    private String picNameEn;
    private String picCode;

    /**
     * 计划状态
     */
    private String jobStatusName;
    private String jobStatusNameEn;

    /**
     * 审批状态
     */
    private String jobApprovalStatusName;
    private String jobApprovalStatusNameEn;

    /**
     * 警报状态
     */
    private Integer jobAlertStatus;

    /**
     * 上次完成时的运行小时
     */
    private Integer lastDoneHrs;

    /**
     * 循环模式
     */
    private String cyclingPatternName;
    private String cyclingPatternNameEn;

    /**
     * 上次完成内容
     */
    private String lastCompleteContent;

    /**
     * 关联的 最新维护工作单 ID
     */
    private Long jobOrderId;

    /**
     * 关联的 最新维护工作单 状态
     */
    private Integer jobOrderStatus;

    /**
     * 初始化作业单按钮是否可用
     */
    private Boolean canInitScheduling = Boolean.TRUE;

    /**
     * 编辑按钮是否可用
     */
    private Boolean canEdit = Boolean.FALSE;

    /**
     * 关联ID
     */
    private Long extensionId;
}
