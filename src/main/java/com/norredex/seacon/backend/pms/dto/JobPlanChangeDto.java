/*
 * Holds the fields of one maintenance job plan, with its ship and equipment identifiers and an
 * adjusted-content text, as a plain serializable object; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString from every field, so adding or renaming a field changes
 * all of those.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;

/**
 * <p>
 * 计划变更调整 实体DTO
 * </p>
 */
@Data
public class JobPlanChangeDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long shipId;
    private String equipmentCode;
    private String model;
    private String serialNumber;
    private String jobCode;
    private Long planId;
    private String jobTitle;
    private Integer jobStatus;
    private Integer jobApprovalStatus;
    private String belongToModel;
    /**
     * Flags use the Boolean wrapper, so they can be null, and Lombok names their getters with get
     * rather than is, for example getIfActive.
     */
    private Boolean ifActive;
    private String equipmentName;
    private Integer jobType;
    private Integer department;
    private Integer pic;
    private Integer jobPriority;
    private Integer scheduleType;
    private Integer jobAssignedTo;
    private Integer maintenanceType;
    private Boolean criticalToSafety;
    private Boolean rARequired;
    private Boolean workPermit;
    private Integer jobInterval;
    private Integer frequency;
    private Integer alertPeriod;
    private Integer alertFrequency;
    /**
     * LocalDate values carry no time of day or zone.
     */
    private LocalDate alertDate;
    private LocalDate toleranceDateStart;
    private LocalDate toleranceDateEnd;
    private String jobDescription;
    private Integer cyclingPattern;
    private String specialNote;
    private LocalDate lastDoneDate;
    private LocalDate nextDueDate;
    /**
     * These counts are nullable Integer, so unboxing an unset one throws NullPointerException.
     */
    private Integer previousRHrs;
    private Integer nextDueHrs;
    private Integer presentRHrs;
    private LocalDate counterDate;
    private Integer rHrsFromLastOverhaul;
    private String cancellationReason;
    private Integer tolerance;
    private Integer toleranceUnit;
    private Integer estimateTime;
    private Integer estimateTimeUnit;
    private Integer estimateWorkforce;
    /**
     * No length or content check is applied to this text here.
     */
    private String adjustedContent;
}
