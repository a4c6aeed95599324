/*
 * Maps a pms_equipment_job_plan_sms_form row, adding a ship ID and serial number to the
 * ProductJobPlanSMSFormEntity fields.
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
@TableName("pms_equipment_job_plan_sms_form")
public class EquipmentJobPlanSMSFormEntity extends ProductJobPlanSMSFormEntity {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 设备编码
     */
    private String serialNumber;
}
