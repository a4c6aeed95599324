/*
 * Holds the main record of one non-conformity deficiency: report, plan, ship and port links,
 * severity and codes, responsible vessel and office positions, pass times for vessel, office and
 * DPA, verification and comment fields, and source and step data. It overlaps
 * InspectionDeficiencyBasicEntity, but its String position fields are named vesselPositionId and
 * officePositionId rather than codes, and it keeps a single photo URL column.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import java.time.LocalDateTime;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionNcDeficiencyBasic row of table hsqe_inspection_nc_deficiency_basic.
 */
@TableName("hsqe_inspection_nc_deficiency_basic")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionNcDeficiencyBasicEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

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

    /**
     * Unlike InspectionDeficiencyBasicEntity, this row carries a Long deficiencyId of its own.
     */
    private Long deficiencyId;

    private Long equipmentId;

    private String equipmentValue;

    private LocalDateTime expirationTime;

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

    private Integer formSource;

    private String verifiedByDict;

    private Long masterId;

    private String reportBy;

    /**
     * reportDate is a String, while the other dates here are LocalDateTime, so no date parsing
     * applies to it during mapping.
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

    /**
     * Not a column: MyBatis-Plus leaves it out of generated SQL, so code must fill it after
     * loading.
     */
    @TableField(exist = false)
    private String deficiencyPhotoUrlPhoto;
}
