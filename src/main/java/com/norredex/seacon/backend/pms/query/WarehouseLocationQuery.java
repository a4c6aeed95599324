/*
 * Holds the ship, warehouse-type and default-location filters for a warehouse location query, on
 * top of the inherited base query parameters. Equality, hashing and the string form use only these
 * three fields, so two queries that differ only in inherited base fields compare equal and hash
 * alike.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

public class WarehouseLocationQuery extends BaseQueryParams {
    private Long shipId;
    private String warehouseType;
    /**
     * Boxed so it can stay null; equals and hashCode treat null as its own value, distinct from
     * both true and false.
     */
    private Boolean defaultLocation;

    public Long getShipId() {
        return shipId;
    }

    public String getWarehouseType() {
        return warehouseType;
    }

    public Boolean getDefaultLocation() {
        return defaultLocation;
    }

    public void setShipId(Long shipId) {
        this.shipId = shipId;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public void setDefaultLocation(Boolean defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    /**
     * Compares shipId, defaultLocation and warehouseType null-safely, in that order; fields from
     * BaseQueryParams take no part.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WarehouseLocationQuery)) {
            return false;
        }
        WarehouseLocationQuery other = (WarehouseLocationQuery) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual to refuse plain instances.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$shipId = getShipId(), other$shipId = other.getShipId();
        if (this$shipId == null ? other$shipId != null : !this$shipId.equals(other$shipId)) {
            return false;
        }
        Object this$defaultLocation = getDefaultLocation(), other$defaultLocation = other.getDefaultLocation();
        if (this$defaultLocation == null ? other$defaultLocation != null : !this$defaultLocation.equals(other$defaultLocation)) {
            return false;
        }
        Object this$warehouseType = getWarehouseType(), other$warehouseType = other.getWarehouseType();
        return this$warehouseType == null ? other$warehouseType == null : this$warehouseType.equals(other$warehouseType);
    }

    protected boolean canEqual(Object other) {
        return other instanceof WarehouseLocationQuery;
    }

    /**
     * Mixes the same three fields as equals, in the same order, with multiplier 59 and 43 for
     * null, so equal objects get equal hashes; with all fields null the result is
     * ((1*59+43)*59+43)*59+43 = 357642.
     */
    public int hashCode() {

        int PRIME = 59;
        int result = 1;
        Object $shipId = getShipId();
        result = result * 59 + (($shipId == null) ? 43 : $shipId.hashCode());
        Object $defaultLocation = getDefaultLocation();
        result = result * 59 + (($defaultLocation == null) ? 43 : $defaultLocation.hashCode());
        Object $warehouseType = getWarehouseType();
        return result * 59 + (($warehouseType == null) ? 43 : $warehouseType.hashCode());
    }

    public String toString() {
        return "WarehouseLocationQuery(shipId=" + getShipId() + ", warehouseType=" + getWarehouseType() + ", defaultLocation=" + getDefaultLocation() + ")";
    }
}
