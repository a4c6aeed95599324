/*
 * Holds one stock-movement row for a spare part as a plain serializable value object. The fields
 * cover the ship, equipment and part, the operation with its quantity and unit, the storage
 * location as room, shelf and box (each a number plus a name), the operator, and the linked
 * requisition, purchase order and task numbers. They also carry stock on hand before and after the
 * operation. Lombok's @Data generates the getters, setters, equals, hashCode and toString, so the
 * class has no logic of its own.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * <p>
 * 货品出入库记录
 * </p>
 */
@Data
public class SparePartsInventoryRecordPageVo implements Serializable {

    /**
     * Numeric ship key; shipName and shipNameEn below hold the Chinese and English display names
     * for that same ship.
     */
    private Long shipId;

    /**
     * 船舶中文名称
     */
    private String shipName;

    /**
     * 船舶英文名称
     */
    private String shipNameEn;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 零件号
     */
    private String partNumber;

    /**
     * 描述
     */
    private String itemDescription;

    /**
     * 类别
     */
    private String itemType;

    /**
     * 操作状态
     */
    private String operationStatus;

    /**
     * 操作
     */
    private String operation;

    /**
     * 操作en
     */
    private String operationEn;

    /**
     * 数量
     */
    private BigDecimal quantity;

    /**
     * 船舱no
     */
    private Long roomNo;

    /**
     * 船舱name
     */
    private String roomName;

    /**
     * 货架no
     */
    private Long shelfNo;

    /**
     * 货架name
     */
    private String shelfName;

    /**
     * 货柜no
     */
    private Long boxNo;

    /**
     * 货柜name
     */
    private String boxName;

    /**
     * 操作日期
     */
    private String createTime;

    /**
     * 操作人
     */
    private String creatBy;

    /**
     * 操作人
     */
    private String createName;

    /**
     * 操作人英文名
     */
    private String createNameEn;

    /**
     * 请购单号
     */
    private String requisitionNo;

    /**
     * 采购单号
     */
    private String poNo;

    /**
     * 入库流水号/出库流水号
     */
    private String taskNumber;


    /**
     * 相关类型
     */
    private String operationType;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 单位
     */
    private String uom;

    /**
     * 操作前当前ROB
     */
    private BigDecimal initialRob;

    /**
     * 操作后当前ROB
     */
    private BigDecimal afterRob;

    /**
     * 使用情况
     */
    private String quality;

    /**
     * 规格
     */
    private String specification;
}
