/*
 * Spare-part record extended with readable names and links resolved alongside the stored entity
 * fields, for display.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import lombok.Data;

/**
 * Lombok's generated equals and hashCode here use only the fields declared in this class, not
 * inherited entity fields.
 */
@Data
public class EquipmentSparePartVo extends EquipmentSparePartEntity {
    private String uomName;
    private String uomNameEn;

    private String unitName;

    private String materialName;

    private String hullNo;

    private String makerName;

    private String drawingUrl;
    private String serialNumber;
}
