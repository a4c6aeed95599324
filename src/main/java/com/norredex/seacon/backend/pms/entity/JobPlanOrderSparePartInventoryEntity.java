/*
 * Maps a table row that links a job plan order spare part to an inventory record, with normal and
 * reconditioned units counted separately.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("pms_job_plan_order_spare_part_inventory")
@Data
public class JobPlanOrderSparePartInventoryEntity {

    /**
     * MyBatis-Plus generates this id on insert when it is null.
     */
    @TableId(value = "id",type = IdType.ASSIGN_ID)
    private Long id;

    private Long jobPlanOrderSparePartId;

    private Long inventoryId;

    private Long normalQuantity;

    private Long reconditionedQuantity;

}
