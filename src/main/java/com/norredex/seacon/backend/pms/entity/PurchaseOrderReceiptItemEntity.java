/*
 * Maps one line of a purchase order receipt to a row of the pms_purchase_order_receipt_item table
 * through MyBatis-Plus, with Lombok generating accessors whose setters return the entity for
 * chaining.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

@Data
@TableName("pms_purchase_order_receipt_item")
@Accessors(chain = true)
public class PurchaseOrderReceiptItemEntity extends BaseEntity {

    private Long orderId;

    private Long receiptId;

    private Long itemId;

    private String itemCode;
    private String equipmentName;
    private String description;
    private String specification;

    /**
     * Quantities and prices are BigDecimal, so compare them with compareTo, since equals also
     * checks scale.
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

    /**
     * Storage location is kept as three separate ids rather than one.
     */
    private Long roomLocationId;
    private Long shelfLocationId;
    private Long boxLocationId;

    private BigDecimal unitPrice;
    private BigDecimal discountUnitPrice;

    private Integer indexNo;
    private String reqEdition;

}
