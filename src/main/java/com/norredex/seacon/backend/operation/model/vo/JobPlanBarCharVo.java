/*
 * Count of job orders for one product code in one status.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;

/**
 * 工单状态柱状图：某设备某状态的工单数量.
 */
@Data
public class JobPlanBarCharVo {
    private String productCode;
    private Integer status;
    private Long amount;
}
