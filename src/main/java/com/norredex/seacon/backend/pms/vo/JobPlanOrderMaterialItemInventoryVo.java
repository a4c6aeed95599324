/*
 * Pairs inventory detail page data with an order material item and a quantity to use.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class JobPlanOrderMaterialItemInventoryVo extends MaterialInventoryDetailsPageVo {

    private Long JobPlanOrderMaterialItemId;

    private Long inventoryId;

    private Long useQuantity;

}
