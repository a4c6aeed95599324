package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 国家区号查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysAreaCodeQuery extends BaseQueryParams {

    /**
     * 区号
     */
    private String countryCode;

    /**
     * 国家名称(中/英)
     */
    private String countryName;

    /**
     * ISO代码
     */
    private String isoCode;

    /**
     * 状态
     */
    private Integer status;
}
