/*
 * Maps one row of table hsqe_work_permits: a ship's permit with a validity period, three
 * linked-record groups (permit issued, safety meeting, risk assessment) each holding a flag, an id
 * and a reason, and approval and audit columns; it declares its own id.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * WorkPermits row of table hsqe_work_permits.
 */
@TableName("hsqe_work_permits")
@Data
public class WorkPermitsEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate this id on insert when it is null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private String workPermitsNo;

    private Long shipId;

    private String workPermitsType;

    private Integer workPermitsStatus;

    private Integer processType;

    private LocalDateTime validateTimeStart;

    private LocalDateTime validateTimeEnd;

    private Integer year;

    /**
     * In each group the flag, id and reason are separate columns, and this class does not tie one
     * to the others.
     */
    private Integer isPermitIssued;

    private Long permitIssuedId;

    private String permitIssuedReason;

    private Integer isSafetyMeeting;

    private Long safetyMeetingId;

    private String safetyMeetingReason;

    private Integer isRiskAssessment;

    private Long riskAssessmentId;

    private String riskAssessmentReason;

    private String documentUrl;

    private String uploadUrl;

    private String roleCode;

    private Integer isDeleted;

    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private Long approveUserId;

    private LocalDateTime submitTime;

    private String subModuleCode;
}
