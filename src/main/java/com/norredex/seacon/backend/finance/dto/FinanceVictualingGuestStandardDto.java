package com.norredex.seacon.backend.finance.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 【财务模块】每日伙食费标准记录表  Dto
 *
 */
@Data
@Accessors(chain = true)
public class FinanceVictualingGuestStandardDto implements Serializable {

    /**
     * 主键ID
     */
    private Long id;
    /**
     * 船舶ID
     */
    private Long shipId;
    /**
     * 年
     */
    private Integer year;
    /**
     * 月
     */
    private Integer month;
    /**
     * 早餐金额
     */
    private BigDecimal breakfast;
    /**
     * 午餐金额
     */
    private BigDecimal lunch;
    /**
     * 晚餐金额
     */
    private BigDecimal dinner;
}
