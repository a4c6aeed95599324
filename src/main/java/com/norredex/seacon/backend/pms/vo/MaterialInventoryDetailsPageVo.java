/*
 * Carries one row of material inventory detail. Each row holds ids for the record and its
 * material, category, sub-category and section codes with their label texts, an item code, a
 * specification and a description. It also holds quantities and a unit price as BigDecimal, a uom
 * string, room, shelf and box each as a number and a name, a stock-taken date as text, and a brand
 * or manufacturer. Every value goes in through a setter that stores it as given, with no
 * validation, defaults or cross-field checks. Equality and hash code use all 26 fields, and
 * toString prints them all.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serialization works because every field is a Long, String or BigDecimal, and all of those are
 * serializable; a field of any other type would have to be serializable too.
 */
public class MaterialInventoryDetailsPageVo implements Serializable {
    /**
     * id and materialId are separate values that nothing here ties together. Equality compares
     * both along with every other field, so two rows with the same id but a different quantity are
     * not equal.
     */
    private Long id;
    private Long materialId;
    /**
     * category, subCategory and sectionCode each sit beside two label strings. The class never
     * derives a label from a code or checks that they match, so whoever fills the object must keep
     * them consistent.
     */
    private String category;
    private String categoryLabel;
    private String categoryLabelEn;
    private String subCategory;
    private String subLabel;
    private String subLabelEn;
    private String sectionCode;
    private String sectionLabel;
    private String sectionLabelEn;
    /**
     * itemCode, specification and description are free text with no length or content limit
     * enforced here.
     */
    private String itemCode;
    private String specification;
    private String description;
    /**
     * BigDecimal keeps its scale, and BigDecimal.equals and hashCode both depend on it. A quantity
     * of 1.0 and one of 1.00 therefore make two otherwise identical rows unequal; compareTo is the
     * method that treats them as the same amount.
     */
    private BigDecimal quantity;
    /**
     * Held independently of quantity; nothing here checks that either is non-negative or how the
     * two relate.
     */
    private BigDecimal freezeQuantity;
    /**
     * uom is a separate string from quantity and is part of equality, so the same quantity with a
     * different uom string counts as a different row.
     */
    private String uom;
    /**
     * roomNo/roomName, shelfNo/shelfName and boxNo/boxName are number-and-name pairs that are set
     * separately and never checked against each other. Equality compares both halves, so the same
     * roomNo with a different roomName is a different row.
     */
    private Long roomNo;
    private String roomName;
    private Long shelfNo;
    private String shelfName;
    private Long boxNo;
    private String boxName;
    /**
     * Kept as text, not a date type, so nothing is parsed here and equality is plain string
     * comparison: two different spellings of the same day compare unequal.
     */
    private String stockTakenDate;
    /**
     * Compared with its scale included, like quantity; no total is derived from quantity and unit
     * price in this class.
     */
    private BigDecimal unitPrice;
    private String brandManufacturer;

    /**
     * Leaves every field null because none has a default, so every getter may return null until
     * its setter has run.
     */
    public MaterialInventoryDetailsPageVo() {
    }

    public Long getId() {
        return this.id;
    }

    public Long getMaterialId() {
        return this.materialId;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryLabel() {
        return this.categoryLabel;
    }

    public String getCategoryLabelEn() {
        return this.categoryLabelEn;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public String getSubLabel() {
        return this.subLabel;
    }

    public String getSubLabelEn() {
        return this.subLabelEn;
    }

    public String getSectionCode() {
        return this.sectionCode;
    }

    public String getSectionLabel() {
        return this.sectionLabel;
    }

    public String getSectionLabelEn() {
        return this.sectionLabelEn;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public String getSpecification() {
        return this.specification;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Hands back the stored reference; BigDecimal is immutable, so a caller cannot change this
     * object's quantity through it.
     */
    public BigDecimal getQuantity() {
        return this.quantity;
    }

    public BigDecimal getFreezeQuantity() {
        return this.freezeQuantity;
    }

    public String getUom() {
        return this.uom;
    }

    public Long getRoomNo() {
        return this.roomNo;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public Long getShelfNo() {
        return this.shelfNo;
    }

    public String getShelfName() {
        return this.shelfName;
    }

    public Long getBoxNo() {
        return this.boxNo;
    }

    public String getBoxName() {
        return this.boxName;
    }

    public String getStockTakenDate() {
        return this.stockTakenDate;
    }

    public BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    public String getBrandManufacturer() {
        return this.brandManufacturer;
    }

    /**
     * Every setter changes a value that feeds hashCode. Changing one while the object is a HashMap
     * key or sits in a HashSet leaves it filed under its old hash, where lookups no longer find
     * it.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setMaterialId(final Long materialId) {
        this.materialId = materialId;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setCategoryLabel(final String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setCategoryLabelEn(final String categoryLabelEn) {
        this.categoryLabelEn = categoryLabelEn;
    }

    public void setSubCategory(final String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubLabel(final String subLabel) {
        this.subLabel = subLabel;
    }

    public void setSubLabelEn(final String subLabelEn) {
        this.subLabelEn = subLabelEn;
    }

    public void setSectionCode(final String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setSectionLabel(final String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public void setSectionLabelEn(final String sectionLabelEn) {
        this.sectionLabelEn = sectionLabelEn;
    }

    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    public void setSpecification(final String specification) {
        this.specification = specification;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Stores the value exactly as given, including null, negative amounts and whatever scale it
     * carries, and that scale then counts in equals and hashCode.
     */
    public void setQuantity(final BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setFreezeQuantity(final BigDecimal freezeQuantity) {
        this.freezeQuantity = freezeQuantity;
    }

    public void setUom(final String uom) {
        this.uom = uom;
    }

    /**
     * No check that the number matches roomName or that it is positive; the same applies to
     * shelfNo and boxNo.
     */
    public void setRoomNo(final Long roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomName(final String roomName) {
        this.roomName = roomName;
    }

    public void setShelfNo(final Long shelfNo) {
        this.shelfNo = shelfNo;
    }

    public void setShelfName(final String shelfName) {
        this.shelfName = shelfName;
    }

    public void setBoxNo(final Long boxNo) {
        this.boxNo = boxNo;
    }

    public void setBoxName(final String boxName) {
        this.boxName = boxName;
    }

    /**
     * No format check; whatever string is passed becomes part of equals, hashCode and toString
     * unchanged.
     */
    public void setStockTakenDate(final String stockTakenDate) {
        this.stockTakenDate = stockTakenDate;
    }

    public void setUnitPrice(final BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setBrandManufacturer(final String brandManufacturer) {
        this.brandManufacturer = brandManufacturer;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, without walking all 26 fields.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof MaterialInventoryDetailsPageVo)) return false;
        final MaterialInventoryDetailsPageVo other = (MaterialInventoryDetailsPageVo) o;
        // Gives the other object's canEqual a veto, so a subclass that overrides it can refuse and
        // the answer stays the same whichever side calls equals.
        if (!other.canEqual(this)) return false;
        // The five Long fields are compared first, then the remaining strings and decimals in
        // declaration order. The order only decides which mismatch returns false first, never the
        // final answer.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe test repeated for every field: both null match, exactly one null fails,
        // otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$materialId = this.getMaterialId();
        final Object other$materialId = other.getMaterialId();
        if (this$materialId == null ? other$materialId != null : !this$materialId.equals(other$materialId))
            return false;
        final Object this$roomNo = this.getRoomNo();
        final Object other$roomNo = other.getRoomNo();
        if (this$roomNo == null ? other$roomNo != null : !this$roomNo.equals(other$roomNo)) return false;
        final Object this$shelfNo = this.getShelfNo();
        final Object other$shelfNo = other.getShelfNo();
        if (this$shelfNo == null ? other$shelfNo != null : !this$shelfNo.equals(other$shelfNo)) return false;
        final Object this$boxNo = this.getBoxNo();
        final Object other$boxNo = other.getBoxNo();
        if (this$boxNo == null ? other$boxNo != null : !this$boxNo.equals(other$boxNo)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$categoryLabel = this.getCategoryLabel();
        final Object other$categoryLabel = other.getCategoryLabel();
        if (this$categoryLabel == null ? other$categoryLabel != null : !this$categoryLabel.equals(other$categoryLabel))
            return false;
        final Object this$categoryLabelEn = this.getCategoryLabelEn();
        final Object other$categoryLabelEn = other.getCategoryLabelEn();
        if (this$categoryLabelEn == null ? other$categoryLabelEn != null : !this$categoryLabelEn.equals(other$categoryLabelEn))
            return false;
        final Object this$subCategory = this.getSubCategory();
        final Object other$subCategory = other.getSubCategory();
        if (this$subCategory == null ? other$subCategory != null : !this$subCategory.equals(other$subCategory))
            return false;
        final Object this$subLabel = this.getSubLabel();
        final Object other$subLabel = other.getSubLabel();
        if (this$subLabel == null ? other$subLabel != null : !this$subLabel.equals(other$subLabel)) return false;
        final Object this$subLabelEn = this.getSubLabelEn();
        final Object other$subLabelEn = other.getSubLabelEn();
        if (this$subLabelEn == null ? other$subLabelEn != null : !this$subLabelEn.equals(other$subLabelEn))
            return false;
        final Object this$sectionCode = this.getSectionCode();
        final Object other$sectionCode = other.getSectionCode();
        if (this$sectionCode == null ? other$sectionCode != null : !this$sectionCode.equals(other$sectionCode))
            return false;
        final Object this$sectionLabel = this.getSectionLabel();
        final Object other$sectionLabel = other.getSectionLabel();
        if (this$sectionLabel == null ? other$sectionLabel != null : !this$sectionLabel.equals(other$sectionLabel))
            return false;
        final Object this$sectionLabelEn = this.getSectionLabelEn();
        final Object other$sectionLabelEn = other.getSectionLabelEn();
        if (this$sectionLabelEn == null ? other$sectionLabelEn != null : !this$sectionLabelEn.equals(other$sectionLabelEn))
            return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        final Object this$specification = this.getSpecification();
        final Object other$specification = other.getSpecification();
        if (this$specification == null ? other$specification != null : !this$specification.equals(other$specification))
            return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$quantity = this.getQuantity();
        final Object other$quantity = other.getQuantity();
        // Uses BigDecimal.equals, so 2.5 against 2.50 returns false here even though the amounts
        // are numerically equal.
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        final Object this$freezeQuantity = this.getFreezeQuantity();
        final Object other$freezeQuantity = other.getFreezeQuantity();
        if (this$freezeQuantity == null ? other$freezeQuantity != null : !this$freezeQuantity.equals(other$freezeQuantity))
            return false;
        final Object this$uom = this.getUom();
        final Object other$uom = other.getUom();
        if (this$uom == null ? other$uom != null : !this$uom.equals(other$uom)) return false;
        final Object this$roomName = this.getRoomName();
        final Object other$roomName = other.getRoomName();
        if (this$roomName == null ? other$roomName != null : !this$roomName.equals(other$roomName)) return false;
        final Object this$shelfName = this.getShelfName();
        final Object other$shelfName = other.getShelfName();
        if (this$shelfName == null ? other$shelfName != null : !this$shelfName.equals(other$shelfName)) return false;
        final Object this$boxName = this.getBoxName();
        final Object other$boxName = other.getBoxName();
        if (this$boxName == null ? other$boxName != null : !this$boxName.equals(other$boxName)) return false;
        final Object this$stockTakenDate = this.getStockTakenDate();
        final Object other$stockTakenDate = other.getStockTakenDate();
        if (this$stockTakenDate == null ? other$stockTakenDate != null : !this$stockTakenDate.equals(other$stockTakenDate))
            return false;
        final Object this$unitPrice = this.getUnitPrice();
        final Object other$unitPrice = other.getUnitPrice();
        if (this$unitPrice == null ? other$unitPrice != null : !this$unitPrice.equals(other$unitPrice)) return false;
        final Object this$brandManufacturer = this.getBrandManufacturer();
        final Object other$brandManufacturer = other.getBrandManufacturer();
        if (this$brandManufacturer == null ? other$brandManufacturer != null : !this$brandManufacturer.equals(other$brandManufacturer))
            return false;
        return true;
    }

    /**
     * Protected hook that equals calls on the other object; a subclass can override it to narrow
     * which objects may compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MaterialInventoryDetailsPageVo;
    }

    @Override
    public int hashCode() {
        // Uses the same 26 fields as equals, so objects equal under equals always hash alike. Each
        // step computes result*59 plus the field's hash, or 43 for null. With id=1 and everything
        // else null, the first step gives 1*59+1 = 60 and the second 60*59+43 = 3583.
        final int PRIME = 59;
        // Reordering the steps below changes the hash values produced but not which objects are
        // equal.
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $materialId = this.getMaterialId();
        result = result * PRIME + ($materialId == null ? 43 : $materialId.hashCode());
        final Object $roomNo = this.getRoomNo();
        result = result * PRIME + ($roomNo == null ? 43 : $roomNo.hashCode());
        final Object $shelfNo = this.getShelfNo();
        result = result * PRIME + ($shelfNo == null ? 43 : $shelfNo.hashCode());
        final Object $boxNo = this.getBoxNo();
        result = result * PRIME + ($boxNo == null ? 43 : $boxNo.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $categoryLabel = this.getCategoryLabel();
        result = result * PRIME + ($categoryLabel == null ? 43 : $categoryLabel.hashCode());
        final Object $categoryLabelEn = this.getCategoryLabelEn();
        result = result * PRIME + ($categoryLabelEn == null ? 43 : $categoryLabelEn.hashCode());
        final Object $subCategory = this.getSubCategory();
        result = result * PRIME + ($subCategory == null ? 43 : $subCategory.hashCode());
        final Object $subLabel = this.getSubLabel();
        result = result * PRIME + ($subLabel == null ? 43 : $subLabel.hashCode());
        final Object $subLabelEn = this.getSubLabelEn();
        result = result * PRIME + ($subLabelEn == null ? 43 : $subLabelEn.hashCode());
        final Object $sectionCode = this.getSectionCode();
        result = result * PRIME + ($sectionCode == null ? 43 : $sectionCode.hashCode());
        final Object $sectionLabel = this.getSectionLabel();
        result = result * PRIME + ($sectionLabel == null ? 43 : $sectionLabel.hashCode());
        final Object $sectionLabelEn = this.getSectionLabelEn();
        result = result * PRIME + ($sectionLabelEn == null ? 43 : $sectionLabelEn.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        final Object $specification = this.getSpecification();
        result = result * PRIME + ($specification == null ? 43 : $specification.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $quantity = this.getQuantity();
        // The hash of a BigDecimal depends on scale as well as value, matching equals, so rows
        // that differ only in trailing zeros generally land on different hashes.
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        final Object $freezeQuantity = this.getFreezeQuantity();
        result = result * PRIME + ($freezeQuantity == null ? 43 : $freezeQuantity.hashCode());
        final Object $uom = this.getUom();
        result = result * PRIME + ($uom == null ? 43 : $uom.hashCode());
        final Object $roomName = this.getRoomName();
        result = result * PRIME + ($roomName == null ? 43 : $roomName.hashCode());
        final Object $shelfName = this.getShelfName();
        result = result * PRIME + ($shelfName == null ? 43 : $shelfName.hashCode());
        final Object $boxName = this.getBoxName();
        result = result * PRIME + ($boxName == null ? 43 : $boxName.hashCode());
        final Object $stockTakenDate = this.getStockTakenDate();
        result = result * PRIME + ($stockTakenDate == null ? 43 : $stockTakenDate.hashCode());
        final Object $unitPrice = this.getUnitPrice();
        result = result * PRIME + ($unitPrice == null ? 43 : $unitPrice.hashCode());
        final Object $brandManufacturer = this.getBrandManufacturer();
        result = result * PRIME + ($brandManufacturer == null ? 43 : $brandManufacturer.hashCode());
        // The multiplications pass the int range within a handful of fields and wrap silently
        // without throwing, so any int, including a negative one, can come out.
        return result;
    }

    @Override
    public String toString() {
        // Prints all 26 fields in declaration order. Nulls appear as "null", and BigDecimal values
        // use their own toString, which can show an exponent such as 1E+3 for some scales.
        return "MaterialInventoryDetailsPageVo(id=" + this.getId() + ", materialId=" + this.getMaterialId() + ", category=" + this.getCategory() + ", categoryLabel=" + this.getCategoryLabel() + ", categoryLabelEn=" + this.getCategoryLabelEn() + ", subCategory=" + this.getSubCategory() + ", subLabel=" + this.getSubLabel() + ", subLabelEn=" + this.getSubLabelEn() + ", sectionCode=" + this.getSectionCode() + ", sectionLabel=" + this.getSectionLabel() + ", sectionLabelEn=" + this.getSectionLabelEn() + ", itemCode=" + this.getItemCode() + ", specification=" + this.getSpecification() + ", description=" + this.getDescription() + ", quantity=" + this.getQuantity() + ", freezeQuantity=" + this.getFreezeQuantity() + ", uom=" + this.getUom() + ", roomNo=" + this.getRoomNo() + ", roomName=" + this.getRoomName() + ", shelfNo=" + this.getShelfNo() + ", shelfName=" + this.getShelfName() + ", boxNo=" + this.getBoxNo() + ", boxName=" + this.getBoxName() + ", stockTakenDate=" + this.getStockTakenDate() + ", unitPrice=" + this.getUnitPrice() + ", brandManufacturer=" + this.getBrandManufacturer() + ")";
    }
}
