/*
 * Maps one row of the pms_warehouse_location table through MyBatis-Plus, naming a warehouse of a
 * given type on one ship. Lombok generates the getters, setters, equality and text form.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 仓库所在位置表 实体
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
@TableName("pms_warehouse_location")
public class WarehouseLocationEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 船id
     */
    private Long shipId;

    /**
     * 仓库类型
     */
    private String warehouseType;

    /**
     * 仓库名称
     */
    private String warehouseName;

    /**
     * 备注信息
     */
    private String remark;
}
