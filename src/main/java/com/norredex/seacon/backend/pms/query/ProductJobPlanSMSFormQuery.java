package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品工作计划SMS表单查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProductJobPlanSMSFormQuery extends BaseQueryParams {

    /**
     * 设备编码
     */
    private String equipmentCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 工作编码
     */
    private String jobCode;
}
