/*
 * Serializable view of one bond store inventory item that mirrors the fields of
 * FinanceBondStoreInventoryEntity and adds id, creator, updater, timestamps and isDeleted.
 */
package com.norredex.seacon.backend.finance.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class FinanceBondStoreInventoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate rcvdDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expiryDate;

    private String description;

    private String unit;

    /**
     * Quantities, unitPrice and subtotal are carried as given, and this class computes none of
     * them.
     */
    private BigDecimal initialQuantity;

    private BigDecimal consumedQuantity;

    private BigDecimal remainingQuantity;

    private BigDecimal unitPrice;

    private BigDecimal subtotal;

    private Integer isLastMonthBalance;

    private String createBy;

    /**
     * createTime is a LocalDateTime with no JSON pattern, so its output form depends on the
     * Jackson configuration, while updateTime below is date-only yyyy-MM-dd.
     */
    private LocalDateTime createTime;

    private String updateBy;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate updateTime;

    private Integer isDeleted;
}
