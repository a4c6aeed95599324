/*
 * Maps oper_dashboard rows describing dashboard modules on top of BaseEntity; Lombok setters
 * return the object, so calls can be chained.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Equality and hash code compare only the fields declared here, not those inherited from
 * BaseEntity.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
@TableName("oper_dashboard")
public class DashboardEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 模块名称
     */
    private String modelName;

    /**
     * 模块英文名称
     */
    private String modelNameEn;

    /**
     * 模块图标
     */
    private String iconName;

    /**
     * 是否在看板中展示
     */
    private Integer status;

    /**
     * 模块类型
     */
    private Integer modelType;

    /**
     * 前端组件地址
     */
    private String componentName;

    /**
     * 权重
     */
    private Integer priority;
}
