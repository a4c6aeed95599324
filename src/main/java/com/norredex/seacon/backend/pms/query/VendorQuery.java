package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 供应商查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VendorQuery extends BaseQueryParams {

    /**
     * 供应商名称
     */
    private String name;
}
