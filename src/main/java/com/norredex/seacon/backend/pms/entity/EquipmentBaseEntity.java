/*
 * Holds the four columns shared by equipment child rows: ship, product code, model and serial
 * number. It has no @TableName, so it only supplies inherited fields.
 */
package com.norredex.seacon.backend.pms.entity;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 设备唯一键: 船舶 + 设备编码 + 型号 + 序列号
 */
@Data
public class EquipmentBaseEntity implements Serializable {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 设备编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 序列号
     */
    private String serialNumber;
}
