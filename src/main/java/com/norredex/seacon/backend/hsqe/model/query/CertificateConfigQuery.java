/*
 * Holds the filter fields for certificate configuration lists, added to the inherited
 * BaseQueryParams fields that equals and hashCode also compare; every field is a nullable wrapper
 * type.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Query parameters for certificate configuration lists.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CertificateConfigQuery extends BaseQueryParams {

    private Long category;
    private Integer type;
    private Integer termType;
    private Integer vesselType;
    private String no;
    private String name;
    private Integer active;
    private Integer status;
}
