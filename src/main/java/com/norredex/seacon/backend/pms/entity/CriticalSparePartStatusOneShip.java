/*
 * Pairs a product-code prefix with a count that defaults to zero rather than null.
 */
package com.norredex.seacon.backend.pms.entity;

import lombok.Data;

@Data
public class CriticalSparePartStatusOneShip {
    private String productCodePrefix;

    // 关键备件数量
    private Long criticalNum = 0L;
}
