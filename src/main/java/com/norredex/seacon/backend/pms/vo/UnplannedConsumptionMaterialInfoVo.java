/*
 * Holds one consumed material row of an unplanned job for listing: line and job IDs, and the
 * material with code, description, specification and unit. It also has stock and consumed quantity
 * as BigDecimal, the job number, outbound type in both forms and remarks. The note field is named
 * remarks here but remark in the detail info view.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 非计划工作消耗物料列表行
 */
@Data
public class UnplannedConsumptionMaterialInfoVo implements Serializable {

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
     * 物料编码
     */
    private String itemCode;

    /**
     * 物料描述
     */
    private String itemDescription;

    /**
     * 规格
     */
    private String specification;

    /**
     * 单位
     */
    private String unitName;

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
     * 出库类型
     */
    private String outboundType;

    /**
     * 出库类型(英文)
     */
    private String outboundTypeEn;

    /**
     * 备注
     */
    private String remarks;
}
