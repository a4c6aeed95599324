/*
 * Holds one row of the pms_material_item table as a mutable bean, extending BaseAssignIDEntity.
 * Callers fill it through setters and read it through getters, and no accessor validates or
 * converts a value. equals, hashCode and toString each read every field declared here through the
 * getters. equals and hashCode use one fixed order, so objects that compare equal also share a
 * hash. Two instances are equal only when both pass the canEqual check and all 33 declared fields
 * match, with null matching only null.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;

import java.math.BigDecimal;

/**
 * MyBatis-Plus reads this annotation to bind the class to the named table. Renaming the table
 * means changing this string, not the class name.
 */
@TableName("pms_material_item")
public class MaterialItemEntity extends BaseAssignIDEntity {
    /**
     * Java serialization uses this fixed value when the class hierarchy is serializable. Streams
     * written earlier stay readable only while the number is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a boxed type, so each can be null. null is handled explicitly by equals,
     * hashCode and toString rather than failing.
     */
    private Long shipId;

    private String category;

    private String subCategory;

    private String section;

    private String code;

    private String issaNo;

    /**
     * unit, packingUmo and vendorId are Long, while shipId is too. Long.hashCode folds the high
     * and low 32 bits together, so 5L hashes to 5.
     */
    private Long unit;

    private Long packingUmo;

    private String description;

    private String specification;

    private Integer mdRequired;

    private Integer sdocRequired;

    private String originCountry;

    /**
     * weight and leadTime are stored as free text. Nothing here parses them, so "10" and "10.0"
     * are different values to equals.
     */
    private String weight;

    private Integer isCritical;

    private Integer isPerishable;

    private Integer attachRequired;

    private Integer tbn;

    private Integer density;

    private Long vendorId;

    private String leadTime;

    /**
     * minStock and maxStock are set independently, and no ordering between the two is enforced in
     * this class.
     */
    private Integer minStock;

    private Integer maxStock;

    /**
     * The price fields use BigDecimal, so equality and hashing depend on scale as well as numeric
     * value.
     */
    private BigDecimal lastPrice;

    private BigDecimal lowestPrice;

    private BigDecimal highestPrice;

    private String brand;

    private String edition;

    private Integer isActive;

    /**
     * viscosity is a BigDecimal while density and tbn are Integer. Only viscosity keeps a
     * fractional part and a scale.
     */
    private BigDecimal viscosity;

    private String publicationCode;

    private Integer isSync;

    private Integer dataSource;
    /**
     * Each getter returns the stored reference as is. equals, hashCode and toString go through
     * these getters rather than the fields, so a subclass that overrides a getter changes what
     * those three methods see.
     */
    public Long getShipId() {
        return shipId;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSection() {
        return section;
    }

    public String getCode() {
        return code;
    }

    public String getIssaNo() {
        return issaNo;
    }

    public Long getUnit() {
        return unit;
    }

    public Long getPackingUmo() {
        return packingUmo;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecification() {
        return specification;
    }

    public Integer getMdRequired() {
        return mdRequired;
    }

    public Integer getSdocRequired() {
        return sdocRequired;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getIsCritical() {
        return isCritical;
    }

    public Integer getIsPerishable() {
        return isPerishable;
    }

    public Integer getAttachRequired() {
        return attachRequired;
    }

    public Integer getTbn() {
        return tbn;
    }

    public Integer getDensity() {
        return density;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public String getLeadTime() {
        return leadTime;
    }

    public Integer getMinStock() {
        return minStock;
    }

    public Integer getMaxStock() {
        return maxStock;
    }

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public BigDecimal getHighestPrice() {
        return highestPrice;
    }

    public String getBrand() {
        return brand;
    }

    public String getEdition() {
        return edition;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public BigDecimal getViscosity() {
        return viscosity;
    }

    public String getPublicationCode() {
        return publicationCode;
    }

    public Integer getIsSync() {
        return isSync;
    }

    public Integer getDataSource() {
        return dataSource;
    }

    /**
     * Setters assign the argument directly, with no null check or range check. Changing any field
     * after the entity has been placed in a HashSet, or used as a HashMap key, changes its
     * hashCode, and later lookups can then miss it.
     */
    public void setShipId(Long shipId) {
        this.shipId = shipId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIssaNo(String issaNo) {
        this.issaNo = issaNo;
    }

    public void setUnit(Long unit) {
        this.unit = unit;
    }

    public void setPackingUmo(Long packingUmo) {
        this.packingUmo = packingUmo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setMdRequired(Integer mdRequired) {
        this.mdRequired = mdRequired;
    }

    public void setSdocRequired(Integer sdocRequired) {
        this.sdocRequired = sdocRequired;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setIsCritical(Integer isCritical) {
        this.isCritical = isCritical;
    }

    public void setIsPerishable(Integer isPerishable) {
        this.isPerishable = isPerishable;
    }

    public void setAttachRequired(Integer attachRequired) {
        this.attachRequired = attachRequired;
    }

    public void setTbn(Integer tbn) {
        this.tbn = tbn;
    }

    public void setDensity(Integer density) {
        this.density = density;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    public void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    public void setMinStock(Integer minStock) {
        this.minStock = minStock;
    }

    public void setMaxStock(Integer maxStock) {
        this.maxStock = maxStock;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setHighestPrice(BigDecimal highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setViscosity(BigDecimal viscosity) {
        this.viscosity = viscosity;
    }

    public void setPublicationCode(String publicationCode) {
        this.publicationCode = publicationCode;
    }

    public void setIsSync(Integer isSync) {
        this.isSync = isSync;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Compares the 33 fields declared in this class, one by one, and returns false at the first
     * mismatch. The numeric wrapper fields are checked first, then the strings and decimals,
     * matching the order used in hashCode.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: an object is always equal to itself, so no field needs to be read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // test.
        if (!(o instanceof MaterialItemEntity)) return false;
        final MaterialItemEntity other = (MaterialItemEntity) o;
        // Asks the other object whether it accepts this one. A subclass that narrows canEqual then
        // refuses equality from both sides, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        final Object this$shipId = this.getShipId();
        final Object other$shipId = other.getShipId();
        // Null-safe comparison: two nulls are equal, one null against a value is unequal, and
        // otherwise the value's own equals decides. For example, shipId 7L on both sides passes,
        // while 7L against null returns false.
        if (this$shipId == null ? other$shipId != null : !this$shipId.equals(other$shipId)) return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$packingUmo = this.getPackingUmo();
        final Object other$packingUmo = other.getPackingUmo();
        if (this$packingUmo == null ? other$packingUmo != null : !this$packingUmo.equals(other$packingUmo))
            return false;
        final Object this$mdRequired = this.getMdRequired();
        final Object other$mdRequired = other.getMdRequired();
        if (this$mdRequired == null ? other$mdRequired != null : !this$mdRequired.equals(other$mdRequired))
            return false;
        final Object this$sdocRequired = this.getSdocRequired();
        final Object other$sdocRequired = other.getSdocRequired();
        if (this$sdocRequired == null ? other$sdocRequired != null : !this$sdocRequired.equals(other$sdocRequired))
            return false;
        final Object this$isCritical = this.getIsCritical();
        final Object other$isCritical = other.getIsCritical();
        if (this$isCritical == null ? other$isCritical != null : !this$isCritical.equals(other$isCritical))
            return false;
        final Object this$isPerishable = this.getIsPerishable();
        final Object other$isPerishable = other.getIsPerishable();
        if (this$isPerishable == null ? other$isPerishable != null : !this$isPerishable.equals(other$isPerishable))
            return false;
        final Object this$attachRequired = this.getAttachRequired();
        final Object other$attachRequired = other.getAttachRequired();
        if (this$attachRequired == null ? other$attachRequired != null : !this$attachRequired.equals(other$attachRequired))
            return false;
        final Object this$tbn = this.getTbn();
        final Object other$tbn = other.getTbn();
        if (this$tbn == null ? other$tbn != null : !this$tbn.equals(other$tbn)) return false;
        final Object this$density = this.getDensity();
        final Object other$density = other.getDensity();
        if (this$density == null ? other$density != null : !this$density.equals(other$density)) return false;
        final Object this$vendorId = this.getVendorId();
        final Object other$vendorId = other.getVendorId();
        if (this$vendorId == null ? other$vendorId != null : !this$vendorId.equals(other$vendorId)) return false;
        final Object this$minStock = this.getMinStock();
        final Object other$minStock = other.getMinStock();
        if (this$minStock == null ? other$minStock != null : !this$minStock.equals(other$minStock)) return false;
        final Object this$maxStock = this.getMaxStock();
        final Object other$maxStock = other.getMaxStock();
        if (this$maxStock == null ? other$maxStock != null : !this$maxStock.equals(other$maxStock)) return false;
        final Object this$isActive = this.getIsActive();
        final Object other$isActive = other.getIsActive();
        if (this$isActive == null ? other$isActive != null : !this$isActive.equals(other$isActive)) return false;
        final Object this$isSync = this.getIsSync();
        final Object other$isSync = other.getIsSync();
        if (this$isSync == null ? other$isSync != null : !this$isSync.equals(other$isSync)) return false;
        final Object this$dataSource = this.getDataSource();
        final Object other$dataSource = other.getDataSource();
        if (this$dataSource == null ? other$dataSource != null : !this$dataSource.equals(other$dataSource))
            return false;
        // String fields compare by exact content and case, so "Oil" and "oil" make the entities
        // unequal.
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$subCategory = this.getSubCategory();
        final Object other$subCategory = other.getSubCategory();
        if (this$subCategory == null ? other$subCategory != null : !this$subCategory.equals(other$subCategory))
            return false;
        final Object this$section = this.getSection();
        final Object other$section = other.getSection();
        if (this$section == null ? other$section != null : !this$section.equals(other$section)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$issaNo = this.getIssaNo();
        final Object other$issaNo = other.getIssaNo();
        if (this$issaNo == null ? other$issaNo != null : !this$issaNo.equals(other$issaNo)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$specification = this.getSpecification();
        final Object other$specification = other.getSpecification();
        if (this$specification == null ? other$specification != null : !this$specification.equals(other$specification))
            return false;
        final Object this$originCountry = this.getOriginCountry();
        final Object other$originCountry = other.getOriginCountry();
        if (this$originCountry == null ? other$originCountry != null : !this$originCountry.equals(other$originCountry))
            return false;
        final Object this$weight = this.getWeight();
        final Object other$weight = other.getWeight();
        if (this$weight == null ? other$weight != null : !this$weight.equals(other$weight)) return false;
        final Object this$leadTime = this.getLeadTime();
        final Object other$leadTime = other.getLeadTime();
        if (this$leadTime == null ? other$leadTime != null : !this$leadTime.equals(other$leadTime)) return false;
        // BigDecimal.equals compares scale too. For example, a lastPrice of 10.5 against one of
        // 10.50 returns false even though compareTo would report them as the same number.
        final Object this$lastPrice = this.getLastPrice();
        final Object other$lastPrice = other.getLastPrice();
        if (this$lastPrice == null ? other$lastPrice != null : !this$lastPrice.equals(other$lastPrice)) return false;
        final Object this$lowestPrice = this.getLowestPrice();
        final Object other$lowestPrice = other.getLowestPrice();
        if (this$lowestPrice == null ? other$lowestPrice != null : !this$lowestPrice.equals(other$lowestPrice))
            return false;
        final Object this$highestPrice = this.getHighestPrice();
        final Object other$highestPrice = other.getHighestPrice();
        if (this$highestPrice == null ? other$highestPrice != null : !this$highestPrice.equals(other$highestPrice))
            return false;
        final Object this$brand = this.getBrand();
        final Object other$brand = other.getBrand();
        if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
        final Object this$edition = this.getEdition();
        final Object other$edition = other.getEdition();
        if (this$edition == null ? other$edition != null : !this$edition.equals(other$edition)) return false;
        final Object this$viscosity = this.getViscosity();
        final Object other$viscosity = other.getViscosity();
        if (this$viscosity == null ? other$viscosity != null : !this$viscosity.equals(other$viscosity)) return false;
        final Object this$publicationCode = this.getPublicationCode();
        final Object other$publicationCode = other.getPublicationCode();
        if (this$publicationCode == null ? other$publicationCode != null : !this$publicationCode.equals(other$publicationCode))
            return false;
        // Reached only when all 33 fields matched.
        return true;
    }

    /**
     * Separated from equals so that a subclass can override it. Returning false for instances
     * outside that subclass stops a base entity from claiming equality with it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MaterialItemEntity;
    }

    /**
     * Folds the same 33 fields that equals compares, in the same order. Two equal entities
     * therefore produce the same hash.
     */
    @Override
    public int hashCode() {
        // 59 multiplies the running value before each field is added, so the same values in
        // different fields give different hashes.
        final int PRIME = 59;
        // The seed is 1. With every field null, the first step gives 1*59+43 = 102 and the second
        // gives 102*59+43 = 6061.
        int result = 1;
        final Object $shipId = this.getShipId();
        // A null field contributes the constant 43 instead of calling hashCode, so null fields
        // never throw. int arithmetic wraps silently on overflow, and that is expected after a few
        // dozen steps.
        result = result * PRIME + ($shipId == null ? 43 : $shipId.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $packingUmo = this.getPackingUmo();
        result = result * PRIME + ($packingUmo == null ? 43 : $packingUmo.hashCode());
        final Object $mdRequired = this.getMdRequired();
        // Integer.hashCode is the int value itself, so a flag such as mdRequired adds exactly its
        // value at this step.
        result = result * PRIME + ($mdRequired == null ? 43 : $mdRequired.hashCode());
        final Object $sdocRequired = this.getSdocRequired();
        result = result * PRIME + ($sdocRequired == null ? 43 : $sdocRequired.hashCode());
        final Object $isCritical = this.getIsCritical();
        result = result * PRIME + ($isCritical == null ? 43 : $isCritical.hashCode());
        final Object $isPerishable = this.getIsPerishable();
        result = result * PRIME + ($isPerishable == null ? 43 : $isPerishable.hashCode());
        final Object $attachRequired = this.getAttachRequired();
        result = result * PRIME + ($attachRequired == null ? 43 : $attachRequired.hashCode());
        final Object $tbn = this.getTbn();
        result = result * PRIME + ($tbn == null ? 43 : $tbn.hashCode());
        final Object $density = this.getDensity();
        result = result * PRIME + ($density == null ? 43 : $density.hashCode());
        final Object $vendorId = this.getVendorId();
        result = result * PRIME + ($vendorId == null ? 43 : $vendorId.hashCode());
        final Object $minStock = this.getMinStock();
        result = result * PRIME + ($minStock == null ? 43 : $minStock.hashCode());
        final Object $maxStock = this.getMaxStock();
        result = result * PRIME + ($maxStock == null ? 43 : $maxStock.hashCode());
        final Object $isActive = this.getIsActive();
        result = result * PRIME + ($isActive == null ? 43 : $isActive.hashCode());
        final Object $isSync = this.getIsSync();
        result = result * PRIME + ($isSync == null ? 43 : $isSync.hashCode());
        final Object $dataSource = this.getDataSource();
        result = result * PRIME + ($dataSource == null ? 43 : $dataSource.hashCode());
        final Object $category = this.getCategory();
        // String.hashCode depends on every character and its case, matching the case-sensitive
        // comparison in equals.
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $subCategory = this.getSubCategory();
        result = result * PRIME + ($subCategory == null ? 43 : $subCategory.hashCode());
        final Object $section = this.getSection();
        result = result * PRIME + ($section == null ? 43 : $section.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $issaNo = this.getIssaNo();
        result = result * PRIME + ($issaNo == null ? 43 : $issaNo.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $specification = this.getSpecification();
        result = result * PRIME + ($specification == null ? 43 : $specification.hashCode());
        final Object $originCountry = this.getOriginCountry();
        result = result * PRIME + ($originCountry == null ? 43 : $originCountry.hashCode());
        final Object $weight = this.getWeight();
        result = result * PRIME + ($weight == null ? 43 : $weight.hashCode());
        final Object $leadTime = this.getLeadTime();
        result = result * PRIME + ($leadTime == null ? 43 : $leadTime.hashCode());
        final Object $lastPrice = this.getLastPrice();
        // BigDecimal.hashCode includes the scale, so 10.5 and 10.50 hash differently. This agrees
        // with equals treating them as unequal.
        result = result * PRIME + ($lastPrice == null ? 43 : $lastPrice.hashCode());
        final Object $lowestPrice = this.getLowestPrice();
        result = result * PRIME + ($lowestPrice == null ? 43 : $lowestPrice.hashCode());
        final Object $highestPrice = this.getHighestPrice();
        result = result * PRIME + ($highestPrice == null ? 43 : $highestPrice.hashCode());
        final Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        final Object $edition = this.getEdition();
        result = result * PRIME + ($edition == null ? 43 : $edition.hashCode());
        final Object $viscosity = this.getViscosity();
        result = result * PRIME + ($viscosity == null ? 43 : $viscosity.hashCode());
        final Object $publicationCode = this.getPublicationCode();
        result = result * PRIME + ($publicationCode == null ? 43 : $publicationCode.hashCode());
        // The result can be any int, including negative values, after the wrapping
        // multiplications.
        return result;
    }

    /**
     * Lists all 33 declared fields in declaration order, which differs from the order used by
     * equals and hashCode.
     */
    @Override
    public String toString() {
        // Null fields print as the word null. BigDecimal values print through BigDecimal.toString,
        // so a value built as 1E+3 shows in that exponent form. Long text fields such as
        // description and specification are included in full.
        return "MaterialItemEntity(shipId=" + this.getShipId() + ", category=" + this.getCategory() + ", subCategory=" + this.getSubCategory() + ", section=" + this.getSection() + ", code=" + this.getCode() + ", issaNo=" + this.getIssaNo() + ", unit=" + this.getUnit() + ", packingUmo=" + this.getPackingUmo() + ", description=" + this.getDescription() + ", specification=" + this.getSpecification() + ", mdRequired=" + this.getMdRequired() + ", sdocRequired=" + this.getSdocRequired() + ", originCountry=" + this.getOriginCountry() + ", weight=" + this.getWeight() + ", isCritical=" + this.getIsCritical() + ", isPerishable=" + this.getIsPerishable() + ", attachRequired=" + this.getAttachRequired() + ", tbn=" + this.getTbn() + ", density=" + this.getDensity() + ", vendorId=" + this.getVendorId() + ", leadTime=" + this.getLeadTime() + ", minStock=" + this.getMinStock() + ", maxStock=" + this.getMaxStock() + ", lastPrice=" + this.getLastPrice() + ", lowestPrice=" + this.getLowestPrice() + ", highestPrice=" + this.getHighestPrice() + ", brand=" + this.getBrand() + ", edition=" + this.getEdition() + ", isActive=" + this.getIsActive() + ", viscosity=" + this.getViscosity() + ", publicationCode=" + this.getPublicationCode() + ", isSync=" + this.getIsSync() + ", dataSource=" + this.getDataSource() + ")";
    }
}
