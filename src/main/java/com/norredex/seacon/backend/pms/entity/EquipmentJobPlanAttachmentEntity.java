/*
 * Maps rows of pms_equipment_job_plan_attachment through MyBatis-Plus, adding a ship id and serial
 * number to the inherited attachment fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("pms_equipment_job_plan_attachment")
public class EquipmentJobPlanAttachmentEntity extends ProductJobPlanAttachmentEntity {

    private Long shipId;
    private String serialNumber;
}
