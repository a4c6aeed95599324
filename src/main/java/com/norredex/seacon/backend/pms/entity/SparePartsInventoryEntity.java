/*
 * Maps each row of pms_spare_parts_inventory, the stock of one spare part on one ship: the fitted
 * quantity, normal and reconditioned stock with their frozen parts, and the storage location.
 * Lombok's equals and hashCode skip the inherited fields. The room, shelf and box numbers use the
 * ALWAYS update strategy, so an update writes them even when null and can clear a location.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * 备件库存信息表
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("pms_spare_parts_inventory")
public class SparePartsInventoryEntity extends BaseAssignIDEntity {

	/**
	 * Explicit serialization version; if it is changed, Java deserialization rejects previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 1L;

		/** 备件设备编码 */
		private Long itemId;

		/** 船舶id */
		private Long shipId;

	    /**
	     * 配备数量
	     */
		private BigDecimal rob;

	    /**
	     * 正常库存
	     */
		private BigDecimal normalStock;

	    /**
	     * 修复库存
	     */
		private BigDecimal reconditionedStock;

	    /**
	     * 正常库存冻结
	     */
		private BigDecimal freezeNormalStock;

	    /**
	     * 修复库存冻结
	     */
		private BigDecimal freezeReconditionedStock;

	/**
	 * 房间号
	 */
	@TableField(updateStrategy = FieldStrategy.ALWAYS,value="room_no")
	private Long roomNo;

	/**
	 * 货架编号
	 */
	@TableField(updateStrategy = FieldStrategy.ALWAYS,value = "shelf_no")
	private Long shelfNo;

	/**
	 * 箱编号
	 */
	@TableField(updateStrategy = FieldStrategy.ALWAYS,value ="box_no")
	private Long boxNo;

	/** 规格*/
	private String specification;

	/**
	 * 质量
	 */
	private String quality;

}
