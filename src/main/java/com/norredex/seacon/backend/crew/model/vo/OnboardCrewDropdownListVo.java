/*
 * A serializable bean of crew identity, rank and service dates; Lombok generates its accessors,
 * equals, hashCode, toString and no-argument constructor.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Onboard crew dropdown list
 */
@Data
@NoArgsConstructor
public class OnboardCrewDropdownListVo implements Serializable {

    private Long crewId;

    private String crewName;

    private String crewNameEn;


    /**
     * Onboard time
     *
     */
    private String onboardTime;

    private Long rankId;

    private String rankName;
    private String rankNameEn;

    /**
     * Date of sign on
     */
    private LocalDate dateOfSignOn;

    /**
     * Holds a date with no time or zone, like dateOfSignOn, whereas onboardTime is kept as a
     * String.
     */
    private LocalDate contractDueDate;

}
