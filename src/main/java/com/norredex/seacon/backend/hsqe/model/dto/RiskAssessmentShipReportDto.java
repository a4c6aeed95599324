/*
 * Holds one ship risk-assessment report in a single mutable bean, combining paging inputs, report
 * fields, audit columns, risk levels and per-user edit, approve and submit flags; Lombok's @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class RiskAssessmentShipReportDto implements Serializable {

    /**
     * Fixed so Java serialization keeps accepting instances after recompiles that leave the fields
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Integer pageNum;

    private Integer pageSize;
    private Integer deptType;
    private Integer status;
    private Long baseId;
    private Long submitId;
    private Long approverId;

    private Long projectId;
    private Long shipId;
    private String shipName;
    private String projectNo;
    private String vesselCategory;
    private String reportNo;
    private String returnReason;
    private String raOperation;
    private String operation;
    private String shipPosition;
    private String description;
    private String note;
    private Integer workType;

    /**
     * Jackson writes and parses this as a text in this pattern rather than its default form.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime estimatedTime;

    private Long createBy;
    private String createRole;
    private LocalDateTime createTime;
    private Long updateBy;
    private Integer isDeleted;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime updateTime;
    private String subModuleCode;

    private Boolean canEdit;
    private Boolean canApprove;
    private Boolean canSubmit;

    private Integer maxRisk;
    private Integer shipMaxRisk;

    private String saveType;
    private String source;
    private String dataEdition;
}
