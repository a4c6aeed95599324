/*
 * Query parameters carrying ship, year and month on top of BaseQueryParams, with equals and
 * hashCode ignoring the inherited fields.
 */
package com.norredex.seacon.backend.finance.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class FinanceVictualingGuestDetailQuery extends BaseQueryParams {

    private Long shipId;

    private Integer year;

    private Integer month;
}
