/*
 * Carries the material information shown with a consumption detail. It holds the material ID, item
 * code, description, specification, unit and BigDecimal stock (rob). It also holds the job number,
 * the outbound type in default and English text, and a remark. It carries no consumed quantity.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 消耗物料明细的物料信息
 */
@Data
public class UnplannedConsumptionMaterialDetailInfoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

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
    private String remark;
}
