/*
 * Carries one work permit record between layers, with Lombok generating the accessors, equals,
 * hashCode and toString. Each of the three prerequisites (issued permit, safety briefing, risk
 * assessment) is held as an integer flag, the id of the linked record and a reason field. Only the
 * two validity timestamps carry a Jackson pattern, so they read and write as "yyyy-MM-dd HH:mm:ss"
 * text in GMT+8.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Chained accessors make each setter return this, so fields can be filled in one expression, such
 * as new WorkPermitsDto().setShipId(5L).setYear(2023).
 */
@Data
@Accessors(chain = true)
public class WorkPermitsDto implements Serializable
{
    /**
     * 主键
     */
    private Long id;

    /**
     * 作业许可编号
     */
    private String workPermitsNo;

    /**
     * 船舶id
     */
    private Long shipId;

    /**
     * 作业类型（动火/受限空间/起重/高处/电气/断绝/有毒有害/临近）
     */
    private String workPermitsType;

    /**
     * 作业许可状态（状态（草稿，进行中，完成，拒绝））
     */
    private Integer workPermitsStatus;

    /**
     * 执行方式（单项/集中）
     */
    private Integer processType;

    /**
     * 作业起始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime validateTimeStart;

    /**
     * 作业结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime validateTimeEnd;

    /**
     * 年度
     */
    private Integer year;

    /**
     * 是否签发小型
     */
    private Integer isPermitIssued;

    /**
     * 签发小型主键id
     */
    private Long permitIssuedId;

    /**
     * 无小型原因
     */
    private String permitIssuedReason;

    /**
     * 是否安全交底
     */
    private Integer isSafetyMeeting;

    /**
     * 安全交底主键id
     */
    private Long safetyMeetingId;

    /**
     * 无安全交底原因
     */
    private String safetyMeetingReason;

    /**
     * 是否风险评估
     */
    private Integer isRiskAssessment;

    /**
     * 风险评估主键id
     */
    private Long riskAssessmentId;

    /**
     * 无风险评估原因
     */
    private String riskAssessmentReason;

    /**
     * 附加文件
     */
    private String documentUrl;


    /**
     * 上传链接
     */
    private String uploadUrl;

    /**
     * 角色编码
     */
    private String roleCode;

    /**
     * 逻辑删除：0(默认)未删除，1已删除
     */
    private Integer isDeleted;

    /**
     * 创建用户
     */
    private Long createBy;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 更新用户
     */
    private Long updateBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    //安全实施用户指派Id
    private Long approveUserId;

    private LocalDateTime submitTime;
}
