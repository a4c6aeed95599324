/*
 * Query parameters carrying ship and material ids alongside the inherited BaseQueryParams fields.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class MaterialInventoryDetailsQuery extends BaseQueryParams {
    private Long shipId;
    private Long materialId;
}
