/*
 * Holds one cause of an inspection deficiency, with the cause and sub-cause given as both text and
 * id; InspectionDeficiencyInfoDto keeps a list of these.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

/**
 * Generated equals compares every field, id included.
 */
@Data
public class InspectionDeficiencyCauseDto {
    /**
     * id
     */
    private Long id;

    /**
     * 报告id
     */
    private String reportId;

    /**
     * 缺陷表id
     */
    private Long deficiencyId;

    /**
     * 缺陷原因
     */
    private String cause;

    /**
     * 子缺陷原因
     */
    private String subCause;

    /**
     * 缺陷原因ID
     */
    private Long causeId;

    /**
     * 子缺陷原因ID
     */
    private Long subCauseId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 缺陷原因类别
     */
    private String causeType;
}
