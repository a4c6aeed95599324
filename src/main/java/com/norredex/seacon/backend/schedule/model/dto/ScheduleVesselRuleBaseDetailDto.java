/*
 * Input form for one line of a vessel rule base: a rule type, the period and rule hours as
 * BigDecimal, a longest-rest figure, a comparison symbol held as a string and a description, plus
 * audit fields.
 */
package com.norredex.seacon.backend.schedule.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class ScheduleVesselRuleBaseDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long parentId;

    private String ruleType;

    private BigDecimal periodHours;

    private BigDecimal ruleHours;

    private BigDecimal longestRestNum;

    private String calcSymbol;

    private String description;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;
}
