/*
 * Describes one storage position of a consumable by cabin, shelf and box ids and their display
 * names, with the stock and quantity held there.
 */
package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString; the quantities are BigDecimal so
 * they stay exact.
 */
@Data
public class UnplannedConsumptionMaterialDetailsLocationVo {
    /**
     * id
     */
    private Long id;

    /**
     * 消耗品id
     */
    private Long materialId;

    /**
     * 舱室id
     */
    private Long roomNo;

    /**
     * 舱室名称
     */
    private String roomName;

    /**
     * 货架id
     */
    private Long shelfNo;

    /**
     * 货架编码
     */
    private String shelfName;

    /**
     * 货箱id
     */
    private Long boxNo;

    /**
     * 货箱名称
     */
    private String boxName;

    /**
     * 库存
     */
    private BigDecimal stock;

    /**
     * 位置上的数量
     */
    private BigDecimal quantity;
}
