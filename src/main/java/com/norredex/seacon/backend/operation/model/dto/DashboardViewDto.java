/*
 * Carries one dashboard view to callers: its row fields, the dashboard module IDs the view
 * contains, and the modules selected by default in display order.
 */
package com.norredex.seacon.backend.operation.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class DashboardViewDto implements Serializable {
    private Long id;
    private String viewName;
    private String viewCode;
    private Integer status;
    private Integer priority;

    /** 视图包含的看板模块ID */
    private List<Long> modelList;

    /** 默认选中的看板模块ID，按顺序 */
    private List<Long> defaultList;
}
