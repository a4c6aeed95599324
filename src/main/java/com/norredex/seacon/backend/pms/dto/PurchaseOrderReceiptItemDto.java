/*
 * Holds the data for one purchase order receipt line, with quantities and prices as exact
 * decimals, behind Lombok-generated accessors.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and the chained accessors make
 * each setter return this.
 */
@Data
@Accessors(chain = true)
public class PurchaseOrderReceiptItemDto implements Serializable {
    private Long id;

    private List<Long> ids;

    private Long orderId;

    private Long receiptId;

    private Long itemId;

    private String itemCode;

    private String equipmentName;

    private String description;

    private String specification;

    /**
     * The generated equals compares BigDecimal fields by scale too, so 1.0 and 1.00 make two
     * objects unequal.
     */
    private BigDecimal orderQty;

    private String orderUom;

    private String quality;

    private String brandManufacturer;

    private BigDecimal receiveQty;

    private BigDecimal newStock;

    private BigDecimal reconditionQty;

    private String remark;

    private BigDecimal rob;

    private String createBy;

    private Integer isDeleted;

    private Long roomLocationId;

    private Long shelfLocationId;

    private Long boxLocationId;

    private BigDecimal unitPrice;

    private BigDecimal discountUnitPrice;

    private Integer indexNo;

    private String reqEdition;
}
