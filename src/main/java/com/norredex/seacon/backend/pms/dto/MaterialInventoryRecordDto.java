/*
 * Records one stock movement of a material on a ship: quantity moved, requisition, order and task
 * references, room, shelf and box location IDs, and stock before and after. Nothing here checks
 * that initialRob, quantity and afterRob agree. Unlike the spare parts record, it has
 * brandManufacturer but no itemType or quality, and it keys the material by materialId.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 物料库存变动记录
 */
@Data
public class MaterialInventoryRecordDto implements Serializable {

    /**
     * Fixed at 1. createBy and updateBy here are Strings, whereas MaterialUnitDto holds them as
     * Long.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 物料ID
     */
    private Long materialId;

    /**
     * 数量
     */
    private BigDecimal quantity;

    /**
     * 申请单号
     */
    private String requisitionNo;

    /**
     * 订单号
     */
    private String poNo;

    /**
     * 工作编号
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
     * 备注
     */
    private String remarks;

    /**
     * 变动前库存
     */
    private BigDecimal initialRob;

    /**
     * 变动后库存
     */
    private BigDecimal afterRob;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

    /**
     * 品牌/制造商
     */
    private String brandManufacturer;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;
}
