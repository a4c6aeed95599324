/*
 * Bundles a list of material consumption entries and a list of parts consumption entries into one
 * object.
 */
package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.util.List;

@Data
public class UnplannedConsumptionDto {

    /**
     * Neither list is initialized here, so each stays null until a setter or deserializer fills
     * it.
     */
    private List<UnplannedConsumptionMaterialAllDto> materialAllDtoList;
    private List<UnplannedConsumptionPartsAllDto> partsAllDtoList;
}
