/*
 * Carries a seafarer's monthly work plan for one vessel, rank, plan year and month, with its
 * detail lines and the flags and date window used when a plan is imported. Lombok generates the
 * accessors, equals, hashCode and toString, and its chained setters return the object itself.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long vesselId;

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

    /**
     * The plan's detail lines, sent together with the header in one object.
     */
    private List<ScheduleMonthlyPlanDetailDto> details;

    /** 1 表示导入：保存时保留已有明细 */
    private Integer isImport;

    /** 1 表示导入后直接保存 */
    private Integer isDirectSave;

    /** 导入开始日期 */
    private LocalDate importStartTime;

    /** 导入结束日期 */
    private LocalDate importEndTime;

    /** 上船日期 */
    private LocalDate signOnDate;
}
