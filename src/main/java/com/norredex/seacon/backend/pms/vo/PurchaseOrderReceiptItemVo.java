/*
 * Holds one purchase-order receipt line: the ordered item and its unit, the received quantities,
 * storage location ids, prices and a sequence number. Lombok generates the getters, setters,
 * equals, hashCode and toString, and the chained accessors make each setter return this so calls
 * can be strung together.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 采购验收明细项视图对象 (采购单验收明细-订单验收明细、采购单相关)
 */
@Data
@Accessors(chain = true)
public class PurchaseOrderReceiptItemVo implements Serializable {
    private Long id;

    private Long receiptId;

    private Long orderId;

    private Long itemId;

    private String itemCode;

    private String equipmentName;

    private String description;

    private String specification;

    /**
     * BigDecimal keeps quantities exact; these fields start as null, not zero.
     */
    private BigDecimal orderQty;

    private String orderUom;

    private String orderUomName;

    private String orderUomNameEn;

    private String quality;

    private String brandManufacturer;

    private BigDecimal receiveQty;

    private BigDecimal newStock;

    private BigDecimal reconditionQty;

    private String remark;

    private BigDecimal rob;

    /**
     * The room, shelf and box ids are boxed Longs, so any of them can be null.
     */
    private Long roomLocationId;

    private Long shelfLocationId;

    private Long boxLocationId;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

    /**
     * 折扣后单价
     */
    private BigDecimal discountUnitPrice;


    /**
     * 顺序号
     */
    private Integer indexNo;

    private String reqEdition;
}
