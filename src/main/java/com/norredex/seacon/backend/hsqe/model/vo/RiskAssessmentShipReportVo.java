/*
 * Serializable Lombok @Data view of a ship risk assessment report, joining the report's own fields
 * with its project's operation text and display data: the canSubmit, canEdit and canApprove flags,
 * and status and role names in two languages.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * RiskAssessmentShipReportVo
 */
@Data
public class RiskAssessmentShipReportVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long baseId;

    private Long shipId;

    private Long approverId;

    private String reportNo;

    private String raOperation;

    private String shipPosition;

    private String description;

    private String note;

    private Integer workType;

    private LocalDateTime estimatedTime;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private Integer isDeleted;

    private LocalDateTime updateTime;

    private String subModuleCode;

    private Integer status;

    private Long projectId;

    private String operation;

    private String operationEnglish;

    private String operationChinese;

    private String returnReason;

    private Integer deptType;

    private String createRole;

    private String currentApproveRole;

    private LocalDateTime approvalTime;

    private Long submitId;

    /**
     * There are two risk maxima, one general and one for the ship; both are Integer, so null means
     * not yet set.
     */
    private Integer maxRisk;

    private Integer shipMaxRisk;

    /**
     * Boolean wrappers without defaults, so they are null unless filled, unlike SmsFileVo's flags
     * that start false.
     */
    private Boolean canSubmit;

    private Boolean canEdit;

    private Boolean canApprove;

    private String statusName;

    private String statusNameEn;

    private String roleName;

    private String roleNameEn;
}
