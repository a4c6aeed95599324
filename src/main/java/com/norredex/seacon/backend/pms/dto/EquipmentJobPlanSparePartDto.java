/*
 * Spare part entity extended with a list of part numbers, exposed through Lombok-generated getters
 * and setters.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;

import java.util.List;

import lombok.Data;

@Data
public class EquipmentJobPlanSparePartDto extends EquipmentJobPlanSparePartEntity {
    List<String> partNumberList; // 备件编号 List
}
