/*
 * Maps the history table pms_job_plan_order_his with every field inherited from
 * JobPlanOrderEntity, so a copied row can keep the same id. Equality includes the inherited
 * fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工作清单历史: 与工作清单同结构, 同 id
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_job_plan_order_his")
public class JobPlanOrderHisEntity extends JobPlanOrderEntity {

    @Serial
    private static final long serialVersionUID = 1L;


}
