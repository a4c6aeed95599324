/*
 * Maps one pms_product_job_plan_spare_part row that links a job, keyed by product code, model and
 * job code, to a spare part number and its planned quantity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * job plan 和 spare part 的关系
 */
@Data
@TableName(value = "pms_product_job_plan_spare_part")
public class ProductJobPlanSarePartEntity {

    private String productCode;

    private String model;

    private String jobCode;

    private String belongToModel;

    private String sparePartNumber;

    private Integer plannedQuantity;
}
