/*
 * Holds one parts line with its room, shelf and box location and its normal and abnormal stock
 * amounts; Lombok generates the accessors.
 */
package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class UnplannedConsumptionPartsDetailDto {
    private Long id;
    private Long partsId;
    private Long roomNo;
    private Long shelfNo;
    private Long boxNo;
    private BigDecimal normalStock;
    private BigDecimal abnormalStock;
    private BigDecimal outNormalStock;
    private BigDecimal outAbnormalStock;
}
