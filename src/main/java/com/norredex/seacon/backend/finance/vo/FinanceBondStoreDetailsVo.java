/*
 * Serializable view of one bond store detail line that adds creator, updater, timestamps and
 * isDeleted to the DTO's fields and leaves out the DTO's year and month.
 */
package com.norredex.seacon.backend.finance.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

@Data
@Accessors(chain = true)
public class FinanceBondStoreDetailsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate date;

    private String details;

    private String invoiceNo;

    private BigDecimal consumed;

    private BigDecimal purchased;

    private BigDecimal balance;

    private String approver;

    private String remark;

    private Integer isLastMonthBalance;

    private String createBy;

    /**
     * createTime and updateTime are LocalDate values, so only the day is kept and sent, as
     * yyyy-MM-dd.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate createTime;

    private String updateBy;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate updateTime;

    /**
     * isDeleted is exposed as an Integer, and this class sets no value for it.
     */
    private Integer isDeleted;
}
