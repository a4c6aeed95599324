/*
 * Holds one resource line, linked by basicId, with estimated and actual time and cost.
 */
package com.norredex.seacon.backend.pms.dto;

import lombok.Data;

@Data
public class UnplannedResourcesDto {
    private Long id;
    private Long basicId;

    private Long discipline;

    private Integer estimatedTime;
    private Integer actualTimes;

    private String timeMeasurement;

    /**
     * These costs are primitive doubles, so an unset cost reads as 0.0 rather than null.
     */
    private double estimatedCost;
    private double actualCost;

    private String currency;
}
