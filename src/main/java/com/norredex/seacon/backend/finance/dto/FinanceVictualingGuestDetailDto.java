/*
 * Holds one guest meal entry for a ship, year and month: a date, port, guest and head count, plus
 * breakfast, lunch and dinner counts, each paired with its own standard rate, then a total and a
 * belong tag.
 */
package com.norredex.seacon.backend.finance.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * Lombok generates accessors, equals, hashCode and toString, and the setters chain.
 */
@Data
@Accessors(chain = true)
public class FinanceVictualingGuestDetailDto implements Serializable {
    private Long id;
    private Long shipId;
    private Integer year;
    private Integer month;
    /**
     * In JSON this date reads and writes as a yyyy-MM-dd string.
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
}
