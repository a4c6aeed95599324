/*
 * Holds the filter fields for document lists, by folder, department, ship, keyword, file number or
 * status, added to the inherited BaseQueryParams fields that equals and hashCode compare.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for controlled document lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DocumentQuery extends BaseQueryParams {

    private Long folderId;
    private Long deptId;
    private Long shipId;
    private String keyword;
    private String fileNo;
    private Integer status;
}
