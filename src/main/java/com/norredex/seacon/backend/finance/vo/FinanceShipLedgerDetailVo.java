/*
 * Holds one dated entry of a ship's ledger, where the codes type, expenseType, approver, belong,
 * approveStatus and currency sit beside their Chinese and English display names, so the same
 * object can be shown in either language.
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
public class FinanceShipLedgerDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String shipName;

    private Long shipId;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate date;

    private String type;

    private String expenseType;

    private String expenseDetails;

    /**
     * amount, rate and exchangedAmount are independent fields; nothing here computes one from the
     * others, so whoever fills them has to keep them consistent.
     */
    private BigDecimal amount;

    /**
     * isForeignCurrency and isOffshoreApproval are Integer rather than boolean, so either can be
     * null when unset.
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

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;

    private LocalDateTime approveTime;

    private String approveStatus;

    private String subModuleCode;

    private String shipNameEn;

    private String typeName;

    private String typeNameEn;

    private String expenseTypeName;

    private String expenseTypeNameEn;

    private String approverName;

    private String approverNameEn;

    private String belongName;

    private String belongNameEn;

    private String approveStatusName;

    private String approveStatusNameEn;

    private String currencyName;

    private String currencyNameEn;
}
