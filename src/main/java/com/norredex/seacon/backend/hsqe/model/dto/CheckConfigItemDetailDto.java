package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;

public class CheckConfigItemDetailDto extends CheckConfigItemDetailEntity {

    /**
     * Compares no fields of its own and delegates to the inherited equality.
     * hashCode delegates to the inherited hashCode to stay consistent with that.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CheckConfigItemDetailDto)) {
            return false;
        } else {
            CheckConfigItemDetailDto other = (CheckConfigItemDetailDto)o;
            return other.canEqual(this) && super.equals(o);
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckConfigItemDetailDto;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "CheckConfigItemDetailDto()";
    }
}
