/*
 * Holds overdue, due-today and alert job plan counts, each starting at zero.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class MaintenanceJobPlanAppCountVo {

    private Integer overdue = 0;

    private Integer dueToday = 0;

    private Integer alert = 0;

}
