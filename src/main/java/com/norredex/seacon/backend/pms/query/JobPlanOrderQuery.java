/*
 * Carries job-plan order filter fields as a Lombok @Data bean extending BaseQueryParams, with
 * Lombok generating the accessors.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

@Data
public class JobPlanOrderQuery extends BaseQueryParams {

    private Long shipId;
    private Integer department;

    private String equipmentType;
    private String equipmentCode;
    private String equipmentName;
    /**
     * A Boolean, so it can be null, unlike the Integer criticalToSafety in JobApprovalQuery.
     */
    private Boolean criticalToSafety;
    @DateTimeFormat(pattern= "yyyy-MM-dd")
    List<LocalDate> jobDoneDates;
    private String jobCodeOrTitle;
    private String completeContent;
    /**
     * 是否我的工单
     */
    private Integer isMine;
    /**
     * A Set, so duplicate role codes collapse to one entry.
     */
    private Set<String> roleCodes;

    /**
     * 计划id
     */
    private Long planId;

    /**
     * 工单状态
     */
    private Integer status;

    /**
     * 关联角色
     */
    private List<String> roles;

    private Integer isLeader;

    private Long userId;

    /**
     * 查询多语言
     */
    private String language;

    /**
     * 工单状态列表
     */
    private List<Integer> statusList = new ArrayList<>();


}
