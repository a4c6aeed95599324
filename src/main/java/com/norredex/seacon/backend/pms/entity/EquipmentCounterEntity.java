/*
 * Maps rows of pms_equipment_counter, linking a ship's equipment by product code, model and serial
 * number.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

// do not have tenant id !!!
@TableName("pms_equipment_counter")
@Data
public class EquipmentCounterEntity {
    private Long shipId; // 船舶ID
    private String productCode;
    private String model; // 型号
    private String serialNumber;
    private Long equipmentId; // 设备ID
    /**
     * Identify the equipment's parent item by product, model and serial number.
     */
    private String parentProduct;
    private String parentModel;
    private String parentSerialNumber;
    private String belongToModel;
}
