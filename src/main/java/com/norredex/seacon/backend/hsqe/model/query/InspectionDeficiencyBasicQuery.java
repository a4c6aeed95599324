/*
 * Holds the filters for searching inspection deficiencies by report, status, dates, position, ship
 * and warning or completion state; Lombok @Data generates the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class InspectionDeficiencyBasicQuery  extends BaseQueryParams {
    private String reportId;
    private String reportType;
    private String reportNo;
    private String severity;
    private String isMemo;

    private String status;
    private List<String> statusList;
    // 到期时间
    private List<String> expirationTimes;
    // 查询日期
    private List<String> queryDateList;
    // 创建时间
    private List<String> createDateList;

    //岸上或船上根据岗位查询
    private String officePositionCode;
    private String vesselPositionCode;
    //船ID
    private Long shipId;
    /**
     * Package-private, unlike the other fields, and starts as an empty list rather than null.
     */
    List<ShipAuditTypeEntity> permissions = new ArrayList<>();
    /**
     * Ships given as one string, separate from the numeric shipId.
     */
    private String shipIds;

    //整改到期预警
    private Integer expirationWarningStatus;
    //完成状态
    private Integer completeStatus;

}
