/*
 * Header view of a batch shift plan, holding vessel, batch number, dates, status, scene and the
 * vessel names, with its detail rows nested in crewBatchShiftsPlanDetailVoList. The three
 * permission flags are boxed Booleans, so each can be true, false or unset null, and callers must
 * check for null before unboxing. The detail list is null until assigned, not empty.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 批量排班计划 Vo
 */
@Data
public class CrewBatchShiftsPlanInfoVo implements Serializable {

    /**
     * Fixed serialization version; changing it rejects copies serialized with 1L.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 船舶ID */
    private Long vesselId;

    /** 调遣批次编号 */
    private String batchNo;

    /** 换班类型id */
    private Integer shiftsTypeId;

    /** 换班日期 */
    private LocalDate changeDate;

    /** 执行人员ID */
    private Integer shiftsUserId;

    /** 调派人员 */
    private String dispatcher;

    /** 备注 */
    private String remark;

    /** 废除原因 */
    private String discardReason;

    /** 状态标识符 */
    private String statusFlag;

    /** 培训场景 */
    private String scene;

    /** 提交时间 */
    private LocalDateTime submitTime;

    /** 船舶名称 */
    private String vesselName;

    /** 船舶英文名称 */
    private String vesselNameEn;

    /** 是否可审批 */
    private Boolean approveFlag;

    /** 是否可编辑 */
    private Boolean editFlag;

    /** 是否可提交 */
    private Boolean submitFlag;

    /** 排班计划明细 */
    private List<CrewBatchShiftsPlanDetailVo> crewBatchShiftsPlanDetailVoList;
}
