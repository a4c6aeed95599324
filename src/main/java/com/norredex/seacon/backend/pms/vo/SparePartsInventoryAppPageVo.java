/*
 * Holds one row of a spare-part inventory page: the ship and equipment a part belongs to, its
 * number, name and specification, its stock held as BigDecimal, and the stock type, criticality
 * and minimum stock, which are kept as strings.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field; with no
 * serialVersionUID declared, the JVM computes one from the class shape.
 */
@Data
public class SparePartsInventoryAppPageVo implements Serializable {

    /**
     * 备件id
     */
    private Long itemId;

    /**
     * 所在船的id
     */
    private Long shipId;

    /**
     * 所在船的名称
     */
    private String shipName;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 设备编码
     */
    private String equipmentCode;

    /**
     * 备件号
     */
    private String partNumber;

    /**
     * 备件名称
     */
    private String itemDescription;

    /**
     * 规格型号
     */
    private String specification;

    /**
     * 备件库库存
     */
    private BigDecimal rob;

    /**
     * 库存类型
     */
    private String robType;

    /**
     * 关键备件类型
     */
    private String isCriticalType;

    /**
     * 备件是否关键
     */
    private String critical;

    /**
     * 最小库存
     */
    private String minStock;
}
