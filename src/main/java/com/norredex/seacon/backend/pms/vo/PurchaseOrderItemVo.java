/*
 * Describes one purchase order line with item details, quantities, prices and delivery date;
 * Lombok chained setters return the object, so calls can be strung together.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

@Data
@Accessors(chain = true)
public class PurchaseOrderItemVo implements Serializable {

    private Long id;
    private BigDecimal discount;
    private BigDecimal unshippedQuantity;
    private Long itemId;
    private String itemCode;
    private String description;
    private String specification;
    private String quality;
    private String brand;
    private String edition;
    private String productName;
    private BigDecimal orderQty;
    private String orderUom;
    private BigDecimal unitPrice;
    /**
     * total and orderPrice are plain stored values; nothing here computes them from quantity,
     * price or discount.
     */
    private BigDecimal total;
    private BigDecimal orderPrice;
    private LocalDate deliveryDate;
    private String remarkToVendor;
    private BigDecimal rob;
    private String reqEdition;


}
