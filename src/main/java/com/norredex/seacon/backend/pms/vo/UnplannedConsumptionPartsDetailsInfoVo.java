/*
 * Holds the header data of an unplanned spare-part consumption: the part, its equipment and model,
 * the total outbound quantity, the work order, the status labels in two languages, and the reason.
 */
package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok supplies the accessors, equals, hashCode and toString.
 */
@Data
public class UnplannedConsumptionPartsDetailsInfoVo {
    /**
     * 备件id
     */
    private Long itemId;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 备件型号
     */
    private String partNumber;

    /**
     * 本次出库总数量
     */
    private BigDecimal rob;

    /**
     * 工单号
     */
    private String task;

    /**
     * 备件名称(中文)
     */
    private String itemDescription;

    /**
     * 使用状态(正常/不正常)
     */
    private String outboundType;

    /**
     * 出库类型(英文)
     */
    private String outboundTypeEn;

    /**
     * 出库事由
     */
    private String remark;


}
