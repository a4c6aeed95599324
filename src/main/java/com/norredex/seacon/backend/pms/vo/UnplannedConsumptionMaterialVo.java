/*
 * The slimmer consumed material line of an unplanned job: IDs, stock, job number, outbound type
 * code and remarks, without the material's descriptive fields or a quantity.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 非计划工作消耗物料展示对象
 */
@Data
public class UnplannedConsumptionMaterialVo implements Serializable {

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
     * 物料ID
     */
    private Long materialId;

    /**
     * 库存
     */
    private BigDecimal rob;

    /**
     * 工作编号
     */
    private String task;

    /**
     * 出库类型
     */
    private String outboundType;

    /**
     * 备注
     */
    private String remarks;
}
