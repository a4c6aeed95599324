/*
 * MyBatis-Plus entity for table finance_provision_inventory, one product line carrying
 * provisionPortId, names, currency, price, unit and the begin, end and consumed quantities with
 * their total amounts.
 */
package com.norredex.seacon.backend.finance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_provision_inventory")
public class FinanceProvisionInventoryEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long provisionPortId;

    private String productName;

    private String productNameCn;

    private String currency;

    /**
     * Price and totals are BigDecimal, and the quantities and amounts are stored as given rather
     * than recomputed in this class.
     */
    private BigDecimal price;

    private String unit;

    private BigDecimal beginQuantity;

    private BigDecimal beginTotalAmount;

    private BigDecimal endQuantity;

    private BigDecimal endTotalAmount;

    private BigDecimal consumedQuantity;

    private BigDecimal consumedTotalAmount;
}
