/*
 * Holds one investigation team member of an accident, with name and position as text and an
 * Integer sort value for the member's place in order.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * Transfer object of an accident investigation team member.
 */
@Data
public class AccidentInvestigateTeamDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private String memberName;
    private String position;
    private Integer sort;
}
