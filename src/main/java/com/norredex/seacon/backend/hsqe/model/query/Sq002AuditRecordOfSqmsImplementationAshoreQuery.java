package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Sq002AuditRecordOfSqmsImplementationAshoreQuery
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Sq002AuditRecordOfSqmsImplementationAshoreQuery extends BaseQueryParams {

}
