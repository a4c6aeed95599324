/*
 * MyBatis-Plus entity for schedule_monthly_plan_rule_violation rows, linked to a detail row by
 * planDetailId, with a time span, a message, an English message and a remark.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
@TableName("schedule_monthly_plan_rule_violation")
public class ScheduleMonthlyPlanRuleViolation extends BaseAssignIDEntity {

    private Long planDetailId;

    private LocalDateTime dateFrom;

    private LocalDateTime dateTo;

    private String message;

    private String messageEn;

    private String remark;

}
