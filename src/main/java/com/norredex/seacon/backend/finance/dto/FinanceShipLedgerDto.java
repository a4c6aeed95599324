/*
 * Serializable carrier for a ship's monthly cash ledger summary: period bounds, balance brought
 * from last month, income, payout, end-of-month cash balance and a status string.
 */
package com.norredex.seacon.backend.finance.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

@Data
@Accessors(chain = true)
public class FinanceShipLedgerDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String shipName;

    private Long shipId;

    private Integer year;

    private Integer month;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;

    /**
     * Amounts are exact BigDecimal values; this class stores them as given and computes none of
     * them.
     */
    private BigDecimal balanceFromLastMonth;

    private BigDecimal income;

    private BigDecimal payout;

    private BigDecimal cashBalanceEom;

    private String status;
}
