/*
 * Extends the equipment job plan entity with display-ready data for one plan: paired local and
 * English names for each coded field, person-in-charge details, status and alert values, the
 * linked job order, extension request data, and permission flags.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDate;

/**
 * Lombok generates accessors and toString; equals and hashCode compare only fields declared here,
 * so two objects differing only in inherited entity fields are equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class MaintenanceJobPlanVo extends EquipmentJobPlanEntity {

    private Long planId;

    private String shipName;

    private String shipNameEn;

    private String jobTypeName;

    private String jobTypeNameEn;

    private String maintenanceTypeName;

    private String maintenanceTypeNameEn;

    private String departmentName;

    private String departmentNameEn;

    private String jobPriorityName;

    private String jobPriorityNameEn;

    private String scheduleTypeName;

    private String scheduleTypeNameEn;

    private String jobAssignedToName;

    private String jobAssignedToNameEn;

    private String frequencyName;

    private String frequencyNameEn;

    /**
     * Holds the full role record, while picName and picNameEn carry separate display strings.
     */
    private UserVesselRolesVo picInfo;

    private String picName;

    private String picNameEn;

    private String jobStatusName;

    private String jobStatusNameEn;

    private String jobApprovalStatusName;

    private String jobApprovalStatusNameEn;

    private Integer jobAlertStatus;

    private Integer lastDoneHrs;

    private String cyclingPatternName;

    private String cyclingPatternNameEn;

    private String lastCompleteContent;

    private Long jobOrderId;

    private Integer jobOrderStatus;

    /**
     * Starts as true, so scheduling is allowed unless a caller sets it false.
     */
    private Boolean canInitScheduling = true;

    // Job Plan 연장 관련 필드
    private Long extensionId;

    private LocalDate extensionDate;

    private Integer extensionHrs;

    private String extensionReason;

    /**
     * Each new instance takes the JOB_PLAN_EXTENSION template code from the enum.
     */
    private String moduleCode = TemplateServiceEnum.JOB_PLAN_EXTENSION.getCode();

    /**
     * Starts as false until a caller grants approval rights.
     */
    private Boolean canApprove = false;

    private String imo;

    private String companyName;

    private String companyNameEn;
}
