/*
 * Serializable Lombok bean for a crew handover record, pairing an outgoing and an incoming
 * seafarer on a vessel with the handover date, port, status and audit fields. It points to a plan
 * detail line through planDetailBatchNoLine, not by id, and carries its attachments as a nested
 * list of file DTOs. It has no logic, so nothing here enforces that related fields agree.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 换班交接单
 */

@Getter
@Setter
public class CrewChangeShiftsInfoDto implements Serializable {
    /**
     * Fixed at 1L so that earlier serialized copies still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 本航次换班计划明细行号
     */
    private String planDetailBatchNoLine;

    private Long compId;

    /**
     * 职务ID
     */
    private Long dutyId;

    private String flagDown;

    /**
     * 下船人员ID
     */
    private Long seafarerIdDown;

    /**
     * Stored beside seafarerIdDown; nothing here keeps the name and id consistent.
     */
    private String seafarerNameDown;

    /**
     * 航次号
     */
    private String voyageNumber;

    /**
     * 船舶ID
     */
    private Long vesselId;

    private String flagOn;

    /**
     * 上船人员ID
     */
    private Long seafarerIdOn;

    /**
     * Stored beside seafarerIdOn with no check that the two match.
     */
    private String seafarerNameOn;

    /**
     * 换班日期
     */
    private LocalDate handoverDate;

    /**
     * 换班港口
     */
    private String handoverPort;

    /**
     * 换班港口(英语)
     */
    private String handoverPortEn;

    /**
     * 备注
     */
    private String remarks;

    /**
     * 废除原因
     */
    private String discardReason;

    /**
     * 负责人
     */
    private String supervisor;

    /**
     * Held as a String, so any arithmetic on it must parse it first.
     */
    private String addressCount;

    /**
     * url
     */
    private String addressUrl;

    /**
     * 状态标识符
     */
    private String statusFlag;

    /**
     * 状态
     */
    private String status;

    /**
     * 旧状态
     */
    private String oldStatus;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 是否删除
     */
    private Integer isDeleted;

    /**
     * 操作类型
     */
    private String operateType;

    private String scene;

    /**
     * Each element has its own handoverId field; nothing here sets it to this record's id.
     */
    private List<CrewChangeShiftsInfoFileDto> crewChangeShiftsInfoFileDtoList;
}
