/*
 * Carries the basic details of one unplanned job on a ship as a serializable data holder; Lombok's
 * @Data generates getters, setters, equals, hashCode and toString, and the two dates travel in
 * JSON as yyyy-MM-dd strings.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

@Data
public class UnplannedBasicVo implements Serializable {
    private Long id;
    private Long shipId;

    private String jobCategory;

    private String jobCode;
    private String equipmentCode;
    private String equipmentName;
    private String jobTitle;
    private String jobPriority;
    private String department;
    private Long discipline;
    private String jobType;
    private String maintenanceCause;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate dueDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate jobReportedDate;
    private Long jobReportedBy;
    private String crewName;


    private String incidentNumber;
    private String riskAssessmentRequired;
    private String workPermitRequired;
    private String cocRequired;
    private String memorandaRequired;

    private String safety;
    private String jobDescription;

    /**
     * The numeric status and its display name are separate fields, so whoever fills this object
     * must keep them consistent.
     */
    private Integer status;
    private String statusName;
    private String remarks;

    private String subCode;
    private Long repairId;
}
