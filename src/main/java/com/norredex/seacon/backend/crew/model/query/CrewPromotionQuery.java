/*
 * Promotion filter by vessel, rank before and after, and date; Lombok setters return this, so
 * calls can be chained.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;

/**
 * 船员晋升查询条件对象
 *
 */
@Data
@Accessors(chain = true)
public class CrewPromotionQuery  extends BaseQueryParams {

    private Long vesselId;

    private Long rankBefore;

    private Long rankAfter;

    private LocalDate promotionDate;

}
