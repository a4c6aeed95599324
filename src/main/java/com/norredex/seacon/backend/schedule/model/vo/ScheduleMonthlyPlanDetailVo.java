/*
 * Output view of one monthly plan line: the task, date, weekday and time, the span from dateFrom
 * to dateTo, lock, manual-count, plan-type and continuity flags, work content, overtime hours, the
 * task's type, code and colour, and the rule violations found for it.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long planId;

    private Long taskId;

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

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    /**
     * Rule violations attached to this line, each a ScheduleMonthlyPlanRuleViolationVo.
     */
    private List<ScheduleMonthlyPlanRuleViolationVo> details;

    private Double overtimeHours;

    /** 任务类型 */
    private String taskType;

    /** 任务代码 */
    private String taskCode;

    /** 任务颜色 */
    private String taskColor;
}
