/*
 * MyBatis-Plus entity for table finance_provision_port, one provision purchase of a ship at a port
 * in a given year and month, with exchange rate and currency.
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
@TableName("finance_provision_port")
public class FinanceProvisionPortEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Integer year;

    private Integer month;

    private Long portId;

    /**
     * portName is stored on the row alongside portId.
     */
    private String portName;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate purchaseDate;

    private BigDecimal rate;

    private Integer isLastMonthBalance;

    private String currency;

    /**
     * Only a single fileName column exists, and the DTO's attachment list has no field here.
     */
    private String fileName;
}
