/*
 * SMS form entity extended with a list of SMS codes, exposed through Lombok accessors.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;

import java.util.List;

import lombok.Data;

@Data
public class EquipmentJobPlanSMSFormDto extends EquipmentJobPlanSMSFormEntity {
    List<String> smsCodeList;
}
