/*
 * Maps one history row of the hsqe_planner_his table via MyBatis-Plus, keeping a plan's state,
 * remark, approval code, done flag, and current and original plan dates.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

import java.time.LocalDate;

/**
 * The primitive ifDone field defaults to false, and Lombok gives it an isIfDone getter.
 */
@Data
@TableName("hsqe_planner_his")
public class PlannerHisEntity extends BaseEntity {
    /**
     * 计划ID
     */
    private Long plannerId;
    /**
     * 状态id
     */
    private Integer stateId;
    /**
     * 备注
     */
    private String remark;
    /**
     * 计划日期
     */
    private LocalDate planDate;
    /**
     * 原计划日期
     */
    private LocalDate originalPlanDate;

    /**
     * 是否已完成
     */
    private boolean ifDone;

    /**
     * 审批编号
     */
    private String approvalCode;
}
