/*
 * Holds the filter fields for PeriodicalReviewOffice lists, by report number, status, ship and a
 * start and end pair, added to the inherited BaseQueryParams fields.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter and paging parameters of PeriodicalReviewOffice.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PeriodicalReviewOfficeQuery extends BaseQueryParams {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportNo;

    private String status;

    private Long shipId;

    /**
     * start and end are Strings, so no date format is checked here.
     */
    private String start;

    private String end;
}
