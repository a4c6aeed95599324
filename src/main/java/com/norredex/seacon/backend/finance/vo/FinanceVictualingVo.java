/*
 * Summarises a ship's victualling account for a year and month: period dates, the balance carried
 * in, purchased and consumed amounts, month-end balance, remark and status, plus status and tip
 * texts in two languages.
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
public class FinanceVictualingVo implements Serializable {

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
     * All four amounts are stored independently; nothing here derives cashBalanceEom from the
     * others.
     */
    private BigDecimal balanceFromLastMonth;

    private BigDecimal purchased;

    private BigDecimal consumed;

    private BigDecimal cashBalanceEom;

    private String remark;

    private String status;

    /**
     * createBy is a String while updateBy is a Long, as in the crew detail and detail views.
     */
    private String createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;

    private String shipNameEn;

    /** 状态中文名 */
    private String statusName;

    /** 状态英文名 */
    private String statusNameEn;

    /** 提示信息 */
    private String tipName;

    /** 提示信息（英文） */
    private String tipNameEn;
}
