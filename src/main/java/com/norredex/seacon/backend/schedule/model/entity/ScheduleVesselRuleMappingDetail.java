/*
 * Holds one row of schedule_vessel_rule_mapping_detail for MyBatis-Plus; its fields repeat those
 * of ScheduleVesselRuleBaseDetail and add the isApplicable flag.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * Because callSuper is true, equals and hashCode also compare the fields of BaseAssignIDEntity,
 * not only the ones declared here.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("schedule_vessel_rule_mapping_detail")
public class ScheduleVesselRuleMappingDetail extends BaseAssignIDEntity {

    private Long parentId;

    private String ruleType;

    private BigDecimal periodHours;

    private BigDecimal ruleHours;

    private BigDecimal longestRestNum;

    private String calcSymbol;

    private String description;

    private Integer isApplicable;

}
