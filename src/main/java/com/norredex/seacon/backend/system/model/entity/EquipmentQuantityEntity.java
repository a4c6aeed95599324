/*
 * Pairs an equipment id with a count. It carries no table mapping of its own and is a plain
 * serializable holder.
 */
package com.norredex.seacon.backend.system.model.entity;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船舶机械信息中的一种设备及其数量（存于 sys_ship_machinery_equipment）
 */
@Data
public class EquipmentQuantityEntity implements Serializable {

    /**
     * The serial version is fixed at 1 explicitly.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 设备ID（sys_equipment.id） */
    private Long equipmentId;

    /** 数量 */
    private Integer quantity;
}
