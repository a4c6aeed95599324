/*
 * One location line of a spare parts storage request, stored in
 * SparePartsInventoryStorageDto.details. itemType is a String, so its codes compare as the text
 * "0" and "1", not as numbers.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.math.BigDecimal;
import lombok.Data;

/**
 * 备件入库明细(一个库位一行)
 */
@Data
public class SparePartsInventoryDetailsDto implements Serializable {

    /**
     * Fixed at 1 for serialization compatibility.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 库存类型: 0 正常, 1 修复
     */
    private String itemType;

    /**
     * 入库类型
     */
    private String operationType;

    /**
     * 数量
     */
    private BigDecimal quantity;

    /**
     * 房间
     */
    private Long roomNo;

    /**
     * 货架
     */
    private Long shelfNo;

    /**
     * 箱位
     */
    private Long boxNo;

    /**
     * 规格
     */
    private String specification;

    /**
     * 质量
     */
    private String quality;
}
