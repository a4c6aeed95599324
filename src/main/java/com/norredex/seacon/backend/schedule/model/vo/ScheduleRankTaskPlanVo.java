/*
 * Output view of a rank task plan template for a vessel, rank, year and month, with its weekly
 * lines in details; the fields match ScheduleRankTaskPlanDto except for the element type of
 * details.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleRankTaskPlanVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long vesselId;

    private Integer planMonth;

    private Integer planYear;

    private Long rankId;

    private String templateName;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private List<ScheduleRankTaskPlanDetailVo> details;
}
