/*
 * Carries the per-location stock of a spare part for an unplanned consumption, splitting both
 * current stock and this issue's outbound amount into normal and abnormal quantities.
 */
package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * The BigDecimal amounts keep stock figures exact, and Lombok adds the accessors.
 */
@Data
public class UnplannedConsumptionPartsDetailVo {
    private Long id;

    /**
     * 备件id
     */
    private Long partsId;

    /**
     * 舱室id
     */
    private Long roomNo;

    /**
     * 货架id
     */
    private Long shelfNo;

    /**
     * 货箱id
     */
    private Long boxNo;

    /**
     * 该位置的正常库存
     */
    private BigDecimal normalStock;

    /**
     * 该位置的不正常库存
     */
    private BigDecimal abnormalStock;

    /**
     * 该位置本次出库正常库存
     */
    private BigDecimal outNormalStock;

    /**
     * 该位置本次出库不正常库存
     */
    private BigDecimal outAbnormalStock;
}
