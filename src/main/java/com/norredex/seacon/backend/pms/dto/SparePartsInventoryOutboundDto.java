package com.norredex.seacon.backend.pms.dto;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 船舶备件库存出库 DTO
 */
@Data
public class SparePartsInventoryOutboundDto {
    
    /**
     * 备件 ID
     */
    private Long itemId;
    
    /**
     * 船舶ID
     */
    private Long shipId;
    
    /**
     * 任务编号
     */
    private String taskNumber;
    
    /**
     * 入库类型
     */
    private String inboundType;
    
    /**
     * 物料类型
     */
    private String itemType;
    
    /**
     * 数量
     */
    private BigDecimal quantity;
    
    /**
     * 位置 - 房间号
     */
    private Long roomNo;
    
    /**
     * 位置 - 架子号
     */
    private Long shelfNo;
    
    /**
     * 位置 - 盒号
     */
    private Long boxNo;
    
    /**
     * 备注
     */
    private String remarks;
    
    /**
     * 初始库存
     */
    private BigDecimal initStock;
    
    /**
     * 规格
     */
    private String specification;
    
    /**
     * 品质
     */
    private String quality;
}
