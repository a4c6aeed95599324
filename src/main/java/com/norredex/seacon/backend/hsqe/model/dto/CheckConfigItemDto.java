package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;

import java.util.List;

public class CheckConfigItemDto extends CheckConfigItemEntity {

    private List<CheckConfigItemDetailDto> itemDetails;

    public List<CheckConfigItemDetailDto> getItemDetails() {
        return this.itemDetails;
    }

    public void setItemDetails(List<CheckConfigItemDetailDto> itemDetails) {
        this.itemDetails = itemDetails;
    }

    /**
     * Only itemDetails is compared. Fields inherited from CheckConfigItemEntity take no part.
     * Every CheckConfigItemDetailDto equals every other, so two lists of non-null details match
     * whenever their sizes match.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CheckConfigItemDto)) {
            return false;
        } else {
            CheckConfigItemDto other = (CheckConfigItemDto)o;
            if (!other.canEqual(this)) {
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

    /**
     * An empty list gives 1*59+1 = 60 and a null list gives 102. A two-element list hashes to
     * 31*32+1 = 993 under List.hashCode, which gives 1*59+993 = 1052.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $itemDetails = this.getItemDetails();
        result = result * 59 + ($itemDetails == null ? 43 : $itemDetails.hashCode());
        return result;
    }

    public String toString() {
        return "CheckConfigItemDto(itemDetails=" + this.getItemDetails() + ")";
    }
}
