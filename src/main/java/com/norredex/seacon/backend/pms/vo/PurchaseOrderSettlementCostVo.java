/*
 * One cost line of a purchase order settlement: the cost type code with display and English
 * labels, currency, amount, exchange rate and converted amount. All money values are BigDecimal,
 * and the converted amount is carried as given, not computed here.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 采购订单结算的一项费用
 */
@Data
public class PurchaseOrderSettlementCostVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 采购订单ID
     */
    private Long orderId;

    /**
     * 费用类型
     */
    private String costType;

    /**
     * 费用类型名称
     */
    private String costTypeLabel;

    /**
     * 费用类型英文名称
     */
    private String costTypeLabelEn;

    /**
     * 币种
     */
    private String currency;

    /**
     * 金额
     */
    private BigDecimal amount;

    /**
     * 汇率
     */
    private BigDecimal exchangeRate;

    /**
     * 折算金额
     */
    private BigDecimal convertedAmount;

    /**
     * 备注
     */
    private String remark;
}
