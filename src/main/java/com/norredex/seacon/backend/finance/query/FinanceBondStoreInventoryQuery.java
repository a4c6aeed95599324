/*
 * Holds the filter and display fields for monthly inventory rows of a ship, keyed by ship, year
 * and month, with quantities and prices. Lombok generates chained setters, and Jackson binds each
 * date field from yyyy-MM-dd text.
 */
package com.norredex.seacon.backend.finance.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * (FinanceBondStoreInventory)查询条件
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class FinanceBondStoreInventoryQuery extends BaseQueryParams {
    private Long id;
    private Long shipId;//船舶ID
    private Integer year;//年份
    private Integer month;//月份
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate rcvdDate;//表规日期
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expiryDate;//有效期
    private String description;//表规名称
    private String unit;//单位
    private BigDecimal initialQuantity;//月初数量
    private BigDecimal consumedQuantity;//消耗数量
    private BigDecimal remainingQuantity;//结存数量
    private BigDecimal unitPrice;//单价
    private BigDecimal subtotal;//金额小计
    /**
     * Integer flag rather than boolean, so null, meaning unset, is distinct from any value.
     */
    private Integer isLastMonthBalance;//是否上月结存

    //查询使用
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;//表规日期开始
    /**
     * Paired with startDate to give the lower and upper bounds of a rcvdDate range; it uses the
     * same date format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;//表规日期结束
}
