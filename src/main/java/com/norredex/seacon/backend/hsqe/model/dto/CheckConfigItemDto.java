/*
 * Extends CheckConfigItemEntity with a list of CheckConfigItemDetailDto entries. It layers
 * equality, hashing and a string form for that list on top of whatever the parent class defines.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;

import java.util.List;

public class CheckConfigItemDto extends CheckConfigItemEntity {

    /**
     * The list may be null. A null list and an empty list are not equal under equals, and they
     * hash differently (43 versus the empty list's hash).
     */
    private List<CheckConfigItemDetailDto> itemDetails;

    public List<CheckConfigItemDetailDto> getItemDetails() {
        return this.itemDetails;
    }

    public void setItemDetails(List<CheckConfigItemDetailDto> itemDetails) {
        this.itemDetails = itemDetails;
    }

    /**
     * itemDetails is compared after the fields inherited from CheckConfigItemEntity.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CheckConfigItemDto)) {
            return false;
        } else {
            CheckConfigItemDto other = (CheckConfigItemDto)o;
            // The inherited comparison must pass first, so two DTOs with equal itemDetails still
            // differ if super.equals says so. After that, List equality compares elements pairwise
            // and in order.
            if (!other.canEqual(this) || !super.equals(o)) {
                return false;
            } else {
                Object this$itemDetails = this.getItemDetails();
                Object other$itemDetails = other.getItemDetails();
                if (this$itemDetails == null) {
                    if (other$itemDetails != null) {
                        return false;
                    }
                } else if (!this$itemDetails.equals(other$itemDetails)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckConfigItemDto;
    }

    public int hashCode() {
        int PRIME = 59;
        // Starting from the parent's hash means inherited state and itemDetails both feed the
        // result, matching what equals compares.
        int result = super.hashCode();
        Object $itemDetails = this.getItemDetails();
        result = result * PRIME + ($itemDetails == null ? 43 : $itemDetails.hashCode());
        return result;
    }

    /**
     * Prints only itemDetails; inherited field values do not appear in this text.
     */
    public String toString() {
        return "CheckConfigItemDto(itemDetails=" + this.getItemDetails() + ")";
    }
}
