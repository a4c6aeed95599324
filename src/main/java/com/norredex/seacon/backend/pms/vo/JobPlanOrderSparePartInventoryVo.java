/*
 * Inventory detail row extended with a job plan order spare-part link and separate normal and
 * reconditioned quantities.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class JobPlanOrderSparePartInventoryVo extends SparePartsInventoryDetailsPageVo {

    private Long jobPlanOrderSparePartId;  // 备件id

    private Long normalQuantity;

    private Long reconditionedQuantity;

    private Long inventoryId;
}
