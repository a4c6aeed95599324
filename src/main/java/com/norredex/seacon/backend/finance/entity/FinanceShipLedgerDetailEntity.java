/*
 * MyBatis-Plus entity for table finance_ship_ledger_detail, one dated ledger entry of a ship with
 * type, expense classification, amount, optional currency conversion, invoice, approval data and
 * attachment path.
 */
package com.norredex.seacon.backend.finance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_ship_ledger_detail")
public class FinanceShipLedgerDetailEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private String shipName;

    private Long shipId;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate date;

    private String type;

    private String expenseType;

    private String expenseDetails;

    private BigDecimal amount;

    /**
     * isForeignCurrency is an Integer flag beside currency, rate and exchangedAmount, and
     * exchangedAmount is stored as given rather than computed from amount and rate in this class.
     */
    private Integer isForeignCurrency;

    private String currency;

    private BigDecimal rate;

    private BigDecimal exchangedAmount;

    private String invoiceNo;

    private Integer isOffshoreApproval;

    private String approver;

    private String belong;

    private String remark;

    private String attachPath;

    /**
     * approveTime keeps the time of day, unlike the date-only date field, and has no JSON pattern.
     */
    private LocalDateTime approveTime;

    private String approveStatus;

    private String subModuleCode;

    /** 审批人ID */
    private Long approveId;
}
