/*
 * Serializable Lombok @Data view of a ship's SMS file record, joining ship, category, section,
 * frequency, business type, reporter role and status codes with their display names in two
 * languages, plus the file reference, current approver and permission flags.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import lombok.Data;

/**
 * SmsFileVo
 */
@Data
public class SmsFileVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private String shipName;

    private String shipNameEn;

    private Long categoryId;

    private String categoryName;

    private String categoryNameEn;

    private Integer section;

    private String sectionName;

    private String sectionNameEn;

    private String code;

    private String nameCn;

    private String nameEn;

    private String version;

    private String revision;

    private Integer frequency;

    private String frequencyName;

    private String frequencyNameEn;

    private Integer busType;

    private String busTypeName;

    private String busTypeNameEn;

    private String reportBy;

    private LocalDate reportDate;

    private String reportRole;

    private String reportRoleName;

    private String reportRoleNameEn;

    private Integer status;

    private String statusName;

    private String statusNameEn;

    private String fileCode;

    private String fileName;

    private String url;

    private String subModuleCode;

    private Long currentApprover;

    private String currentRole;

    /**
     * Starts false, so a freshly built object, or a JSON body without this field, reports no
     * approve right until code sets it.
     */
    private Boolean canApprove = false;

    private Long templateId;

    private Boolean canEdit = false;

    private Integer isShow;

    private Integer submitFlag;

    /**
     * The initializer fixes this to smsFile; a setter call or an incoming JSON value can still
     * replace it.
     */
    private String moduleCode = "smsFile";
}
