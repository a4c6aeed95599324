/*
 * Holds one request to postpone a job plan, mapped to pms_job_plan_extension, tying the plan and
 * ship to the original and adjusted due date and due running hours, with the reason, comment,
 * application status, applicant, current approver, final approver and their times.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * It extends no base class, so every column, the id included, is declared here; with
 * IdType.ASSIGN_ID, MyBatis-Plus fills in the id on insert when it is null.
 */
@TableName("pms_job_plan_extension")
@Data
public class JobPlanExtensionEntity {

    /**
     * 唯一主键
     */
    @TableId(value = "id",type = IdType.ASSIGN_ID)
    private Long id;
    /**
     * 工单id
     */
    private Long planId;
    /**
     * 所属船舶
     */
    private Long shipId;
    /**
     * 系统代码
     */
    private String equipmentCode;

    /**
     * 设备规格
     */
    private String model;

    /**
     * 设备序列号
     */
    private String serialNumber;

    /**
     * 工单编号
     */
    private String jobCode;

    /**
     * 原始计划时间
     */
    private LocalDate originalDueDate;

    /**
     * 计划调整时间
     */
    private LocalDate newDueDate;

    /**
     * 原始计划运行时间
     */
    private Integer originalDueRHrs;

    /**
     * 计划调整运行时间
     */
    private Integer newDueRHrs;

    /**
     * 延期原因
     */
    private String reason;

    /**
     * 延期情况说明
     */
    private String comment;

    /**
     * 延期申请状态
     */
    private Integer applyStatus;

    /**
     * 申请人
     */
    private Long applyBy;

    /**
     * 申请时间
     */
    private LocalDateTime applyTime;

    /**
     * 当前审批人
     */
    private Long currentApprover;

    /**
     * 审批人
     */
    private Long approveBy;

    /**
     * 审批时间
     */
    private LocalDateTime approveTime;

}
