/*
 * Holds one row of the schedule_rank_task_plan table for MyBatis-Plus, with Lombok generating the
 * accessors, equality and toString.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@TableName("schedule_rank_task_plan")
public class ScheduleRankTaskPlan extends BaseAssignIDEntity {

    private Long vesselId;

    /**
     * Month and year are separate Integer fields, and nothing here checks their range or rejects
     * null.
     */
    private Integer planMonth;

    private Integer planYear;

    private Long rankId;

    private String templateName;

}
