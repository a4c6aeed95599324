/*
 * Maps one row of the pms_equipment_job_plan table for MyBatis-Plus, adding ship-scoped scheduling
 * data to the fields inherited from ProductJobPlanEntity: a serial number, status codes, due and
 * last-done dates, running-hour counters, alert and tolerance dates, and a cancellation reason.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

/**
 * Lombok generates the accessors, and equals and hashCode compare only the fields declared here,
 * so two plans that differ only in inherited fields count as equal; jobApprovalStatus and
 * nextDueDate are written on every update even when null, so an update can clear them.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_equipment_job_plan")
public class EquipmentJobPlanEntity extends ProductJobPlanEntity {

    /**
     * 任务计划ID
     */
    private Long planId;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 产品编码
     */
    private String serialNumber;

    /**
     * 任务状态
     */
    private Integer jobStatus;

    /**
     * 任务审核状态
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private Integer jobApprovalStatus;

    /**
     * 上次完成日期
     */
    private LocalDate lastDoneDate;

    /**
     * 下次截止日
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private LocalDate nextDueDate;

    /**
     * 剩余天数
     */
    private Integer daysLeft;

    /**
     * 下次到期小时
     */
    private Integer nextDueHrs;

    /**
     * 当前运行小时
     */
    private Integer presentRHrs;

    /**
     * 上次运行小时
     */
    private Integer previousRHrs;

    /**
     * 计数器日期
     */
    private LocalDate counterDate;

    /**
     * 距离上次大修的小时
     */
    private Integer rHrsFromLastOverhaul;

    /**
     * 剩余小时
     */
    private Integer hoursRemain;

    /**
     * 报警日期
     */
    private LocalDate alertDate;

    /**
     * 容忍期开始日期
     */
    private LocalDate toleranceDateStart;

    /**
     * 容忍期结束日期
     */
    private LocalDate toleranceDateEnd;

    /**
     * 任务取消原因
     */
    private String cancellationReason;
}
