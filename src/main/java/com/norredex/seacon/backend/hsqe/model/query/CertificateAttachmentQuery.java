/*
 * Holds the filter fields for certificate attachment lists, on top of the inherited
 * BaseQueryParams fields that equals and hashCode also compare.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for certificate attachment lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateAttachmentQuery extends BaseQueryParams {

    private Long certificateId;
    /**
     * This is the list form of the certificate filter, beside the single-value certificateId.
     */
    private List<Long> certificateIdList;
    private String fileName;
}
