package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 船员月报-IMO_M&L事宜询问 Dto
 */
@Data
public class CrewMonthlyReportDetailImoInfoDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 月报ID */
    private Long monthlyReportId;

    /** 出发地址 */
    private String portArrivalFrom;

    /** 出发地址（英文） */
    private String portArrivalFromEn;

    /** on broad日期 */
    private LocalDate onBroadDate;

    /** 上船港口 */
    private String onBroadPort;

    /** on broad港口EN */
    private String onBroadPortEn;

    /** 下船日期 */
    private LocalDate upBroadDate;

    /** 下船港口 */
    private String upBroadPort;

    /** up broad港口EN */
    private String upBroadPortEn;

    /** IMO编号 */
    private String imo;

    /** 呼号 */
    private String callSign;

    /** 关联国家表 */
    private Long flagStateId;

    /** 旗帜（中文） */
    private String flagStateName;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 创建人 */
    private String createBy;

    /** 更新时间 */
    private LocalDateTime updateTime;

    /** 更新人 */
    private String updateBy;

    /** 是否删除 */
    private Integer isDeleted;
}
