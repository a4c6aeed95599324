/*
 * Extends the basic inspection deficiency record with display text, often in paired local and
 * English forms, responsibility details, rectification data and attached photos; Lombok generates
 * every accessor.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;
import java.util.List;

/**
 * With callSuper set to false, the generated equals and hashCode compare only the fields declared
 * here, so two objects differing only in inherited fields count as equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class InspectionDeficiencyBasicFullEntity extends InspectionDeficiencyBasicEntity
{
    private String shipName;

    private String shipNameEn;

    private String dispDeficiencyCode;

    private String dispDeficiencyCodeEn;

    private String dispSeverity;

    private String dispSeverityEn;

    private String dispReportType;

    private String dispStatus;

    private String dispStatusEnglish;

    private String vesselPositionName;

    private String vesselPositionNameEn;

    private String dispReportTypeEn;

    private String officePositionName;

    private String officePositionNameEn;

    private String officeResponsibleName;

    private String officeResponsibleSignUrl;

    private String vesselResponsibleName;

    private String closedPercent;

    /**
     * Boxed, so it may be null as well as true or false.
     */
    private Boolean editable;

    // Shadows the parent's sub-module code with its own getter and setter
    private String subModuleCode;

    private String correctFeedback;

    private String rootCause;

    /**
     * Jackson writes and reads this with the fixed 24-hour pattern shown.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime rectifyTime;

    private Integer completeStatus;

    private List<InspectionDeficiencyPhotoEntity> deficiencyFileList;
}
