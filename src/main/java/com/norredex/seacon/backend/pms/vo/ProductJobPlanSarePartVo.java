/*
 * Adds five display fields (item description, unit, unit name, drawing number and drawing) on top
 * of ProductJobPlanSarePartEntity, with plain getters and setters. equals, hashCode and toString
 * are built only from these five fields. They read each field through its getter, in the same
 * fixed order, so a subclass that overrides a getter changes all three results together. Nothing
 * here reads or writes the inherited entity state.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductJobPlanSarePartEntity;

public class ProductJobPlanSarePartVo extends ProductJobPlanSarePartEntity {
    private String itemDescription;
    /**
     * Boxed Integer, so null is a distinct state: equals and hashCode treat a null unit as
     * matching only another null unit.
     */
    private Integer unit;
    private String unitName;
    private String drawingNumber;
    private String drawing;

    public String getItemDescription() {
        return this.itemDescription;
    }

    public Integer getUnit() {
        return this.unit;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public String getDrawingNumber() {
        return this.drawingNumber;
    }

    public String getDrawing() {
        return this.drawing;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setUnit(Integer unit) {
        this.unit = unit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setDrawingNumber(String drawingNumber) {
        this.drawingNumber = drawingNumber;
    }

    public void setDrawing(String drawing) {
        this.drawing = drawing;
    }

    /**
     * Returns true only when every one of the five fields matches, null for null or by the field
     * type's own equals. The inherited entity fields take no part and no superclass equals is
     * called, so two instances that differ only in entity data compare equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProductJobPlanSarePartVo)) {
            return false;
        } else {
            ProductJobPlanSarePartVo other = (ProductJobPlanSarePartVo)o;
            // Asking the other object whether it accepts this one keeps equals symmetric if a
            // subclass overrides canEqual to refuse base-class instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Integer.equals compares by value, so two distinct Integer objects holding 5 are
                // equal here. The first field that differs returns false at once, so the order
                // only changes how soon a mismatch is found.
                Object this$unit = this.getUnit();
                Object other$unit = other.getUnit();
                if (this$unit == null) {
                    if (other$unit != null) {
                        return false;
                    }
                } else if (!this$unit.equals(other$unit)) {
                    return false;
                }

                Object this$itemDescription = this.getItemDescription();
                Object other$itemDescription = other.getItemDescription();
                if (this$itemDescription == null) {
                    if (other$itemDescription != null) {
                        return false;
                    }
                } else if (!this$itemDescription.equals(other$itemDescription)) {
                    return false;
                }

                Object this$unitName = this.getUnitName();
                Object other$unitName = other.getUnitName();
                if (this$unitName == null) {
                    if (other$unitName != null) {
                        return false;
                    }
                } else if (!this$unitName.equals(other$unitName)) {
                    return false;
                }

                Object this$drawingNumber = this.getDrawingNumber();
                Object other$drawingNumber = other.getDrawingNumber();
                if (this$drawingNumber == null) {
                    if (other$drawingNumber != null) {
                        return false;
                    }
                } else if (!this$drawingNumber.equals(other$drawingNumber)) {
                    return false;
                }

                Object this$drawing = this.getDrawing();
                Object other$drawing = other.getDrawing();
                if (this$drawing == null) {
                    if (other$drawing != null) {
                        return false;
                    }
                } else if (!this$drawing.equals(other$drawing)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Overriding this in a subclass to test for the subclass type stops that subclass from
     * equaling plain instances of this class, in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProductJobPlanSarePartVo;
    }

    /**
     * Folds the five fields in equals order as result*59 plus the field hash, using 43 for null.
     * With all fields null this gives 102, 6061, 357642, 21100921 and finally 1244954382. Objects
     * equal under equals always get the same hash because both methods use the same five fields.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $unit = this.getUnit();
        result = result * 59 + ($unit == null ? 43 : $unit.hashCode());
        Object $itemDescription = this.getItemDescription();
        result = result * 59 + ($itemDescription == null ? 43 : $itemDescription.hashCode());
        Object $unitName = this.getUnitName();
        result = result * 59 + ($unitName == null ? 43 : $unitName.hashCode());
        Object $drawingNumber = this.getDrawingNumber();
        result = result * 59 + ($drawingNumber == null ? 43 : $drawingNumber.hashCode());
        Object $drawing = this.getDrawing();
        result = result * 59 + ($drawing == null ? 43 : $drawing.hashCode());
        return result;
    }

    /**
     * Prints only the five fields added here. Values that are null appear as the text "null", and
     * no entity field is shown.
     */
    public String toString() {
        return "ProductJobPlanSarePartVo(itemDescription=" + this.getItemDescription() + ", unit=" + this.getUnit() + ", unitName=" + this.getUnitName() + ", drawingNumber=" + this.getDrawingNumber() + ", drawing=" + this.getDrawing() + ")";
    }
}
