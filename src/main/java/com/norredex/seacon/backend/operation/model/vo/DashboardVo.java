/*
 * Holds the display data for one dashboard model: two name variants, icon, component name, status,
 * type, priority and an isDefault value. Chained Lombok setters return the object itself.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class DashboardVo implements Serializable {
    private Long id;
    private String modelName;
    private String modelNameEn;

    private String iconName;
    private Integer status;
    private Integer modelType;
    private String componentName;
    private Integer priority;
    private Integer isDefault;
}
