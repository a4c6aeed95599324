/*
 * Pairs an unplanned consumption order's header info with its spare-part location rows for one
 * response.
 */
package com.norredex.seacon.backend.pms.vo;

import java.util.List;

import lombok.Data;

@Data
public class UnplannedConsumptionPartsDetailedPackagingVo {
    /**
     * 非计划消耗单信息
     */
    private UnplannedConsumptionPartsDetailsInfoVo partsDetailsInfo;

    /**
     * 备件明细信息
     */
    private List<UnplannedConsumptionPartsDetailsLocationVo> partsDetails;
}
