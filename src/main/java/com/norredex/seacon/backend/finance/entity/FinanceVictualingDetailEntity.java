/*
 * MyBatis-Plus entity for table finance_victualing_detail, one dated victualing line of a ship
 * with invoice, consumed and purchased amounts, balance, approver and remark.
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
@TableName("finance_victualing_detail")
public class FinanceVictualingDetailEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    /**
     * No year or month column exists here, unlike FinanceVictualingDetailDto.
     */
    private Long shipId;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate date;

    private String details;

    private String invoiceNo;

    private BigDecimal consumed;

    private BigDecimal purchased;

    private BigDecimal balance;

    private String approver;

    private String remark;

    /**
     * An Integer flag whose values this class does not constrain.
     */
    private Integer isLastMonthBalance;
}
