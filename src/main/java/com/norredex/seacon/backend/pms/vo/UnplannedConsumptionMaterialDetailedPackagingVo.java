/*
 * Bundles one consumable's detail record with the list of storage locations holding it into one
 * response object.
 */
package com.norredex.seacon.backend.pms.vo;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class UnplannedConsumptionMaterialDetailedPackagingVo {
    /**
     * 消耗品详情信息
     */
    private UnplannedConsumptionMaterialDetailInfoVo materialDetailInfo;

    /**
     * 消耗品存放地点信息
     */
    private List<UnplannedConsumptionMaterialDetailsLocationVo> detailsLocationVos;
}
