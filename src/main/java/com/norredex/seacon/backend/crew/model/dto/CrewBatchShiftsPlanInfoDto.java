/*
 * Serializable Lombok bean for a vessel's crew change plan header: batch number, change type,
 * date, people involved, status and audit fields. It also carries the plan's detail lines as a
 * nested list, so the whole plan travels as one object.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 本航次换班计划
 */

@Getter
@Setter
public class CrewBatchShiftsPlanInfoDto implements Serializable {
    /**
     * Fixed at 1L; changing it breaks deserialization of older serialized data.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 船舶ID
     */
    private Long vesselId;

    private String batchNo;

    /**
     * 换班类型id
     */
    private Integer shiftsTypeId;

    /**
     * 换班日期
     */
    private LocalDate changeDate;

    /**
     * 执行人员ID
     */
    private Integer shiftsUserId;

    /**
     * 调派人员
     */
    private String dispatcher;

    /**
     * 备注
     */
    private String remark;

    /**
     * 废除原因
     */
    private String discardReason;

    /**
     * 状态标识符
     */
    private String statusFlag;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    /**
     * Free String with no allowed values defined here.
     */
    private String scene;

    /**
     * The Lombok setter stores the list reference as given without copying it; the list may be
     * null.
     */
    private List<CrewBatchShiftsPlanDetailDto> crewBatchShiftsPlanDetailVoList;
}
