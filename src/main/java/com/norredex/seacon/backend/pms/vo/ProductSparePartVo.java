/*
 * Extends ProductSparePartEntity with four display strings: unit-of-measure name, unit name,
 * material name and a drawing URL. Value equality, hashing and toString are defined over just
 * these four fields, in that order. The inherited entity fields are ignored by all three.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;

public class ProductSparePartVo extends ProductSparePartEntity {
    private String uomName;
    private String unitName;
    private String materialName;
    private String drawingUrl;

    public String getUomName() {
        return this.uomName;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public String getDrawingUrl() {
        return this.drawingUrl;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setDrawingUrl(String drawingUrl) {
        this.drawingUrl = drawingUrl;
    }

    /**
     * Two instances are equal when their four added strings match, null matching only null.
     * Differences in inherited entity fields do not affect the result.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProductSparePartVo)) {
            return false;
        } else {
            ProductSparePartVo other = (ProductSparePartVo)o;
            // Checking canEqual on the other side keeps equality symmetric when a subclass
            // restricts canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$uomName = this.getUomName();
                Object other$uomName = other.getUomName();
                if (this$uomName == null) {
                    if (other$uomName != null) {
                        return false;
                    }
                } else if (!this$uomName.equals(other$uomName)) {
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

                Object this$materialName = this.getMaterialName();
                Object other$materialName = other.getMaterialName();
                if (this$materialName == null) {
                    if (other$materialName != null) {
                        return false;
                    }
                } else if (!this$materialName.equals(other$materialName)) {
                    return false;
                }

                Object this$drawingUrl = this.getDrawingUrl();
                Object other$drawingUrl = other.getDrawingUrl();
                if (this$drawingUrl == null) {
                    if (other$drawingUrl != null) {
                        return false;
                    }
                } else if (!this$drawingUrl.equals(other$drawingUrl)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ProductSparePartVo;
    }

    /**
     * Combines the four fields as result*59 plus the field hash, or 43 for null. All-null fields
     * give 102, 6061, 357642 and 21100921.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $uomName = this.getUomName();
        // With uomName "a", whose String hash is 97, the first step is 1*59+97 = 156 instead of
        // 102.
        result = result * 59 + ($uomName == null ? 43 : $uomName.hashCode());
        Object $unitName = this.getUnitName();
        result = result * 59 + ($unitName == null ? 43 : $unitName.hashCode());
        Object $materialName = this.getMaterialName();
        result = result * 59 + ($materialName == null ? 43 : $materialName.hashCode());
        Object $drawingUrl = this.getDrawingUrl();
        result = result * 59 + ($drawingUrl == null ? 43 : $drawingUrl.hashCode());
        return result;
    }

    public String toString() {
        // Shows only the four added fields, with unset ones printed as "null".
        return "ProductSparePartVo(uomName=" + this.getUomName() + ", unitName=" + this.getUnitName() + ", materialName=" + this.getMaterialName() + ", drawingUrl=" + this.getDrawingUrl() + ")";
    }
}
