/*
 * Equipment tree node built on a product code entity, adding model and serial links to its parent
 * and per-node flags.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import lombok.Data;

@Data
public class EquipmentTreeVo extends ProductCodeEntity {
    String model;
    String parentModel;
    Long shipId;
    String serialNumber;
    String parentSerialNumber;

    String belongToModel;
    Boolean ifLeaf;
    Boolean canAddChild;
    Boolean canEdit;
    Boolean canDelete;
    Long   equipmentId;
    Boolean ifActive;
}
