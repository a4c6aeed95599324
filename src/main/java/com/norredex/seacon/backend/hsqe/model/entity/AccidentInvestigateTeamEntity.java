/*
 * MyBatis-Plus row mapping for hsqe_accident_investigate_team with Lombok accessors, chaining
 * setters, and equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_investigate_team table (accident investigation team member).
 */
@TableName("hsqe_accident_investigate_team")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentInvestigateTeamEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    private String memberName;
    private String position;
    /**
     * sort is a boxed Integer and stays null unless set, which ordering code must allow for.
     */
    private Integer sort;
}
