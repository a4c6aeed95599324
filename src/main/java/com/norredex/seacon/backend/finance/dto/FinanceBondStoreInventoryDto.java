/*
 * Carries one bond store inventory row for a ship and a year and month, with received and expiry
 * dates, quantities, unit price and subtotal, as a serializable bean whose two dates are written
 * to and read from JSON as year-month-day text.
 */
package com.norredex.seacon.backend.finance.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Lombok generates the accessors, equals, hashCode and toString, and chain = true makes each
 * setter return this so that calls can be chained.
 */
@Data
@Accessors(chain = true)
public class FinanceBondStoreInventoryDto  implements Serializable {
    // 主键
    private Long id;
    // 船舶ID
    private Long shipId;
    // 年
    private Integer year;
    // 月
    private Integer month;
    /**
     * 收货日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate rcvdDate;
    /**
     * 失效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expiryDate;

    /** 品名 */
    private String description;
    /** 单位 */
    private String unit;
    /** 库存数量 */
    private BigDecimal initialQuantity;
    /** 消耗数量 */
    private BigDecimal consumedQuantity;
    /** 结存数量 */
    private BigDecimal remainingQuantity;
    /** 单价 */
    private BigDecimal unitPrice;
    /** 小计 */
    private BigDecimal subtotal;
    /**
     * 是否是上月结存
     */
    private Integer isLastMonthBalance;
}
