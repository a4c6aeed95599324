/*
 * Holds one row of schedule_vessel_rule_base_detail for MyBatis-Plus, with the same fields as
 * ScheduleVesselRuleMappingDetail except isApplicable.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

@EqualsAndHashCode(callSuper = true)
@Data
@TableName("schedule_vessel_rule_base_detail")
public class ScheduleVesselRuleBaseDetail extends BaseAssignIDEntity {

    private Long parentId;

    private String ruleType;

    /**
     * The hour fields use BigDecimal, so fractional amounts keep an exact decimal scale instead of
     * being rounded as binary floating-point values.
     */
    private BigDecimal periodHours;

    private BigDecimal ruleHours;

    private BigDecimal longestRestNum;

    private String calcSymbol;

    private String description;

}
