/*
 * One location line of a material consumption. materialId names the consumption line, not the
 * material itself. stock is what the location holds and quantity what leaves it.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 非计划工作消耗物料库位明细参数
 */
@Data
public class UnplannedConsumptionMaterialDetailDto implements Serializable {

    /**
     * Fixed at 1 for serialization compatibility.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 消耗物料行ID
     */
    private Long materialId;

    /**
     * 房间
     */
    private Long roomNo;

    /**
     * 货架
     */
    private Long shelfNo;

    /**
     * 箱位
     */
    private Long boxNo;

    /**
     * 库位库存
     */
    private BigDecimal stock;

    /**
     * 出库数量
     */
    private BigDecimal quantity;
}
