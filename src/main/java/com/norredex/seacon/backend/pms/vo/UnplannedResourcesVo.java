/*
 * Lombok-generated bean holding one resource row of an unplanned item: discipline, estimated and
 * actual time, cost and currency.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class UnplannedResourcesVo {
    private Long id;

    private Long basicId;
    //资源信息
    private Long discipline;
    private Integer estimatedTime;
    private Integer actualTimes;
    private String timeMeasurement;
    /**
     * Primitive doubles read 0.0 when unset, unlike the nullable Integer time fields.
     */
    private double estimatedCost;
    private double actualCost;
    private String currency;
}
