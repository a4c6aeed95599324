/*
 * Carries optional accident search filters on top of the inherited base query parameters; Lombok's
 * @Data generates getters, setters, equals, hashCode and toString, and all fields are wrapper or
 * reference types, so unset filters stay null.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class AccidentQuery extends BaseQueryParams {
    private Long id;
    private Long shipId;
    private String shipIds;
    private String departurePortId;
    private String destinationPortId;
    /**
     * Both time bounds are plain strings, so no date format is checked here.
     */
    private String occurTimeStart;
    private String occurTimeEnd;

    private String reporterRoleCode;

    private String departmentType;

    private String accidentType;
    private String accidentLevel;
    private String accidentStatus;
    private List<String> accidentStatusList;
    private String createRoleCode;
    private String subModuleCode;
    private String keyword;
    private Boolean includeDeleted;
}
