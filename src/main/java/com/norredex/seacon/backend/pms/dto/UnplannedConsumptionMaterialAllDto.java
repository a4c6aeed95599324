/*
 * Pairs one consumed material line with its per-location details. The JSON key follows the field
 * name detail, not details as in the parts counterpart.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 一条消耗物料及其库位明细
 */
@Data
public class UnplannedConsumptionMaterialAllDto implements Serializable {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 消耗物料
     */
    private UnplannedConsumptionMaterialDto material;

    /**
     * 库位明细
     */
    private List<UnplannedConsumptionMaterialDetailDto> detail;
}
