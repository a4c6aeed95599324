/*
 * Carries one material item's attributes as a serializable data object; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString from every field below, so all fields take part
 * in equality.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class MaterialItemDto implements Serializable
{
    /**
     * Java serialization compares this value on deserialization, so a fixed value lets previously
     * serialized objects still be read after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long shipId;
    private String category;
    private String subCategory;
    private String section;
    private String code;
    private String issaNo;
    private Long unit;
    private Long packingUmo;
    private String description;
    private String specification;
    /**
     * Wrapper types let these fields stay null when unset, unlike primitives.
     */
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
     * BigDecimal holds prices exactly, avoiding binary floating-point rounding.
     */
    private BigDecimal lastPrice;
    private BigDecimal lowestPrice;
    private BigDecimal highestPrice;
    private String brand;
    private String edition;
    private Integer isActive;
    private BigDecimal viscosity;
    private String createBy;
    private String updateBy;
    private Integer isDeleted;
    private String publicationCode;
    private Integer isSync;
    private Integer dataSource;
}
