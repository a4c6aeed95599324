/*
 * Count of job orders in one status, with Chinese and English names.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;

/**
 * 工单状态饼图：某状态的工单数量.
 */
@Data
public class JobPlanPieChartVo {
    private Integer status;
    private String statusName;
    private String statusNameEn;
    private Long amount;
}
