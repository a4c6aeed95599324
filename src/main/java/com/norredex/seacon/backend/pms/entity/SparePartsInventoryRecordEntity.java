/*
 * Maps each row of pms_spare_parts_inventory_record, one stock movement of a ship's item. Each row
 * holds the quantity, the requisition, order or task numbers, the operation type and status, the
 * location, and the fitted quantity before and after. Lombok's equals and hashCode skip inherited
 * fields, so two rows that differ only there compare equal.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * 备件库存流水表
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_spare_parts_inventory_record")
public class SparePartsInventoryRecordEntity extends BaseAssignIDEntity {

	/**
	 * Explicit serialization version; keeping it at 1 lets instances serialized before a
	 * compatible field change still deserialize.
	 */
	private static final long serialVersionUID = 1L;

    /** 船舶id */
    private Long shipId;

    /** 备件设备编码 */
    private Long itemId;

    /** 货物类型 */
    private String itemType;

    /** 数量 */
    private BigDecimal quantity;

    /** 申请单号 */
    private String requisitionNo;

    /** 采购订单号 */
    private String poNo;

    /** 维修单号 */
    private String taskNumber;

    /** 操作状态*/
    private String operationStatus;

    /** 操作类型*/
    private String operationType;

    /** 房间号 */
    private Long roomNo;

    /** 货架编号 */
    private Long shelfNo;

    /** 箱编号 */
    private Long boxNo;

    /** 备注*/
    private String remarks;

    /** 操作前备件配备数量 */
    private BigDecimal initialRob;

    /** 操作后备件配备数量 */
    private BigDecimal afterRob;

    /**质量*/
    private String quality;

    /** 规格*/
    private String specification;

    /** 价格 */
    private BigDecimal unitPrice;

}
