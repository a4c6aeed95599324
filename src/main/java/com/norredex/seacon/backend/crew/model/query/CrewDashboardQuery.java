/*
 * Dashboard filter whose day field starts at 60 for each new instance until a setter replaces it,
 * with null allowed.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class CrewDashboardQuery extends BaseQueryParams {
    private Integer day = 60;  // 默认60天
    private String shipIds;
    private Long shipId;
}
