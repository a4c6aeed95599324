/*
 * Filter for the detail lines of one rank task plan over a date window, together with a list of
 * locked dates; equals and hashCode ignore the fields inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalDate;
import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleRankTaskPlanDetailQuery extends BaseQueryParams {

    /** 职位任务计划ID */
    private Long parentId;

    /** 生成开始日期 */
    private LocalDate searchStartDate;

    /** 生成结束日期 */
    private LocalDate searchEndDate;

    /** 锁定日期，不生成计划 */
    private List<LocalDate> lockDateList;
}
