/*
 * Maps one row of table pms_material_inventory_record, recording a single stock operation on a
 * ship's material: the quantity moved, the on-hand amounts before and after, the room, shelf and
 * box location, and links to a requisition, purchase order or task. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString from these fields.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 物资操作记录表
 */
@Data
@TableName("pms_material_inventory_record")
public class MaterialInventoryRecordEntity extends BaseAssignIDEntity {

    /**
     * Java serialization compares this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 物资ID
     */
    private Long materialId;

    /**
     * 操作数量
     */
    private BigDecimal quantity;

    /**
     * 领用单
     */
    private String requisitionNo;

    /**
     * 采购订单
     */
    private String poNo;

    /**
     * 任务编号
     */
    private String taskNumber;

    /**
     * 操作状态
     */
    private String operationStatus;

    /**
     * 操作类型
     */
    private String operationType;

    /**
     * 房间号
     */
    private Long roomNo;

    /**
     * 货架
     */
    private Long shelfNo;

    /**
     * 格口
     */
    private Long boxNo;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 操作前数量
     */
    private BigDecimal initialRob;

    /**
     * 操作后数量
     */
    private BigDecimal afterRob;

    /**
     * 模型
     */
    private String specification;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

    /**
     * 品牌制造商
     */
    private String brandManufacturer;

}
