package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 批量排班计划明细 Vo
 */
@Data
public class CrewBatchShiftsPlanDetailVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 换班计划 表ID */
    private Long planId;

    /** 调遣批次编号 */
    private String batchNo;

    /** 换班计划 批次序号（即序列号） */
    private String batchNoLine;

    /** 上船岗位职务ID */
    private Long dutyIdOn;

    /** 下船人员ID */
    private Long seafarerIdDown;

    /** 下船原因 */
    private String downReasonId;

    /** 下船日期 */
    private LocalDate disembarkationDate;

    /** 下船地点 */
    private String disembarkationPlace;

    /** 下船地点(英语) */
    private String disembarkationPlaceEn;

    /** 上船人员ID */
    private Long seafarerIdOn;

    /** 上船日期 */
    private LocalDate embarkationDate;

    /** 上船地点 */
    private String embarkationPlace;

    /** 上船地点(英语) */
    private String embarkationPlaceEn;

    /** 合同ID */
    private Long contractIdOn;

    /** 备注 */
    private String remarks;

    /** 晋升职务ID */
    private Long promotionDutyId;

    /** 序号 */
    private Integer serialNumber;

    /** 下船船员 状态 */
    private String currentStatusOff;

    /** 上船船员 状态 */
    private String currentStatusOn;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 是否删除 */
    private Integer isDeleted;

    /** 序号 */
    private Integer index;

    /** 上船船员 */
    private String crewNameOn;

    /** 上船船员英文名 */
    private String crewNameEnOn;

    /** 下船船员 */
    private String crewNameOff;

    /** 下船船员英文名 */
    private String crewNameEnOff;

    /** 职务名称 */
    private String rankName;

    /** 职务英文名称 */
    private String rankNameEn;

    /** 上船职务 */
    private String rankNameOn;

    /** 下船职务 */
    private String rankNameOff;

    /** 上下船地点 */
    private String onBoardPlace;
}
