/*
 * Maps a pms_product_job_plan_attachment row, linking a product code, model and job code to an
 * attachment name and file code.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("pms_product_job_plan_attachment")
public class ProductJobPlanAttachmentEntity {
    private String productCode;
    private String model;
    private String jobCode;
    private String attachmentName;
    private String fileCode;
}
