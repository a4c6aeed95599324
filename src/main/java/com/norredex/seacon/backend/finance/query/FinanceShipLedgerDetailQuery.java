/*
 * Query parameters for ship ledger entries: BaseQueryParams plus a ship and a date range, with
 * equals and hashCode ignoring the inherited fields.
 */
package com.norredex.seacon.backend.finance.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.time.LocalDate;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class FinanceShipLedgerDetailQuery extends BaseQueryParams {

    private Long shipId;

    /**
     * Both bounds arrive as yyyy-MM-dd JSON strings.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate startDate;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate endDate;
}
