/*
 * Serializable Lombok @Data view of one inspection deficiency: report, plan, ship, location and
 * audit-type links, severity and codes, responsible positions on the vessel and in the office, up
 * to three photo URLs, workflow status and pass times.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionDeficiencyBasicVo
 */
@Data
public class InspectionDeficiencyBasicVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String currentApproveRole;

    private String reportId;

    private String reportNo;

    private Long planId;

    private Long shipId;

    private Long countryId;

    private Long portId;

    private Long auditTypeId;

    private String reportType;

    private String severity;

    private String isMemo;

    private String deficiencyCode;

    private String defectCode;

    private String defectCodeContent;

    private Long equipmentId;

    private String equipmentValue;

    private LocalDateTime expirationTime;

    private String vesselPositionCode;

    private Long vesselResponsibleId;

    private String officePositionCode;

    private Long officeResponsibleId;

    private String basicDescription;

    /**
     * Photos are held in three fixed URL slots, so this view carries at most three.
     */
    private String deficiencyPhotoUrl;

    private String deficiencyPhotoUrlTwo;

    private String deficiencyPhotoUrlThree;

    private String status;

    private String actionCode;

    private String findingSectionCode;

    private String findingCode;

    private LocalDateTime vesselPassTime;

    private LocalDateTime officePassTime;

    private String subModuleCode;

    private LocalDateTime createTime;

    private Long createBy;
}
