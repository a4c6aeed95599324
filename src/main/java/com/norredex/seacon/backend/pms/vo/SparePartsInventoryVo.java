/*
 * Holds a ship item's stock figures (rob, normal, reconditioned and frozen amounts of each) plus
 * its room, shelf and box location. Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SparePartsInventoryVo {
    private Long id;
    private Long itemId;
    private Long shipId;

    private BigDecimal rob;
    private BigDecimal normalStock;
    private BigDecimal reconditionedStock;
    private BigDecimal freezeNormalStock;
    private BigDecimal freezeReconditionedStock;

    private Long roomNo;
    private Long shelfNo;
    private Long boxNo;
}
