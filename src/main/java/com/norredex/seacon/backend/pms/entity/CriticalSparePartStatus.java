/*
 * Holds one ship's id and names plus two counters that start at zero instead of null.
 */
package com.norredex.seacon.backend.pms.entity;

import lombok.Data;

@Data
public class CriticalSparePartStatus {
    private Long shipId;
    private String shipName;

    private String shipNameEn;

    // 关键备件数量
    private Long criticalNum = 0L;

    // 安全库存报警
    private Long alertNum = 0L;
}
