/*
 * Holds the main record of one inspection deficiency: approval state, report and plan links, ship,
 * port and audit type, severity and codes, equipment, responsible vessel and office positions,
 * three photo URLs, status and pass times. Lombok gives plain getters and setters, and equality
 * includes the inherited fields.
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
 * InspectionDeficiencyBasic row of table hsqe_inspection_deficiency_basic.
 */
@TableName("hsqe_inspection_deficiency_basic")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionDeficiencyBasicEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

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
     * Three photo URL columns are fixed in the row, so at most three URLs fit here.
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

    private String createRole;

    private Integer approvalLevel;

    /**
     * exist = false leaves this field out of the SQL that MyBatis-Plus builds for the entity, so
     * it is not saved and must be set by code after loading.
     */
    @TableField(exist = false)
    private String deficiencyPhotoUrlPhoto;
}
