/*
 * Carries one spare parts storage request. The header holds ship, part, order, requisition, price,
 * specification and unit, shared by every line. Each entry in details gives one location's
 * quantity, type and quality. Specification appears both here and on each detail line.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

/**
 * 备件入库参数
 */
@Data
public class SparePartsInventoryStorageDto implements Serializable {

    /**
     * Fixed at 1 for serialization compatibility.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 备件ID
     */
    private Long itemId;

    /**
     * 订单号
     */
    private String poNo;

    /**
     * 申请单号
     */
    private String requisitionNo;

    /**
     * 单价
     */
    private BigDecimal unitPrice;

    /**
     * 规格
     */
    private String specification;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 单位
     */
    private Long unit;

    /**
     * 入库明细
     */
    private List<SparePartsInventoryDetailsDto> details;
}
