/*
 * Bundles material and parts consumption lists into one object, with Lombok-generated accessors.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.util.List;

@Data
public class UnplannedConsumptionAllVo {
    private List<UnplannedConsumptionMaterialInfoVo> materialInfo;

    private List<UnplannedConsumptionPartsInfoVo> partsInfo;
}
