/*
 * A serializable view of one accident investigation team member, with a sort value and
 * Lombok-generated accessors, equals and hashCode.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * View of an accident investigation team member.
 */
@Data
public class AccidentInvestigateTeamVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private String memberName;
    private String position;
    private Integer sort;
}
