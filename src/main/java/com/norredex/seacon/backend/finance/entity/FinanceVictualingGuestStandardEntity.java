/*
 * MyBatis-Plus entity for table finance_victualing_guest_standard, holding breakfast, lunch and
 * dinner standard amounts for one ship, year and month; equals and hashCode include the inherited
 * fields.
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
@TableName("finance_victualing_guest_standard")
public class FinanceVictualingGuestStandardEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Integer year;

    private Integer month;

    /**
     * Each meal amount is an exact BigDecimal.
     */
    private BigDecimal breakfast;

    private BigDecimal lunch;

    private BigDecimal dinner;
}
