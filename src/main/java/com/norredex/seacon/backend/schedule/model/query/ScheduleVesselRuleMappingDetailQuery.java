/*
 * Filter for vessel rule mapping lines by vessel, parent mapping, the mapping's enable flag and
 * the line's applicability; equals and hashCode ignore the fields inherited from BaseQueryParams.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleVesselRuleMappingDetailQuery extends BaseQueryParams {

    /** 船舶ID */
    private Integer vesselId;

    private Long parentId;

    /** 规程是否启用 */
    private Integer isEnable;

    /** 规则是否适用 */
    private Integer isApplicable;
}
