/*
 * Filter for monthly plans by id, vessel, seafarer, seafarer record, rank, year and month; with
 * callSuper false, equals and hashCode ignore the fields inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleMonthlyPlanQuery extends BaseQueryParams {

    private Long id;

    private Long vesselId;

    private Long seafarerId;

    private Long seafarerRecordId;

    private Long rankId;

    private Integer planYear;

    private Integer planMonth;
}
