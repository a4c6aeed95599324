/*
 * Carries one inspection deficiency: its approval state, report and plan references, ship, port
 * and audit type, severity and codes, responsible persons on the vessel and in the office,
 * description, photos and status.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;

/**
 * InspectionDeficiencyBasicDto
 */
@Data
public class InspectionDeficiencyBasicDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long approvalId;

    private String currentApproveRole;

    private Integer approvalRole;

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
     * Three photo locations are held in separate String fields, while deficiencyFileList below
     * holds photo records as a list.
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

    private String mouCode;

    private String subModuleCode;

    private String operation;

    private String operationMemo;

    /**
     * ids is a single String, not a list, and this class does not fix its format.
     */
    private String ids;

    private List<InspectionDeficiencyPhotoDto> deficiencyFileList;
}
