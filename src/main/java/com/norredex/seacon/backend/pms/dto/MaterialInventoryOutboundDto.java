package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * DTO: 库存出库指令数据。
 */
@Data
public class MaterialInventoryOutboundDto {

    /**
     * 物料编号。
     */
    private Long materialId;

    /**
     * 目标船只编号。
     */
    private Long shipId;

    /**
     * 关联的任务编号。
     */
    private String taskNumber;

    /**
     * 入库类型。
     */
    private String inboundType;

    /**
     * 出库数量。
     */
    private BigDecimal quantity;

    /**
     * 冻结数量。
     */
    private BigDecimal freezeQuantity;

    /**
     * 库房号。
     */
    private Long roomNo;

    /**
     * 货架号。
     */
    private Long shelfNo;

    /**
     * 箱位号。
     */
    private Long boxNo;

    /**
     * 备注。
     */
    private String remarks;

    /**
     * 初始入库量。
     */
    private BigDecimal initStock;

}
