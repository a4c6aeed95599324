/*
 * Maps one row of oper_dashboard_view through MyBatis-Plus. Lombok equality and hashing compare
 * only the four fields declared here, so two views that differ only in inherited BaseEntity fields
 * compare equal.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 看板视图.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
@TableName("oper_dashboard_view")
public class DashboardViewEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /** 视图名称 */
    private String viewName;

    /** 视图编码 */
    private String viewCode;

    /** 状态（1 启用） */
    private Integer status;

    /** 权重 */
    private Integer priority;
}
