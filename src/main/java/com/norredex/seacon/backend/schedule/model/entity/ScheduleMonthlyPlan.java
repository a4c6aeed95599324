/*
 * MyBatis-Plus entity for the schedule_monthly_plan table, tied to a vessel, seafarer, seafarer
 * record and rank for one year and month; Lombok's chained setters return this.
 */
package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@Accessors(chain = true)
@TableName("schedule_monthly_plan")
public class ScheduleMonthlyPlan extends BaseAssignIDEntity {

    private Long vesselId;

    private Long seafarerId;

    private Long seafarerRecordId;

    private Long rankId;

    private Integer planYear;

    private Integer planMonth;

    private Long rankTaskPlanId;

    /**
     * MyBatis-Plus leaves this field out of SQL, so it holds detail rows only when code sets it
     * after loading the plan.
     */
    @TableField(exist = false)
    private List<ScheduleMonthlyPlanDetail> details;
}
