/*
 * Holds one guest meal record for a ship, port and day: meal counts, a standard amount for each
 * meal, and a total, as a chainable, serializable value object.
 */
package com.norredex.seacon.backend.finance.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and the chained setters
 * return this so several fields can be set in one expression.
 */
@Data
@Accessors(chain = true)
public class FinanceVictualingGuestDetailVo implements Serializable {

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    /**
     * Jackson writes and reads this field as year-month-day text in the GMT+8 zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate detailDate;

    private String port;

    private Long portId;

    private String guest;

    private Integer person;

    private Integer breakfast;

    private BigDecimal breakfastStandard;

    private Integer lunch;

    private BigDecimal lunchStandard;

    private Integer dinner;

    private BigDecimal dinnerStandard;

    private BigDecimal total;

    private String remark;

    private String belong;

    private String belongName;

    private String belongNameEn;

    private String createBy;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDateTime createTime;

    private Long updateBy;

    /**
     * Unlike createTime, this field has no JsonFormat, so Jackson's default LocalDateTime form
     * applies.
     */
    private LocalDateTime updateTime;

    private Integer isDeleted;
}
