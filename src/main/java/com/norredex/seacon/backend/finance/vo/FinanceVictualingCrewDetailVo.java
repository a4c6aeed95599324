/*
 * Holds one crew member's victualling line for a ship, year and month: crew and rank with their
 * English names, the dated stretch served, days, a standard rate and monthlyCost.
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
public class FinanceVictualingCrewDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    private Long crewId;

    private String crewName;

    private String crewNameEn;

    private Long rankId;

    private String rankName;

    private String rankNameEn;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;

    /**
     * days is a BigDecimal, so part days can be held; monthlyCost is stored as given and is not
     * computed here from days and standard.
     */
    private BigDecimal days;

    private BigDecimal standard;

    private BigDecimal monthlyCost;

    private String remark;

    /**
     * createBy is a String while updateBy is a Long.
     */
    private String createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
