/*
 * Serializable bean whose getters, setters, equals, hashCode and toString are all generated by
 * Lombok's @Data from the fields below.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 자재 재고 페이징 조회 결과의 한 행.
 */
@Data
public class MaterialInventoryPageVo implements Serializable {

    private Long materialId;
    private Long shipId;
    private String shipName;
    private String shipNameEn;
    private String category;
    private String categoryLabel;
    private String categoryLabelEn;
    private String subCategory;
    private String subLabel;
    private String subLabelEn;
    private String sectionCode;
    private String sectionLabel;
    private String sectionLabelEn;
    private String itemCode;
    private String description;
    private String uom;
    private String specification;
    /**
     * Quantities and prices use BigDecimal, which keeps exact decimal values instead of binary
     * floating-point rounding.
     */
    private BigDecimal rob;
    private BigDecimal freezeQuantity;
    /**
     * Kept as a String, so no date parsing or format check happens here.
     */
    private String stockTakenDate;
    private BigDecimal minStock;
    private String brandManufacturer;
    private BigDecimal unitPrice;
    private String edition;
}
