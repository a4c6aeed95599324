/*
 * Holds a ship id, a file code and a file value as a plain mutable bean with no superclass,
 * compared, hashed and printed by exactly those three strings. equals asks the other object's
 * canEqual before comparing fields. hashCode mixes the fields in the same order that equals checks
 * them, so equal objects always hash alike.
 */
package com.norredex.seacon.backend.system.model.query;

public class ManagedFileBaseQuery {
    private String shipId;
    private String fileCode;
    private String fileValue;

    public String getShipId() {
        return shipId;
    }

    public String getFileCode() {
        return fileCode;
    }

    public String getFileValue() {
        return fileValue;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFileValue(String fileValue) {
        this.fileValue = fileValue;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ManagedFileBaseQuery)) return false;
        final ManagedFileBaseQuery other = (ManagedFileBaseQuery) o;
        // Checking canEqual on the other side keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual(this)) return false;
        final Object this$shipId = this.getShipId();
        final Object other$shipId = other.getShipId();
        if (this$shipId == null ? other$shipId != null : !this$shipId.equals(other$shipId)) return false;
        final Object this$fileCode = this.getFileCode();
        final Object other$fileCode = other.getFileCode();
        if (this$fileCode == null ? other$fileCode != null : !this$fileCode.equals(other$fileCode)) return false;
        final Object this$fileValue = this.getFileValue();
        final Object other$fileValue = other.getFileValue();
        // fileValue is compared last; two nulls match, but null against any string does not.
        if (this$fileValue == null ? other$fileValue != null : !this$fileValue.equals(other$fileValue)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ManagedFileBaseQuery;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With all three fields null the result is ((1*59+43)*59+43)*59+43 = 357642.
        int result = 1;
        final Object $shipId = this.getShipId();
        result = result * PRIME + ($shipId == null ? 43 : $shipId.hashCode());
        final Object $fileCode = this.getFileCode();
        result = result * PRIME + ($fileCode == null ? 43 : $fileCode.hashCode());
        final Object $fileValue = this.getFileValue();
        result = result * PRIME + ($fileValue == null ? 43 : $fileValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ManagedFileBaseQuery(shipId=" + this.getShipId() + ", fileCode=" + this.getFileCode() + ", fileValue=" + this.getFileValue() + ")";
    }
}
