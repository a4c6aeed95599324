/*
 * MyBatis-Plus entity for table finance_bond_store, one row per ship bond store period with
 * carried, purchased, consumed and end-of-month balances; equals and hashCode include the
 * inherited BaseAssignIDEntity fields.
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
@TableName("finance_bond_store")
public class FinanceBondStoreEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    /**
     * shipName is stored on the row itself, next to shipId.
     */
    private String shipName;

    private Long shipId;

    private Integer year;

    private Integer month;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;

    /**
     * The amounts are held as BigDecimal, so adding them together introduces no binary rounding.
     */
    private BigDecimal balanceFromLastMonth;

    private BigDecimal purchased;

    private BigDecimal consumed;

    private BigDecimal cashBalanceEom;

    private String remark;

    private String status;
}
