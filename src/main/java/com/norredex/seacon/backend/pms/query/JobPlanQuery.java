/*
 * Query parameters for job plans: ids and codes layered on BaseQueryParams, with Lombok @Data
 * generating accessors, equals and hashCode.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class JobPlanQuery extends BaseQueryParams
{
    private Long planId;
    private Long shipId;
    private String equipmentCode;
     private String model;
     private String serialNumber;
    private String jobCode;
}
