/*
 * Carries job-approval filter fields as a Lombok @Data bean extending BaseQueryParams; Lombok
 * generates the accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.util.List;

import lombok.Data;

/**
 * 工单审批查询条件
 *
 */
@Data
public class JobApprovalQuery extends BaseQueryParams {

    private Long shipId;
    private String equipmentType;
    private String equipmentCode;
    private String equipmentName;
    private Integer criticalToSafety;
    private String approvalType;
    private List<Long> ships;
    /**
     * Kept as strings, so no date parsing happens here.
     */
    private List<String> reportDate;
}
