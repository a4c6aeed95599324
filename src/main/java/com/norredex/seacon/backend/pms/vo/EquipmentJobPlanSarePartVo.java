/*
 * Adds item description, unit and drawing details to the job plan spare part entity.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality compares only these six added fields; inherited entity fields are ignored.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class EquipmentJobPlanSarePartVo extends EquipmentJobPlanSparePartEntity {
    private String itemDescription;
    private Integer unit;
    private String unitName;
    private String drawingNumber;
    private String drawing;
    private String specification;
}
