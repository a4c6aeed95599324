/*
 * Carries one equipment counter reading together with its date, the counter's main equipment and
 * who entered it. Declaring the four-argument constructor removes Java's implicit default
 * constructor, so @NoArgsConstructor restores one for frameworks that build the object empty.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 设备计数器读数参数
 */
@Data
@NoArgsConstructor
public class CounterMonitorDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 类型: 1 为重置
     */
    private Integer type;

    /**
     * 计数器设备ID
     */
    private Long equipmentId;

    /**
     * 主设备ID
     */
    private Long mainEquipmentId;

    /**
     * 新读数
     */
    private Integer newReading;

    /**
     * 读数日期
     */
    private LocalDate readingDate;

    /**
     * 录入人
     */
    private String userId;

    /**
     * Leaves mainEquipmentId and userId null, so callers set them afterwards through the Lombok
     * setters. Type comes last here, after the date, not first as in the field order.
     */
    public CounterMonitorDto(Long equipmentId, Integer newReading, LocalDate readingDate, Integer type) {
        this.equipmentId = equipmentId;
        this.newReading = newReading;
        this.readingDate = readingDate;
        this.type = type;
    }
}
