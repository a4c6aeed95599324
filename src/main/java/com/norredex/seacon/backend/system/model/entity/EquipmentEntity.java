/*
 * Maps one row of sys_equipment: maker, model, rated power in kW and rated speed in rpm, each with
 * a plain getter and setter. Equality and hashing use these four values only, so two rows with
 * identical specs are equal whatever BaseEntity holds.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

/**
 * The two numeric fields carry explicit column names, so renaming them in Java does not change the
 * columns they map to.
 */
@TableName("sys_equipment")
public class EquipmentEntity extends BaseEntity {
    // MAN
    private String manufacturer;

    // 14v25/40
    private String model;

    // 额定功率(kW)
    @TableField("rated_power_kw")
    private Double ratedPowerKW;

    // 额定转速(rpm)
    @TableField("rated_speed_rpm")
    private Integer ratedSpeedRPM;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Double getRatedPowerKW() {
        return ratedPowerKW;
    }

    public Integer getRatedSpeedRPM() {
        return ratedSpeedRPM;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRatedPowerKW(Double ratedPowerKW) {
        this.ratedPowerKW = ratedPowerKW;
    }

    public void setRatedSpeedRPM(Integer ratedSpeedRPM) {
        this.ratedSpeedRPM = ratedSpeedRPM;
    }

    /**
     * Null-safe value equality, where a null field matches only null. Rated power goes through
     * Double.equals, which compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
     * super.equals is not consulted.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EquipmentEntity)) return false;
        final EquipmentEntity other = (EquipmentEntity) o;
        // The reverse canEqual check keeps equality symmetric when a subclass limits which types
        // it accepts.
        if (!other.canEqual(this)) return false;
        final Object this$ratedPowerKW = this.getRatedPowerKW();
        final Object other$ratedPowerKW = other.getRatedPowerKW();
        if (this$ratedPowerKW == null ? other$ratedPowerKW != null : !this$ratedPowerKW.equals(other$ratedPowerKW))
            return false;
        final Object this$ratedSpeedRPM = this.getRatedSpeedRPM();
        final Object other$ratedSpeedRPM = other.getRatedSpeedRPM();
        if (this$ratedSpeedRPM == null ? other$ratedSpeedRPM != null : !this$ratedSpeedRPM.equals(other$ratedSpeedRPM))
            return false;
        final Object this$manufacturer = this.getManufacturer();
        final Object other$manufacturer = other.getManufacturer();
        if (this$manufacturer == null ? other$manufacturer != null : !this$manufacturer.equals(other$manufacturer))
            return false;
        final Object this$model = this.getModel();
        final Object other$model = other.getModel();
        if (this$model == null ? other$model != null : !this$model.equals(other$model)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EquipmentEntity;
    }

    /**
     * Mixes the same four fields as equals, in the same order: multiply by 59, then add the
     * field's hash, or 43 for null. With all four null the running value goes 102, 6061, 357642,
     * 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $ratedPowerKW = this.getRatedPowerKW();
        result = result * PRIME + ($ratedPowerKW == null ? 43 : $ratedPowerKW.hashCode());
        final Object $ratedSpeedRPM = this.getRatedSpeedRPM();
        result = result * PRIME + ($ratedSpeedRPM == null ? 43 : $ratedSpeedRPM.hashCode());
        final Object $manufacturer = this.getManufacturer();
        result = result * PRIME + ($manufacturer == null ? 43 : $manufacturer.hashCode());
        final Object $model = this.getModel();
        result = result * PRIME + ($model == null ? 43 : $model.hashCode());
        return result;
    }

    /**
     * Debug text listing all four fields; nulls print as "null".
     */
    @Override
    public String toString() {
        return "EquipmentEntity(manufacturer=" + this.getManufacturer() + ", model=" + this.getModel() + ", ratedPowerKW=" + this.getRatedPowerKW() + ", ratedSpeedRPM=" + this.getRatedSpeedRPM() + ")";
    }
}
