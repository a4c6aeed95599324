/*
 * Holds filters for spare-parts inventory searches on top of the inherited base query parameters,
 * with Lombok generating the accessors.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class SparePartsInventoryQuery extends BaseQueryParams {


    private List<Long> shipId;

    private String equipmentCodeOrName;

    private String equipmentType;

    private String componentType;

    private String componentSubType;

    private String critical;

    private String rob;

    private String partNumberOrDescription;

    List<Long> itemIds;
    /**
     * Starts as false, so the getter returns false unless a caller sets it.
     */
    Boolean isAlert = false;
}
