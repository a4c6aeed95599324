/*
 * Value object carrying one material item's identifiers, category, section and unit codes
 * alongside their display names, flags, stock limits and price figures, with no behavior of its
 * own.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field below, so
 * adding a field changes equality.
 */
@Data
public class MaterialItemVo implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private String category;

    private String categoryName;

    private String categoryNameEn;

    private String subCategory;

    private String subCategoryName;

    private String subCategoryNameEn;

    private String section;

    private String sectionName;

    private String sectionNameEn;

    private String code;

    private String issaNo;

    private Long unit;

    private String unitName;

    private String unitNameEn;

    private Long packingUmo;

    private String packingUmoName;

    private String description;

    private String specification;

    private Integer mdRequired;

    private Integer sdocRequired;

    private String originCountry;

    private String weight;

    private Integer isCritical;

    private Integer isPerishable;

    private Integer attachRequired;

    private Integer tbn;

    private Integer density;

    private Long vendorId;

    private String leadTime;

    private Integer minStock;

    private Integer maxStock;

    /**
     * Generated equals uses BigDecimal.equals, which compares scale, so prices of 1.0 and 1.00
     * make two items unequal.
     */
    private BigDecimal lastPrice;

    private BigDecimal lowestPrice;

    private BigDecimal highestPrice;

    private String brand;

    private String edition;

    private Integer isActive;

    private BigDecimal rob;

    private BigDecimal viscosity;

    private String publicationCode;

    private Integer isSync;

}
