/*
 * Maps one material consumed by a job plan order to pms_job_plan_order_material_item. The row
 * links the order through jobOrderId and the material through materialItemId, and carries a Long
 * quantity that its Javadoc gives as the sum over storage locations.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 工作清单消耗物料
 */
@Data
@TableName("pms_job_plan_order_material_item")
public class JobPlanOrderMaterialItemEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus fills a generated Long key on insert when this is null.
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
     * 物料ID
     */
    private Long materialItemId;

    /**
     * 使用数量(各库位使用数量之和)
     */
    private Long quantity;

    /**
     * 备注
     */
    private String remark;
}
