/*
 * Describes one dashboard view: its metadata, the model ids it uses and marks as defaults, and
 * lists of DashboardVo entries. Chained Lombok setters return the object, so calls can be strung
 * together.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Data
@Accessors(chain = true)
public class DashboardViewVo implements Serializable {
    private Long id;
    private String viewName;
    private String viewCode;
    private Integer status;
    private Integer priority;
    private LocalDateTime createTime;

    /**
     * Each LinkedHashSet drops a repeated id and keeps insertion order; all four collections start
     * empty rather than null.
     */
    private Set<Long> modelList = new LinkedHashSet<>();
    private Set<Long> defaultList = new LinkedHashSet<>();
    private List<DashboardVo> dashboardList = new ArrayList<>();
    private List<DashboardVo> selectedDashboard = new ArrayList<>();
}
