/*
 * Holds the filter fields for certificate history attachment lists, on top of the inherited
 * BaseQueryParams fields.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for certificate history attachment lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateHistoryAttachmentQuery extends BaseQueryParams {

    private Long certificateHistoryId;
    /**
     * This is the list form of the history filter, beside the single certificateHistoryId.
     */
    private List<Long> certificateHistoryIds;
    private String fileName;
}
