/*
 * Adds display names for the equipment's related records to the detail entity.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only these six names, not the inherited entity fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EquipmentDetailVo extends EquipmentDetailEntity {
    private String safetyLevelName;
    private String productTypeName;
    private String locationName;
    private String parentProductName;
    private String className;
    private String equipmentStatusName;
}
