/*
 * Holds a count of expired counter readings, starting at zero.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class MaintenanceCounterCountVo {

    private Integer expiredReading = 0;

}
