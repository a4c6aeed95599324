/*
 * Carries one non-conformity deficiency: report and plan references, ship, port and audit type,
 * codes, responsible persons, vessel, office and DPA pass times, verification details, master and
 * DPA comments, and rectification data.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionNcDeficiencyBasicDto
 */
@Data
public class InspectionNcDeficiencyBasicDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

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

    private Long deficiencyId;

    private Long equipmentId;

    private String equipmentValue;

    private LocalDateTime expirationTime;

    /**
     * vesselPositionId and officePositionId are Strings, while the responsible person fields next
     * to them are Long ids.
     */
    private String vesselPositionId;

    private Long vesselResponsibleId;

    private String officePositionId;

    private Long officeResponsibleId;

    private LocalDateTime vesselPassTime;

    private LocalDateTime officePassTime;

    private String basicDescription;

    private String deficiencyPhotoUrl;

    private String status;

    private String actionCode;

    private String findingSectionCode;

    private String findingCode;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private LocalDateTime dpaPassTime;

    private Long dpaId;

    private String natureNonComformity;

    private String verifyResult;

    private String verifiedBy;

    private LocalDateTime verifyDate;

    private String verification;

    private String masterUrl;

    private LocalDateTime masterCommentDate;

    private LocalDateTime dpaCommentDate;

    private String comment;

    private String source;

    private String verifiedByDict;

    private Long masterId;

    private String reportBy;

    /**
     * reportDate is a String, unlike the other dates in this class, so it is neither parsed nor
     * checked as a date.
     */
    private String reportDate;

    private LocalDateTime dateToRectify;

    private String limitOfRequirements;

    private String subModuleCode;

    private Long stepId;

    private String ncCode;

    private String ncCategory;

    private String pic;

    private Long suptId;

    private String deficiencyPhotoUrlPhoto;

    private String masterName;

    private String dpaSingUrl;

    private String suptName;

    /**
     * The reporter's role names are kept as two Strings, one plain and one with the En suffix.
     */
    private String reportByRoleNames;

    private String reportByRoleNamesEn;
}
