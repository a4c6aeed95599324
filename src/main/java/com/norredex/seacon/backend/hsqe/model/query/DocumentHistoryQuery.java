/*
 * Holds the filter fields for document history lists, by document id or file number, on top of the
 * inherited BaseQueryParams fields.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for document version history lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DocumentHistoryQuery extends BaseQueryParams {

    private Long documentId;
    private String fileNo;
}
