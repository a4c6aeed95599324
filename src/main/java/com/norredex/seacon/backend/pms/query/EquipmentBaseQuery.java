package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备子表(规格、状态、检验等)查询条件, 按船舶与设备唯一键过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EquipmentBaseQuery extends BaseQueryParams {

    /**
     * 船舶ID
     */
    private Long shipId;

    /**
     * 设备编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 序列号
     */
    private String serialNumber;
}
