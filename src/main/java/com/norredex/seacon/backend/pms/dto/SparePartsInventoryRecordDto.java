/*
 * Records one stock movement of a spare part on a ship: quantity, document references, room, shelf
 * and box location, and stock before and after. These three amounts are BigDecimal, and the class
 * does not check them against one another. itemType is a String, so normal and repaired stock
 * compare as the text "0" and "1". Compared with the material record, it adds quality and itemType
 * and lacks brandManufacturer.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 备件库存变动记录
 */
@Data
public class SparePartsInventoryRecordDto implements Serializable {

    /**
     * Fixed at 1 so serialized records stay readable after compatible field changes.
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
     * 备件ID
     */
    private Long itemId;

    /**
     * 库存类型: 0 正常, 1 修复
     */
    private String itemType;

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
     * 质量
     */
    private String quality;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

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
