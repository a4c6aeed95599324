/*
 * Filter for vessel rule mappings by vessel and enable flag; equals and hashCode ignore the fields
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
public class ScheduleVesselRuleMappingQuery extends BaseQueryParams {

    private Long vesselId;

    private Integer isEnable;
}
