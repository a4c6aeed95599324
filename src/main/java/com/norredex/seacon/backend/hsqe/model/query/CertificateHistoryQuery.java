/*
 * Holds the filter fields for certificate history lists, by certificate id or certificate number,
 * added to the inherited BaseQueryParams fields that equals and hashCode compare.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for certificate history record lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateHistoryQuery extends BaseQueryParams {

    private Long certificateId;
    private String certificateNo;
}
