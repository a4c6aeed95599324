/*
 * Holds filters for listing dashboards by status, model type and view code; chained accessors make
 * each setter return this query, so calls can be strung together.
 */
package com.norredex.seacon.backend.operation.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 查询Dashboard列表
 */
@Data
@Accessors(chain = true)
public class DashboardQuery extends BaseQueryParams {
    private Integer status;

    /**
     * 船舱型
     */
    private Integer modelType;

    /**
     * 视图编号
     */
    private String viewCode;

}
