/*
 * MyBatis-Plus entity for table finance_bond_store_inventory, one stock item of a ship's bond
 * store in a given month, with received and expiry dates, quantities, unit price and subtotal.
 */
package com.norredex.seacon.backend.finance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_bond_store_inventory")
public class FinanceBondStoreInventoryEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Integer year;

    private Integer month;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate rcvdDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate expiryDate;

    private String description;

    private String unit;

    /**
     * Initial, consumed and remaining quantities are stored separately, and this class does not
     * derive the remaining quantity from the other two.
     */
    private BigDecimal initialQuantity;

    private BigDecimal consumedQuantity;

    private BigDecimal remainingQuantity;

    private BigDecimal unitPrice;

    /**
     * subtotal is a stored value and is not computed from unitPrice here.
     */
    private BigDecimal subtotal;

    private Integer isLastMonthBalance;
}
