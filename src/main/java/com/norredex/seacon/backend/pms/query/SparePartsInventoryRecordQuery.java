/*
 * Holds filters for spare-parts inventory record searches (ship, equipment, part, operation type,
 * time range, single item) on top of the inherited base query parameters.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class SparePartsInventoryRecordQuery extends BaseQueryParams {

    private List<Long> shipId;

    private String equipmentType;

    private String equipmentName;

    private String partNumber;

    private String itemDescription;

    private String operationType;

    /**
     * The time bounds are plain strings, and no parsing happens in this class.
     */
    private String startTime;

    private String endTime;

    private Long itemId;

    private List<String> operationTypeList;
}
