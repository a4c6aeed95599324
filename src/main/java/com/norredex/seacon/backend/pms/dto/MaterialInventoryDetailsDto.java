/*
 * Records an inbound type and a BigDecimal quantity stored at a room, shelf and box position.
 */
package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MaterialInventoryDetailsDto {
    private String inboundType;
    private BigDecimal quantity;
    private Long roomNo;
    private Long shelfNo;
    private Long boxNo;
}
