/*
 * Filter selecting monthly plan detail lines by a list of parent plan ids; equals and hashCode
 * ignore the fields inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanDetailQuery extends BaseQueryParams {

    /** 月度计划ID列表 */
    private List<Long> planIdList;
}
