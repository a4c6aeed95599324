/*
 * Carries job-plan approval filter fields as a Lombok @Data bean extending BaseQueryParams.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.util.List;

import lombok.Data;

@Data
public class JobPlanApprovalQuery extends BaseQueryParams {

    private Long shipId;
    /**
     * An Integer here, unlike the String approvalType in JobApprovalQuery.
     */
    private Integer approvalType;
    private Integer year;
    private Integer status;
    private List<Long> shipIds;
    private Integer department;

}
