/*
 * Holds the heading data for a monthly plan: a name and a rank name, each with an English form,
 * sign-on and sign-off dates, a watchkeeper value, and the id and names of the linked rule.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Lombok generates getters, setters, toString and equals/hashCode over all fields, and chain =
 * true makes each setter return this, so setName(a).setRuleId(b) can be chained.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class ScheduleMonthlyPlanHeadVo implements Serializable {

    private String name;
    private String nameEn;
    private String rankName;
    private String rankNameEn;

    /**
     * Jackson writes and reads this date as yyyy-MM-dd, for example 2024-03-05.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate signOn;

    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate signOff;

    private Integer watchkeeper;

    private Long ruleId;
    private String ruleName;
    private String ruleNameEn;
}
