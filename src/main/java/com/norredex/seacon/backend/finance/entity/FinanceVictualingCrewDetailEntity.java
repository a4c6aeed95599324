/*
 * MyBatis-Plus entity for table finance_victualing_crew_detail, one crew member's victualing line
 * in a ship month: crew and rank ids with plain and En names, period, days, standard and monthly
 * cost.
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

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_victualing_crew_detail")
public class FinanceVictualingCrewDetailEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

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
     * days is a BigDecimal, so it can hold part-days, and monthlyCost is stored rather than
     * derived from days and standard in this class.
     */
    private BigDecimal days;

    private BigDecimal standard;

    private BigDecimal monthlyCost;

    private String remark;
}
