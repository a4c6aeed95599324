/*
 * Carries one row pairing a ship with a role and an audit entry plus a numeric permission, as a
 * plain value object with no table mapping and no base class. Its setters return the instance, so
 * a caller can fill every field in one chained expression.
 */
package com.norredex.seacon.backend.system.model.entity;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from all six fields; the class extends only Object, so no
 * inherited state takes part.
 */
@EqualsAndHashCode
public class ShipAuditTypeEntity {
    /**
     * These fields have package-private access, so other classes in this package can write them
     * directly and skip the setters.
     */
    Long shipId;
    Long roleId;
    String roleCode;
    String shipName;
    Long auditId;
    Integer permission;
    public Long getShipId() {
        return shipId;
    }
    public Long getRoleId() {
        return roleId;
    }
    public String getRoleCode() {
        return roleCode;
    }
    public String getShipName() {
        return shipName;
    }
    public Long getAuditId() {
        return auditId;
    }
    public Integer getPermission() {
        return permission;
    }
    /**
     * Returning this lets calls chain, for example new
     * ShipAuditTypeEntity().setShipId(1L).setRoleId(2L) gives one object with both fields set.
     */
    public ShipAuditTypeEntity setShipId(Long shipId) {
        this.shipId = shipId;
        return this;
    }
    public ShipAuditTypeEntity setRoleId(Long roleId) {
        this.roleId = roleId;
        return this;
    }
    public ShipAuditTypeEntity setRoleCode(String roleCode) {
        this.roleCode = roleCode;
        return this;
    }
    public ShipAuditTypeEntity setShipName(String shipName) {
        this.shipName = shipName;
        return this;
    }
    public ShipAuditTypeEntity setAuditId(Long auditId) {
        this.auditId = auditId;
        return this;
    }
    public ShipAuditTypeEntity setPermission(Integer permission) {
        this.permission = permission;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, printing null for any field never set.
        return "ShipAuditTypeEntity(shipId=" + this.getShipId() + ", roleId=" + this.getRoleId() + ", roleCode=" + this.getRoleCode() + ", shipName=" + this.getShipName() + ", auditId=" + this.getAuditId() + ", permission=" + this.getPermission() + ")";
    }
}
