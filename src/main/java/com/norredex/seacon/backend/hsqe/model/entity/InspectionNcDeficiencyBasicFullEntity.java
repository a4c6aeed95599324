/*
 * Carries one inspection non-conformity or deficiency record for reading and display. It adds to
 * the inherited entity fields the ship and position names, display labels in two languages,
 * signature image URLs, verification results, permission flags, and nested DTOs for the basic
 * record, the action, causes and photos.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * Lombok generates the accessors and toString; with callSuper false, equals and hashCode compare
 * only the fields declared here, so two instances that differ only in inherited fields count as
 * equal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class InspectionNcDeficiencyBasicFullEntity extends InspectionNcDeficiencyBasicEntity {
    private String shipName;

    private String shipNameEn;

    private String dispDeficiencyCode;

    private String dispSeverity;

    private String dispReportTypeEN;

    private String dispReportType;

    private String dispReportTypeEn;

    private String dispStatus;

    private String dispStatusEn;

    private String dispSeverityEn;

    private String vesselPositionName;

    private String vesselPositionNameEn;

    private String officePositionName;

    private String reportDate;

    private String captainName;

    private String captainSingUrl;

    private String dpaSingUrl;

    private String officerSingUrl;

    private String officerVerifyResult;

    private String officerVerification;

    private String dpaVerifyResult;

    private String dpaVerification;

    private String source;

    private String sourceEn;

    private String sourceName;

    /**
     * Primitive int, so it reads 0 rather than null when never set; index behaves the same way.
     */
    private int dueDay;

    /**
     * Primitive booleans, so these permission flags stay false until they are set explicitly.
     */
    private boolean captionCanPass;

    private boolean canView;

    private boolean canEdit;

    private boolean canDelete;

    private int index;

    private String masterName;

    private String correctActionType;

    private InspectionNcDeficiencyBasicDto ncDeficiencyBasicDto;

    private InspectionNcDeficiencyActionDto ncDeficiencyActionDto;

    private List<InspectionNcDeficiencyCauseDto> ncDeficiencyCauseDtos;

    private List<InspectionNcDeficiencyPhotoDto> ncDeficiencyPhotoDtos;

    //创建时间
    private String createTimeStr;

    //DPA审核通过时间
    private String dpaPassTimeStr;

    /**
     * Initialised to empty strings, so the getters for sms and note return an empty string rather
     * than null when nothing was assigned.
     */
    private String sms = "";

    private String note = "";

    //标识是否完结
    private Integer completeStatus;

    //不符合类型
    private String dispNatureNonComformity;

    private String dispNatureNonComformityEn;

    private String ncCategory;

    private String pic;

    private String picName;

}
