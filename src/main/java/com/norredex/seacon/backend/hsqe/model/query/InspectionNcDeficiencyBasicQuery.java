/*
 * Holds the filter values for a search over inspection report non-conformities and deficiencies,
 * on top of whatever BaseQueryParams supplies. Callers can narrow the search by report, severity,
 * source, status, dates, ship, the current and viewing user, audit-type permissions and PIC roles.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Data
public class InspectionNcDeficiencyBasicQuery extends BaseQueryParams {

    /**
     * 报告/评估ID
     */
    private String reportId;

    /**
     * 报告/评估类型
     */
    private String reportType;

    /**
     * 报告/评估编号
     */
    private String reportNo;


    /**
     * 严重等级
     */
    private String severity;

    /**
     *  来源
     */
    private String source;


    /**
     *  是否出备忘录
     */
    private String isMemo;


    /**
     * 状态
     */
    private String status;

    /**
     * 组合查询条件-日期情况
     */
    private List<String> queryDateList;

    /**
     * 组合查询条件-日期情况
     */
    private String queryDateStr;

    /**
     * 职位code
     */
    private String officePositionCode;

    /**
     * 船舶ID
     */
    private Long shipId;


    /**
     * 当前用户权限
     */
    List<ShipAuditTypeEntity> permissions = new ArrayList<>();

    /**
     * 当前查看用户账号
     */
    private Long currentViewUserId;

    /**
     * 当前登陆用户账号
     */
    private Long currentUser;

    /**
     * Ship identifiers are kept as one String here, unlike the Long shipId above; its format is
     * set by the code that fills and reads it.
     */
    private String shipIds;

    /**
     * 有效期警告状态
     */
    private Integer expirationWarningStatus;

    /**
     * 完成状态
     */
    private Integer completeStatus;

    /**
     * 展示状态
     */
    private List<String> viewStatus;

    /**
     * pic负责人角色
     */
    private Set<String> picRoles;

    /**
     * isCaption starts at 0 rather than null, so a query that never sets it still carries a
     * concrete value.
     */
    private Integer isCaption = 0;

}
