/*
 * Holds the basic fields of one NC deficiency report as a plain data carrier; Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and Jackson gives a fixed text
 * format only to the three pass times.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * NC缺失报告基本信息视图对象
 *
 */
@Data
public class InspectionNcDeficiencyBasicVo {

    /**
     * Ids and codes use wrapper types, so an unset value stays null rather than becoming 0.
     */
    private Long id;
    private String reportId;
    private String reportNo;
    private Long shipId;
    /** 国家编码 */
    private Long countryId;
    /** 港口編碼 */
    private Long portId;
    /** 審核等級編碼 */
    private Long auditTypeId;
    private Long planId;
    /** 报告类型 */
    private String reportType;
    private String severity;
    private String isMemo;
    /** NC缺失代码 */
    private String deficiencyCode;
    private Long equipmentId;
    private String equipmentValue;
    private LocalDateTime expirationTime;
    private String vesselPositionId;
    private Long vesselResponsibleId;
    private String officePositionId;
    private Long officeResponsibleId;
    private String deficiencyPhotoUrl;
    /** NC缺陷基本描述 */
    private String basicDescription;
    private String status;
    /** Action 代码 */
    private String actionCode;
    /** FindingSection Code */
    private String findingSectionCode;

    private String findingCode;
    private Long createBy;
    private LocalDateTime createTime;
    /** non-conformity 对应的编码 */
    private String natureNonComformity;

    /**
     * Written as 24-hour text down to seconds; the same annotation on the next two fields keeps
     * all three pass times in one format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime vesselPassTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime officePassTime;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime dpaPassTime;
    /** DPA id*/
    private Long dpaId;
}
