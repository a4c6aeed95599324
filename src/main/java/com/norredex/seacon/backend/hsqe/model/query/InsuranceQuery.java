/*
 * Holds insurance search filters by ship, configuration, category, status, number and
 * insuranceSearchName; the boxed fields stay null until set, and Lombok generates the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class InsuranceQuery extends BaseQueryParams {

    private Long shipId;

    private String shipName;

    private String insuranceSearchName;

    private Long insuranceConfigId;

    private String insuranceCategory;

    private String status;

    private String insuranceNo;
}
