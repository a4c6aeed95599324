/*
 * Holds the guest meal standards of one ship for a year and month as three separate BigDecimal
 * amounts for breakfast, lunch and dinner, with audit columns; setters chain.
 */
package com.norredex.seacon.backend.finance.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class FinanceVictualingGuestStandardVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    private BigDecimal breakfast;

    private BigDecimal lunch;

    private BigDecimal dinner;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
