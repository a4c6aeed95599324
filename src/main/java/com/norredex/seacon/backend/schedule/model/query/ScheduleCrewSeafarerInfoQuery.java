/*
 * Filter for looking up seafarers on a vessel by crew name; equals and hashCode ignore the fields
 * inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleCrewSeafarerInfoQuery extends BaseQueryParams {

    /** 船舶ID */
    private Long vesselId;

    /** 船员姓名 */
    private String crewName;
}
