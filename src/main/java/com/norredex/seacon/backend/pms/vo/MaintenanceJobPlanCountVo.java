package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

/**
 * PMS 작업계획 카운트 응답 VO.
 */
@Data
public class MaintenanceJobPlanCountVo {

    /** 지연 건수 */
    private Integer overdue = 0;

    /** 당일 도래 건수 */
    private Integer dueToday = 0;

    /** 임박 경보 건수 */
    private Integer alert = 0;

    /** 치명 지연 건수 */
    private Integer criticalOverdue = 0;

    /** 치명 당일 도래 건수 */
    private Integer criticalDueToday = 0;

    /** 치명 임박 경보 건수 */
    private Integer criticalAlert = 0;
}
