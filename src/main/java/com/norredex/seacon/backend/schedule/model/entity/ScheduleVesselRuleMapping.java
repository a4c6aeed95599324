/*
 * Holds one row of schedule_vessel_rule_mapping for MyBatis-Plus; Lombok generates the accessors,
 * and equality includes the inherited fields.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

@EqualsAndHashCode(callSuper = true)
@Data
@TableName("schedule_vessel_rule_mapping")
public class ScheduleVesselRuleMapping extends BaseAssignIDEntity {

    private Long vesselId;

    private Long rule;

    /**
     * LocalDate carries no time or zone, and nothing here checks that dateFrom falls before
     * dateTo.
     */
    private LocalDate dateFrom;

    private LocalDate dateTo;

    private Integer isEnable;

    private Integer isMain;

}
