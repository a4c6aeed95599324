/*
 * Holds one entry of a monthly schedule plan: plan date and time, weekday, a from and to datetime
 * span, lock and continuity flags, a manual count, plan type, work content and overtime hours.
 * Nested rule violation records sit in details. Setters chain and return this.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private LocalDate planDate;

    private LocalTime planTime;

    private Long id;

    private Long planId;

    private Long taskId;

    private String weekDay;

    private LocalDateTime dateTo;

    private LocalDateTime dateFrom;

    private Integer isLock;

    private Integer manuallyNum;

    private Integer planType;

    private String workContent;

    private Integer isContinuous;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private List<ScheduleMonthlyPlanRuleViolationDto> details;

    /**
     * Double, unlike the BigDecimal hour fields in the overtime settings.
     */
    private Double overtimeHours;
}
