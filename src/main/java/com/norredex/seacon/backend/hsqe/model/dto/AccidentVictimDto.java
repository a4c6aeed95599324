/*
 * Describes one casualty of an accident: a seafarerId reference next to the victim's name, rank
 * name, age and injury description, all held as plain values.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an accident casualty.
 */
@Data
public class AccidentVictimDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private Long seafarerId;
    private String victimName;
    private String rankName;
    private Integer age;
    private String injuryDescription;
}
