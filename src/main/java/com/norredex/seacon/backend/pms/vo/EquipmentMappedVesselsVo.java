/*
 * Lists one ship equipment record that a product is mapped to: the ship ID with its name and
 * English name, the equipment ID, product code and name, model, serial number and an integer
 * equipment status.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 产品已映射到的船舶设备
 */
@Data
public class EquipmentMappedVesselsVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 船名
     */
    private String shipName;

    /**
     * 船名(英文)
     */
    private String shipNameEn;

    /**
     * 设备ID
     */
    private Long equipmentId;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 型号
     */
    private String model;

    /**
     * 序列号
     */
    private String serialNumber;

    /**
     * 设备状态
     */
    private Integer equipmentStatus;
}
