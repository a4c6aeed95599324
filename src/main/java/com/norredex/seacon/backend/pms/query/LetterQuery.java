package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务信函查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LetterQuery extends BaseQueryParams {

    /**
     * 设备编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 信函名称
     */
    private String letterName;
}
