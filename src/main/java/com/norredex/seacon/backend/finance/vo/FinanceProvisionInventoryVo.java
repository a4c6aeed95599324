/*
 * Serializable view of one provision inventory product line that carries the entity's quantities
 * and amounts plus id, creator, updater, timestamps and isDeleted.
 */
package com.norredex.seacon.backend.finance.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class FinanceProvisionInventoryVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long provisionPortId;

    private String productName;

    private String productNameCn;

    private String currency;

    private BigDecimal price;

    private String unit;

    private BigDecimal beginQuantity;

    private BigDecimal beginTotalAmount;

    private BigDecimal endQuantity;

    private BigDecimal endTotalAmount;

    private BigDecimal consumedQuantity;

    private BigDecimal consumedTotalAmount;

    /**
     * createBy is a Long and updateBy is a String, and the LocalDateTime timestamps carry no JSON
     * pattern, so their form follows the Jackson configuration.
     */
    private Long createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
