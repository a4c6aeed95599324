package com.norredex.seacon.backend.pms.dto;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok builds equality over every field; BigDecimal equals counts scale, so stock 1.0 and 1.00
 * make otherwise identical DTOs unequal.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SparePartsInventoryDto {
    private Long id;
    private Long itemId;
    private Long shipId;
    private BigDecimal rob; // 현재고량
    private BigDecimal normalStock; // 정상 재고량
    private BigDecimal reconditionedStock; // 재생품 재고량
    private BigDecimal freezeNormalStock; // 정상 동결 재고량
    private BigDecimal freezeReconditionedStock; // 재생품 동결 재고량

    private Long roomNo; // 객실 번호
    private Long shelfNo; // 선반 번호
    private Long boxNo; // 박스 번호

    private BigDecimal moveNormalStock; // 이동 정상 재고량
    private BigDecimal moveReconditionedStock; // 이동 재생품 재고량

    private String specification;

    private String quality;

}
