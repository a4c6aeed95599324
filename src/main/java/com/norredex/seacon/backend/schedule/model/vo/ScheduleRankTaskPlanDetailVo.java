/*
 * Output view of one rank task plan line, a task on a weekday at a time with audit fields, plus a
 * calendar date that ScheduleRankTaskPlanDetailDto lacks; Lombok generates chained accessors.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

@Data
@Accessors(chain = true)
public class ScheduleRankTaskPlanDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long parentId;

    private Long taskId;

    private String weekDay;

    private LocalTime planTime;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    /** 按周期生成时对应的日期 */
    private LocalDate planDate;
}
