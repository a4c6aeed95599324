/*
 * Extends the spare part job plan query with a ship id and a serial number.
 */
package com.norredex.seacon.backend.pms.query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentJobPlanSarePartQuery extends ProductJobPlanSarePartQuery {
    private Long shipId;

    private String serialNumber;
}
