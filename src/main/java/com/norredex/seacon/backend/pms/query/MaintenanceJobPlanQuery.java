/*
 * Query parameters for maintenance job plans, layered on BaseQueryParams, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString. Every field uses a boxed or
 * reference type, so any field can stay null when it is not set.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class MaintenanceJobPlanQuery extends BaseQueryParams {

    private Long shipId;
    private String equipmentType;
    private String equipmentCode;
    private String equipmentName;
    private Integer cyclingPattern;
    private Integer department;
    private Integer criticalToSafety;
    private Integer jobInterval;
    private Integer frequency;
    private String pic;
    /**
     * Due dates are kept as a list of strings, and nothing here sets their format or how many
     * entries it holds.
     */
    private List<String> jobDueDate;
    private Integer jobStatus;
    private Integer jobApprovalStatus;
    private Integer isTolerance;
    private String jobCodeOrTitle;
    /**
     * Several ship ids can be set next to the single shipId, and this class keeps no link between
     * the two.
     */
    private List<Long> shipIds;
    private List<String> roles;
    private Integer isLeader;
    private Integer isOverdue;
    private Integer isDueToday;
    private Integer isAlert;
    private Integer isCriticalOverdue;
    private Integer isCriticalDueToday;
    private Integer isCriticalAlert;
    private String language;
    private List<String> equipBaseCodes;
}
