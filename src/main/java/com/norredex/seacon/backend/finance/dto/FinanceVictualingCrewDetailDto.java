/*
 * Carries one crew member's victualling entry for a ship, year and month: crew and rank names in
 * two languages, a start and end date, a day count, a rate and a monthly cost.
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
public class FinanceVictualingCrewDetailDto implements Serializable {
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
    /**
     * Both dates read and write in JSON as yyyy-MM-dd strings.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;
    private BigDecimal days;
    private BigDecimal standard;
    private BigDecimal monthlyCost;
    private String remark;
}
