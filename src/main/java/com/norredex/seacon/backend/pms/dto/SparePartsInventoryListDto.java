/*
 * Bundles an inventory entity with movement fields such as order numbers, quantity and rob before
 * and after; Lombok generates accessors, toString and equality over every field.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SparePartsInventoryListDto {
    /**
     * Lombok's equals and hashCode call this entity's own equals and hashCode, so list items
     * compare only as that entity defines.
     */
    private SparePartsInventoryEntity entity;
    private String remarks;
    private String inboundType;
    private String poNo;
    private String requisitionNo;
    private String outboundOrderNumber;
    private String taskNumber;
    private String itemType;
    private BigDecimal quantity;
    private BigDecimal initialRob;
    private BigDecimal afterRob;
    private String quality;
}
