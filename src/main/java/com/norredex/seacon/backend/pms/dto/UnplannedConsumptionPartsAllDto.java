/*
 * Pairs one consumed spare part line with its per-location details, sent under the JSON keys parts
 * and details.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 一条消耗备件及其库位明细
 */
@Data
public class UnplannedConsumptionPartsAllDto implements Serializable {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 消耗备件
     */
    private UnplannedConsumptionPartsDto parts;

    /**
     * 库位明细
     */
    private List<UnplannedConsumptionPartsDetailDto> details;
}
