/*
 * Output view of one rule violation on a monthly plan detail line, with its date-time span,
 * messages in two languages, a remark and audit fields, the same fields as
 * ScheduleMonthlyPlanRuleViolationDto.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanRuleViolationVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long planDetailId;

    private LocalDateTime dateFrom;

    private LocalDateTime dateTo;

    private String message;

    private String messageEn;

    private String remark;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;
}
