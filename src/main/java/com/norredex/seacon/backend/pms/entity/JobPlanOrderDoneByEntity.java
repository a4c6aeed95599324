/*
 * Maps one person recorded as having done a job plan order to pms_job_plan_order_done_by. The row
 * links to the order by jobPlanOrderId and keeps the user's id, name and rank.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 工作清单完成人
 */
@Data
@TableName("pms_job_plan_order_done_by")
public class JobPlanOrderDoneByEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus generates the Long key on insert if none is set.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    /**
     * 主键
     */
    private Long id;

    /**
     * 工作清单ID
     */
    private Long jobPlanOrderId;

    /**
     * 完成人ID
     */
    private Long userId;

    /**
     * 完成人姓名
     */
    private String userName;

    /**
     * 职务
     */
    private String rank;
}
