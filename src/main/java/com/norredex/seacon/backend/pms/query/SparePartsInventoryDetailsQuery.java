package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 备件库存明细查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SparePartsInventoryDetailsQuery extends BaseQueryParams {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 备件ID
     */
    private Long itemId;
}
