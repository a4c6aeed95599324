/*
 * A plain serializable value object for one quotation detail record, with no logic of its own;
 * Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import lombok.Data;

/**
 * equals and hashCode use every field, so two instances match only when all fields, nulls
 * included, are equal.
 */
@Data
public class PurchaseQuotationDetailVo implements Serializable {

  /**
   * A fixed value stops Java serialization from deriving one that changes when fields change.
   */
  private static final long serialVersionUID = 1L;

  private Long id;

  private Long rfqId;

  private Long itemId;

  private Long vendorId;

  private String vendorName;

  private Integer isSelected;

  private BigDecimal quotedQty;

  private String quotedUom;

  private String quotedSpecification;

  private String quotedQuality;

  private String brandManufacturer;

  private BigDecimal unitPrice;

  private BigDecimal subtotal;

  private LocalDate deliveryDate;

  private BigDecimal purchaseQty;

  private String remarkFromVendor;

  private BigDecimal totalItemNum;

  private BigDecimal totalPrice;

  private String portId;

  private String deliveryPort;

  private String deliveryPeriod;

  private String paymentMode;

  private String currency;

  private String currencyLabel;

  private String currencyLabelEn;

  private String invoiceType;

  private BigDecimal exchangeRate;

  private BigDecimal specialTariff;

  private BigDecimal projectedFreightCost;
}
