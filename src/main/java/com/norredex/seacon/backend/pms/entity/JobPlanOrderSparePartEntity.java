/*
 * Maps one spare part consumed by a job plan order to pms_job_plan_order_spare_part. The row links
 * the order through jobOrderId and the equipment spare part through equipmentSparePartId, and
 * holds a Long total quantity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 工作清单消耗备件
 */
@Data
@TableName("pms_job_plan_order_spare_part")
public class JobPlanOrderSparePartEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus assigns a generated Long key on insert if the field is null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    /**
     * 主键
     */
    private Long id;

    /**
     * 工作清单ID
     */
    private Long jobOrderId;

    /**
     * 设备备件ID
     */
    private Long equipmentSparePartId;

    /**
     * 使用数量(各库位正常与修复数量之和)
     */
    private Long quantity;

    /**
     * 备注
     */
    private String remark;
}
