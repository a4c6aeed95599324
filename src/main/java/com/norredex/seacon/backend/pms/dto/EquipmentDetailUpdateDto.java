/*
 * Equipment detail update payload that adds the previous model and serial number to the inherited
 * entity fields.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class EquipmentDetailUpdateDto extends EquipmentDetailEntity {
    String oldModel;
    String oldSerialNumber;
}
