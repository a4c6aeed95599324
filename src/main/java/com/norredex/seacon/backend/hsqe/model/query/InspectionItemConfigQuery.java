/*
 * Holds the filters for looking up inspection item configuration by property and type.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

@Data
public class InspectionItemConfigQuery extends BaseQueryParams {
    private String inspectionProperty;
    private String inspectionType;
}
