package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;

public class CheckConfigItemDetailDto extends CheckConfigItemDetailEntity {

    /**
     * Compares no fields, inherited ones included, so any two instances of this type are equal.
     * hashCode returns the constant 1 to stay consistent with that.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CheckConfigItemDetailDto)) {
            return false;
        } else {
            CheckConfigItemDetailDto other = (CheckConfigItemDetailDto)o;
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckConfigItemDetailDto;
    }

    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "CheckConfigItemDetailDto()";
    }
}
