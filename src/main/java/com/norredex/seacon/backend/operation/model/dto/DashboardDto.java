/*
 * Holds one dashboard entry as a serializable value: two model name fields, an icon name, status,
 * model type, component name and priority. Setters return the same instance, so an entry can be
 * built in one chained expression, as in new DashboardDto().setId(1L).setPriority(2). Lombok
 * supplies equals, hashCode and toString over all eight fields.
 */
package com.norredex.seacon.backend.operation.model.dto;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

@ToString
@EqualsAndHashCode
public class DashboardDto implements Serializable {
    /**
     * Every field starts null, and equals compares all fields, so two entries with equal values,
     * nulls included, count as equal.
     */
    private Long id;
    private String modelName;
    private String modelNameEn;
    private String iconName;
    private Integer status;
    private Integer modelType;
    private String componentName;
    private Integer priority;

    public Long getId() {
        return id;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNameEn() {
        return modelNameEn;
    }

    public String getIconName() {
        return iconName;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getModelType() {
        return modelType;
    }

    public String getComponentName() {
        return componentName;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Each setter changes this object and returns it rather than a copy, so a chain mutates one
     * instance.
     */
    public DashboardDto setId(Long id) {
        this.id = id;
        return this;
    }

    public DashboardDto setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public DashboardDto setModelNameEn(String modelNameEn) {
        this.modelNameEn = modelNameEn;
        return this;
    }

    public DashboardDto setIconName(String iconName) {
        this.iconName = iconName;
        return this;
    }

    public DashboardDto setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public DashboardDto setModelType(Integer modelType) {
        this.modelType = modelType;
        return this;
    }

    public DashboardDto setComponentName(String componentName) {
        this.componentName = componentName;
        return this;
    }

    public DashboardDto setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

}
