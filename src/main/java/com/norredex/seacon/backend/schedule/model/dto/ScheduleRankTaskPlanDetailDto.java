/*
 * Input form for one line of a rank task plan, placing a task on a day of the week, held as a
 * string, at a time of day, with audit fields; Lombok generates chained accessors.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.LocalTime;

@Data
@Accessors(chain = true)
public class ScheduleRankTaskPlanDetailDto implements Serializable {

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
}
