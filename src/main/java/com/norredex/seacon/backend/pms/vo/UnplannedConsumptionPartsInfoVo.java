/*
 * One consumed spare part row of an unplanned job for listing: line, job and part IDs, equipment
 * name, part number and name, stock and consumed quantity as BigDecimal, the job number and
 * remarks.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 非计划工作消耗备件列表行
 */
@Data
public class UnplannedConsumptionPartsInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 非计划工作ID
     */
    private Long basicId;

    /**
     * 备件ID
     */
    private Long itemId;

    /**
     * 设备名称
     */
    private String equipmentName;

    /**
     * 备件号
     */
    private String partNumber;

    /**
     * 备件名称
     */
    private String itemDescription;

    /**
     * 库存
     */
    private BigDecimal rob;

    /**
     * 消耗数量
     */
    private BigDecimal quantity;

    /**
     * 工作编号
     */
    private String task;

    /**
     * 备注
     */
    private String remarks;
}
