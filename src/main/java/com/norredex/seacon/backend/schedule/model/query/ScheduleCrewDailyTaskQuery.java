/*
 * Filter for listing crew daily tasks by vessel, type, code, colour and active flag.
 */
package com.norredex.seacon.backend.schedule.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * With callSuper false, equals and hashCode ignore the fields inherited from BaseQueryParams.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class ScheduleCrewDailyTaskQuery extends BaseQueryParams {

    /** 船舶ID */
    private Integer vesselId;

    /** 类型 */
    private String type;

    /** 任务代码 */
    private String code;

    /** 颜色 */
    private String colour;

    /** 激活 */
    private Integer active;
}
