/*
 * Carries the filters for counting alarms: type and role code sets, category and handled flag,
 * plus the inherited ship id set.
 */
package com.norredex.seacon.backend.operation.model.query;

import lombok.Data;

import java.util.Set;

/**
 * AlarmCountQuery
 */
@Data
public class AlarmCountQuery extends OperationBaseQuery {
    Set<String> typeCodes;
    Set<String> roleCodes;
    private Integer category;
    private Integer isHandled;

}
