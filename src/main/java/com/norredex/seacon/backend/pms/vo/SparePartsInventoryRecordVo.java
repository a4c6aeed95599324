/*
 * Holds one inventory record for an item on a ship: quantity, requisition, purchase order and task
 * references, operation status and type, storage location and remarks. Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SparePartsInventoryRecordVo {
    private Long id;
    private Long shipId;
    private Long itemId;
    private String itemType;
    private BigDecimal quantity;
    private String requisitionNo; // 领用单号
    private String poNo;
    private String taskNumber; // 任务号
    private String operationStatus;
    private String operationType;
    /**
     * Room, shelf and box numbers together locate the item.
     */
    private Long roomNo;         // 房间号
    private Long shelfNo;        // 几层
    private Long boxNo;          // 盒子号
    private String remarks;
}
