/*
 * Each instance is one row of the link table, holding the machinery and equipment ids named in the
 * field comments plus a sub-equipment category and a quantity. Equality and hashing use exactly
 * these four values, so two link rows with the same ids, category and quantity compare equal
 * regardless of inherited state.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

/**
 * 设备关系实体
 */
@TableName("sys_ship_machinery_equipment")
public class EquipmentRelationEntity extends BaseEntity {
    /**
     * sys_ship_machinery.id
     */
    private Long shipMachineryId;

    /**
     * sys_equipment.id
     */
    private Long equipmentId;

    /**
     * 子设备类别
     */
    private String equipmentType;

    /**
     * 子设备数量
     */
    private Integer quantity;

    public Long getShipMachineryId() {
        return shipMachineryId;
    }

    public Long getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    /**
     * The quantity is an Integer and may be null; nothing here checks its range, so zero or
     * negative counts are kept unchanged.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setShipMachineryId(Long shipMachineryId) {
        this.shipMachineryId = shipMachineryId;
    }

    public void setEquipmentId(Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Compares machinery id, equipment id, quantity and category, each null-safe. Long.equals and
     * Integer.equals compare values, not references, so large boxed ids outside the small-value
     * cache still match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EquipmentRelationEntity)) return false;
        final EquipmentRelationEntity other = (EquipmentRelationEntity) o;
        // Calling canEqual on the other object keeps equality symmetric against subclasses that
        // narrow it.
        if (!other.canEqual(this)) return false;
        final Object this$shipMachineryId = this.getShipMachineryId();
        final Object other$shipMachineryId = other.getShipMachineryId();
        if (this$shipMachineryId == null ? other$shipMachineryId != null : !this$shipMachineryId.equals(other$shipMachineryId))
            return false;
        final Object this$equipmentId = this.getEquipmentId();
        final Object other$equipmentId = other.getEquipmentId();
        if (this$equipmentId == null ? other$equipmentId != null : !this$equipmentId.equals(other$equipmentId))
            return false;
        final Object this$quantity = this.getQuantity();
        final Object other$quantity = other.getQuantity();
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        final Object this$equipmentType = this.getEquipmentType();
        final Object other$equipmentType = other.getEquipmentType();
        if (this$equipmentType == null ? other$equipmentType != null : !this$equipmentType.equals(other$equipmentType))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EquipmentRelationEntity;
    }

    /**
     * Uses the same four fields in the same order as equals; each step is result*59 plus the
     * field's hash, or 43 for null. For machinery id 1, equipment id 2 and the rest null: 1*59+1 =
     * 60, 60*59+2 = 3542, 3542*59+43 = 209021, 209021*59+43 = 12332282.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $shipMachineryId = this.getShipMachineryId();
        result = result * PRIME + ($shipMachineryId == null ? 43 : $shipMachineryId.hashCode());
        final Object $equipmentId = this.getEquipmentId();
        result = result * PRIME + ($equipmentId == null ? 43 : $equipmentId.hashCode());
        final Object $quantity = this.getQuantity();
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        final Object $equipmentType = this.getEquipmentType();
        result = result * PRIME + ($equipmentType == null ? 43 : $equipmentType.hashCode());
        return result;
    }

    /**
     * Debug text for all four fields; nulls print as "null".
     */
    @Override
    public String toString() {
        return "EquipmentRelationEntity(shipMachineryId=" + this.getShipMachineryId() + ", equipmentId=" + this.getEquipmentId() + ", equipmentType=" + this.getEquipmentType() + ", quantity=" + this.getQuantity() + ")";
    }
}
