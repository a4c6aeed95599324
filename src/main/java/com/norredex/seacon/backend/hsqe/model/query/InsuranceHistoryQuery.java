/*
 * Holds insurance history search filters by ship, insurance configuration, insurance number and
 * status, with Lombok-generated accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class InsuranceHistoryQuery extends BaseQueryParams {

    private Long shipId;

    private String shipName;

    private Long insuranceConfigId;

    private String insuranceNo;

    private String status;
}
