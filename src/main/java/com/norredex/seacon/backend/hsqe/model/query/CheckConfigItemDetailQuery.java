package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for check-list item detail lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CheckConfigItemDetailQuery extends BaseQueryParams {

    private Long itemId;
    private String name;
}
