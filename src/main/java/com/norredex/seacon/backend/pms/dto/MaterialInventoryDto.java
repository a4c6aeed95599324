/*
 * Describes a ship's stock of one material item at a room, shelf and box position, with quantities
 * and unit price held as BigDecimal to avoid floating-point rounding.
 */
package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MaterialInventoryDto {
    private Long id;
    private Long materialId; //material item id
    private Long shipId;
    private BigDecimal quantity;
    private BigDecimal freezeQuantity;
    private Long roomNo;
    private Long shelfNo;
    private Long boxNo;
    private String specification;
    private BigDecimal unitPrice;
    private String brandManufacturer;
    private BigDecimal moveQuantity;
}
