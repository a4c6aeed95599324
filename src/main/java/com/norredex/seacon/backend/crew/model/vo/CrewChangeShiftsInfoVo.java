/*
 * View of one crew change shift record: the vessel, duty, the seafarer going down and the one
 * coming on with their flags, handover date and port, plus status, scene, approval role and audit
 * fields. planDetailBatchNoLine is a String of the same type as batchNoLine in the plan detail
 * view. addressCount is a String rather than a number, so counts must be parsed before any
 * arithmetic. The approve, edit and submit flags are boxed Booleans that are null when unset.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 换班记录
 */
@Data
public class CrewChangeShiftsInfoVo implements Serializable {

    /**
     * Fixed serialization version; a different value makes copies serialized under 1L fail to
     * load.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 排班计划明细行 */
    private String planDetailBatchNoLine;

    /** 公司ID */
    private Long compId;

    /** 职务ID */
    private Long dutyId;

    /** 下船标识 */
    private String flagDown;

    /** 下船船员ID */
    private Long seafarerIdDown;

    /** 下船船员 */
    private String seafarerNameDown;

    /** 航次 */
    private String voyageNumber;

    /** 船舶ID */
    private Long vesselId;

    /** 上船标识 */
    private String flagOn;

    /** 上船船员ID */
    private Long seafarerIdOn;

    /** 上船船员 */
    private String seafarerNameOn;

    /** 交接日期 */
    private LocalDate handoverDate;

    /** 交接港口 */
    private String handoverPort;

    /** 交接港口英文 */
    private String handoverPortEn;

    /** 备注 */
    private String remarks;

    /** 废弃原因 */
    private String discardReason;

    /** 监督人 */
    private String supervisor;

    /** 附件数量 */
    private String addressCount;

    /** 附件地址 */
    private String addressUrl;

    /** 状态标识 */
    private String statusFlag;

    /** 状态 */
    private String status;

    /** 作用场景 */
    private String scene;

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

    /** 审批角色 */
    private String approvalRole;

    /** 所属职务 */
    private Long belongRank;

    /** 模块代码 */
    private String moduleCode;

    /** 是否可审批 */
    private Boolean approveFlag;

    /** 是否可编辑 */
    private Boolean editFlag;

    /** 是否可提交 */
    private Boolean submitFlag;
}
