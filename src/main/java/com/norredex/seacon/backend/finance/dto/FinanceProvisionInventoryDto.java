/*
 * Holds one provision item's stock for a supply port, with its price and currency and the opening,
 * closing and consumed quantities and amounts.
 */
package com.norredex.seacon.backend.finance.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Chained setters return this, so a row can be built in one expression.
 */
@Data
@Accessors(chain = true)
public class FinanceProvisionInventoryDto  implements Serializable {

    private Long id;              // 主键
    private Long provisionPortId; // 供应港口ID
    private String productName;   // 品名 (英文)
    private String productNameCn; // 品名 (中文)
    private String currency;      // 币种
    private BigDecimal price;     // 单价
    private String unit;          // 单位

    /**
     * Each quantity is paired with an amount field that is set separately.
     */
    private BigDecimal beginQuantity;    // 期初数量
    private BigDecimal beginTotalAmount; // 期初金额

    private BigDecimal endQuantity;      // 期末数量
    private BigDecimal endTotalAmount;   // 期末金额

    private BigDecimal consumedQuantity;    // 消耗数量
    private BigDecimal consumedTotalAmount; // 消耗金额
}
