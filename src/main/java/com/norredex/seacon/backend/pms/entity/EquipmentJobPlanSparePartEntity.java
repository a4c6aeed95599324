/*
 * Maps a pms_equipment_job_plan_spare_part row, adding a ship ID and serial number to the
 * ProductJobPlanSarePartEntity fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode ignore inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_equipment_job_plan_spare_part")
public class EquipmentJobPlanSparePartEntity extends ProductJobPlanSarePartEntity {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 设备编码
     */
    private String serialNumber;
}
