/*
 * Holds one row of schedule_vessel_rule_base for MyBatis-Plus; Lombok generates the accessors, and
 * equality also compares the inherited fields.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@TableName("schedule_vessel_rule_base")
public class ScheduleVesselRuleBase extends BaseAssignIDEntity {

    private Long vesselId;

    private String ruleName;

    private String ruleNameEn;

    private String ruleGroupCode;

    private Integer version;

    /**
     * Kept as a plain Integer with no validation here, so null or any number is stored as given.
     */
    private Integer isUsed;

}
