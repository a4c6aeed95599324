/*
 * Holds the filters for searching near-miss incidents, on top of the fields inherited from
 * BaseQueryParams; Lombok @Data generates the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class IncidentNearMissQuery extends BaseQueryParams {
    private String shipId;
    private String nearMissType;
    private String nearMissCategory;
    private String nearMissPosition;
    private String reportDateStr;
    /**
     * Report date held as a list of strings, next to the single string form in reportDateStr.
     */
    private List<String> reportDate;
    private String status;
    private String nearMissTitle;
}
