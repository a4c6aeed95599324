package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 物料 VO
 *
 */
@Data
public class MaterialInventoryVo {
    /**
     * 主键id
     */
    private Long id;
    /**
     * 物料id
     */
    private Long materialId;
    /**
     * 船舶id
     */
    private Long shipId;
    /**
     * 库存量
     */
    private BigDecimal quantity;
    /**
     * 冻结量
     */
    private BigDecimal freezeQuantity;


    /**
     * 冷藏室
     */
    private Long roomNo;
    /**
     * 货架
     */
    private Long shelfNo;
    /**
     * 盒号
     */
    private Long boxNo;

}
