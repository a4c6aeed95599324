/*
 * Filter for rank task plan templates by vessel, rank, year, month and template name; equals and
 * hashCode leave out the fields inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleRankTaskPlanQuery extends BaseQueryParams {

    private Long vesselId;

    private Long rankId;

    private Integer planYear;

    private Integer planMonth;

    private String templateName;

    /** 1 时同时返回明细（默认）; getList compares it unboxed, and getPlanTempByRankId needs the details */
    private Integer includeDetail = 1;
}
