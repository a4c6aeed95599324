/*
 * Groups one vendor's quotation header with that vendor's quoted lines, each a
 * PurchaseQuotationItemDetailVo. The header covers commercial terms, currency codes with display
 * labels, and cost figures. Nothing here derives totalItems or quotedAmount from the list, so they
 * hold whatever values were set.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode include the items list, so comparing two vendor details
 * also compares every nested line.
 */
@Data
public class PurchaseQuotationVendorDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 供应商 ID。
     */
    private Long vendorId;
    /**
     * 供应商名称。
     */
    private String vendorName;
    /**
     * 交货港口。
     */
    private String deliveryPort;
    /**
     * 交货周期。
     */
    private String deliveryPeriod;
    /**
     * 付款方式。
     */
    private String paymentMode;
    /**
     * 币种。
     */
    private String currency;
    /**
     * 币种标签。
     */
    private String currencyLabel;
    /**
     * 币种英文标签。
     */
    private String currencyLabelEn;
    /**
     * 发票类型。
     */
    private String invoiceType;
    /**
     * 汇率。
     */
    private BigDecimal exchangeRate;
    /**
     * 特殊关税。
     */
    private BigDecimal specialTariff;
    /**
     * 预计运费成本。
     */
    private BigDecimal projectedFreightCost;
    /**
     * 报价条目总数。
     */
    private Integer totalItems;
    /**
     * 报价总金额。
     */
    private BigDecimal quotedAmount;
    /**
     * 报价物品明细列表。
     */
    private List<PurchaseQuotationItemDetailVo> items;
}
