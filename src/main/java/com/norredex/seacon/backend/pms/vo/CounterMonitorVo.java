/*
 * Holds one counter reading row for monitoring: the ship and equipment identity, the present and
 * previous readings, the increase, the last overhaul reading and the reading date.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.time.LocalDate;

@Data
public class CounterMonitorVo {

    private Long equipmentId;

    private Long shipId;        // 船舶ID

    private String shipName;        // 船舶名称

    private String shipNameEn;

    private String equipmentCode;       // 设备编号

    private String equipmentName;   // 计数器名称

    private Integer presentReading;   // 当前读数

    private Long previousOverhaulRHrs;        // 上次大修读数

    private Integer  previousReading;       // 上次读数

    private Integer additional; // 增加

    private LocalDate readingDate;  // 读数日期
}
