/*
 * MyBatis-Plus entity for table schedule_rank_task_plan_detail: a task placed on a weekday at a
 * time within a parent plan.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalTime;

/**
 * Because callSuper is true, equals and hashCode also compare the fields of BaseAssignIDEntity.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("schedule_rank_task_plan_detail")
public class ScheduleRankTaskPlanDetail extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long parentId;

    private Long taskId;

    private String weekDay;

    private LocalTime planTime;
}
