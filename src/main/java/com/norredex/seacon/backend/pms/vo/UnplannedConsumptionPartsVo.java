/*
 * The slimmer spare part consumption line: line, job and part IDs, BigDecimal stock, job number
 * and remarks, with no part description or consumed quantity.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 非计划工作消耗备件展示对象
 */
@Data
public class UnplannedConsumptionPartsVo implements Serializable {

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
     * 库存
     */
    private BigDecimal rob;

    /**
     * 工作编号
     */
    private String task;

    /**
     * 备注
     */
    private String remarks;
}
