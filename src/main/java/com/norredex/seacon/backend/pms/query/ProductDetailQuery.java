package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品(设备)查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProductDetailQuery extends BaseQueryParams {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 父编码
     */
    private String parentCode;

    /**
     * 是否关键设备
     */
    private Boolean critical;
}
