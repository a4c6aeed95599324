/*
 * MyBatis-Plus entity for schedule_monthly_plan_detail rows, each pointing through planId and
 * taskId to other records and carrying a plan date and time, a dateFrom to dateTo span, and
 * integer flags.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

@Data
@Accessors(chain = true)
@TableName("schedule_monthly_plan_detail")
public class ScheduleMonthlyPlanDetail extends BaseAssignIDEntity {

    private Long planId;

    private Long taskId;

    /**
     * The date, weekday text and time are stored apart from dateFrom and dateTo, and nothing here
     * keeps the two in step.
     */
    private LocalDate planDate;

    private String weekDay;

    private LocalTime planTime;
    
    private LocalDateTime dateTo;

    private LocalDateTime dateFrom;

    private Integer isLock;

    private Integer manuallyNum;

    private Integer planType;

    private String workContent;

    private Integer isContinuous;
    
    /**
     * Not a column despite its name: it holds rule violations in memory only, like overtimeHours
     * below, and stays unset unless code fills it.
     */
    @TableField(exist = false)
    private List<ScheduleMonthlyPlanRuleViolation> details;
    
    /**
     * 计算得出的加班时长
     */
    @TableField(exist = false)
    private Double overtimeHours;
}
