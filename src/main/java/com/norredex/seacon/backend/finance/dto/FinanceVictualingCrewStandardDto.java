/*
 * Serializable carrier for a ship's crew victualing standard in one year and month.
 */
package com.norredex.seacon.backend.finance.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@Accessors(chain = true)
public class FinanceVictualingCrewStandardDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Integer year;

    private Integer month;

    /**
     * The standard amount as an exact BigDecimal, sent together with the updateDetailData flag
     * below.
     */
    private BigDecimal standard;

    /** 为 1 时同步更新当月船员伙食明细 */
    private Integer updateDetailData;
}
