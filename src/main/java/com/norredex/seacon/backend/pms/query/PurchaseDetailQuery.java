/*
 * Adds a request id and an append type to BaseQueryParams, with Lombok accessors.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class PurchaseDetailQuery extends BaseQueryParams {

    private static final long serialVersionUID = 1L;
    private Long reqId;
    private Integer appendType;

}
