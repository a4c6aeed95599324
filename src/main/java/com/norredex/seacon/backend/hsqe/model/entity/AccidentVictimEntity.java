/*
 * MyBatis-Plus row mapping for hsqe_accident_victim with Lombok accessors, chaining setters, and
 * equals/hashCode including inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_victim table (accident casualty).
 */
@TableName("hsqe_accident_victim")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentVictimEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    private Long seafarerId;
    /**
     * Name and rank are their own columns beside seafarerId, not read through it.
     */
    private String victimName;
    private String rankName;
    /**
     * age is a boxed Integer with no range check.
     */
    private Integer age;
    private String injuryDescription;
}
