/*
 * Carries one ship ledger entry, with its amount, currency and exchange details, approval fields,
 * period and attachment path, as a serializable data object for JSON transfer.
 */
package com.norredex.seacon.backend.finance.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and chained accessors make
 * each setter return this.
 */
@Data
@Accessors(chain = true)
public class FinanceShipLedgerDetailDto implements Serializable {
    private Long id;
    private String shipName;
    private Long shipId;

    /**
     * Jackson reads and writes this day-only value as year-month-day text.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate date;

    private String type;

    private String expenseType;
    private String expenseDetails;

    private BigDecimal amount;

    private Integer isForeignCurrency;
    private String currency;
    private BigDecimal rate;
    private BigDecimal exchangedAmount;
    private String invoiceNo;
    private Integer isOffshoreApproval;
    private String approver;
    private String belong;
    private String remark;
    private String approvalComment;
    /**
     * Uses the same day-only text format as date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;
    private Integer year;
    private Integer month;
    private String attachPath;  // 附件路径
}
