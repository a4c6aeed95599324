/*
 * Output view of a seafarer's monthly plan for a vessel, rank, year and month, linked to a rank
 * task plan through rankTaskPlanId and holding its lines in details.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Declared Integer here, while ScheduleMonthlyPlanDto declares vesselId as Long.
     */
    private Integer vesselId;

    private Long seafarerId;

    private Long seafarerRecordId;

    private Long rankId;

    private Integer planYear;

    private Integer planMonth;

    private Long rankTaskPlanId;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private List<ScheduleMonthlyPlanDetailVo> details;
}
