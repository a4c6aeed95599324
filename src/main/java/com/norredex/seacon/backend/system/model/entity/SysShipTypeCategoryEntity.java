/*
 * Maps sys_ship_type_category, pairing an integer ship type id with an integer category.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;

@TableName(value = "sys_ship_type_category")
@Data
public class SysShipTypeCategoryEntity extends BaseEntity {
    private Integer shipTypeId;
    private Integer category;
}
