/*
 * Holds one line of a vendor's purchase quotation as a plain serializable value object. It pairs a
 * material or spare-part reference with the terms the vendor quoted for that line, and computes
 * nothing, so subtotal is stored as set.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class PurchaseQuotationItemDetailVo implements Serializable {
    /**
     * A fixed serialization version keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 报价明细 ID。
     */
    private Long itemId;
    /**
     * 物料信息。
     */
    private MaterialItemVo item;
    /**
     * 备件信息。
     */
    private EquipmentSparePartVo spareItem;
    /**
     * 报价数量。
     */
    private BigDecimal quotedQty;
    /**
     * 报价单位。
     */
    private String quotedUom;
    /**
     * 报价规格。
     */
    private String quotedSpecification;
    /**
     * 报价质量。
     */
    private String quotedQuality;
    /**
     * 报价品牌/厂商。
     */
    private String brandManufacturer;
    /**
     * 单价。
     */
    private BigDecimal unitPrice;
    /**
     * 小计金额。
     */
    private BigDecimal subtotal;
    /**
     * 交货日期。
     */
    private LocalDate deliveryDate;
    /**
     * 供应商备注。
     */
    private String remarkFromVendor;
}
