/*
 * Maps a table row that links a job plan order material item to an inventory record and the
 * quantity used.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("pms_job_plan_order_material_item_inventory")
@Data
public class JobPlanOrderMaterialItemInventoryEntity {

    /**
     * MyBatis-Plus assigns this id on insert when it is null.
     */
    @TableId(value = "id",type = IdType.ASSIGN_ID)
    private Long id;

    private Long jobPlanOrderMaterialItemId;

    private Long inventoryId;

    private Long useQuantity;

}
