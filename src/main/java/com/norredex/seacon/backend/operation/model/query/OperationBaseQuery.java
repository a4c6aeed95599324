/*
 * Extends the shared query params with a set of ship ids, which subclasses such as the alarm count
 * query inherit.
 */
package com.norredex.seacon.backend.operation.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.Set;

/**
 * OperationBaseQuery
 */
@Data
public class OperationBaseQuery extends BaseQueryParams {
    private Set<String> shipIds;
}
