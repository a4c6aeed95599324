package com.norredex.seacon.backend.crew.model.vo;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

// 仪表盘查询条件
@Data
public class CrewDashboardQuery extends BaseQueryParams {

    // 天数，默认60
    private Integer day = 60;

    // 多个船舶ID
    private String shipIds;

    // 单个船舶ID
    private Long shipId;
}
