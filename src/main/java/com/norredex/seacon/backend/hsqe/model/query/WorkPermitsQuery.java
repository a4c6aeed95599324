/*
 * Holds the criteria for searching work permit records as a plain data object: Lombok @Data
 * generates getters, setters, equals, hashCode and toString, and @Accessors(chain = true) makes
 * each setter return this, so criteria can be set in one chained expression. To the inherited
 * BaseQueryParams it adds fields for the permit itself, its ship, type, status (single or as a
 * list), approval step, validity bounds and year, the three safety prerequisites with their linked
 * ids and reasons, document locations, and audit fields. Validity bounds, submit time and
 * requestTime are kept as strings, so any date parsing happens outside this class.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import cn.hutool.core.date.DatePattern;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 作业证明查询条件
 */
@Data
@Accessors(chain = true)
public class WorkPermitsQuery extends BaseQueryParams {
    /**
     * Boxed Long, like every numeric field here, so it stays null until a value is set.
     */
    private Long id;
    /**
     * 许可证编码
     */
    private String workPermitsNo;
    /**
     * 船舶ID
     */
    private Long shipId;
    /**
     * 许可证类型
     */
    private String workPermitsType;
    /**
     * 状态
     */
    private Integer workPermitsStatus;
    /**
     * 状态列表
     */
    private List<Integer> workPermitsStatusList;
    /**
     * 当前审批状态
     */
    private Integer processType;
    /**
     * 有效期开始
     */
    private String validateTimeStart;
    /**
     * 有效期结束
     */
    private String validateTimeEnd;
    /**
     * 年份
     */
    private Integer year;
    /**
     * 是否已开具作业证明
     */
    private Integer isPermitIssued;
    /**
     * 作业证明ID
     */
    private Long permitIssuedId;
    /**
     * 未开具作业证明原因
     */
    private String permitIssuedReason;
    /**
     * 是否已召开安全会议
     */
    private Integer isSafetyMeeting;
    /**
     * 安全会议ID
     */
    private Long safetyMeetingId;
    /**
     * 未召开安全会议原因
     */
    private String safetyMeetingReason;
    /**
     * 是否已组织风险评估
     */
    private Integer isRiskAssessment;
    /**
     * 风险评估ID
     */
    private Long riskAssessmentId;
    /**
     * 未组织风险评估原因
     */
    private String riskAssessmentReason;
    /**
     * 文件path
     */
    private String documentUrl;
    /**
     * 文件url
     */
    private String uploadUrl;
    /**
     * 角色编码
     */
    private String roleCode;
    /**
     * 是否删除 0/1
     */
    private Integer isDeleted;
    /**
     * 创建人id
     */
    private Long createBy;
    /**
     * 创建时间
     */
    private LocalDateTime createTime;
    /**
     * 操作人id
     */
    private Long updateBy;
    /**
     * 操作时间
     */
    private LocalDateTime updateTime;
    /**
     * 审批人ID(流程id)
     */
    private Long approveUserId;
    /**
     * 流程发起时间
     */
    @JsonFormat(pattern = DatePattern.NORM_DATETIME_PATTERN, timezone = "GMT+8")
    private String submitTime;
    /**
     * 选择时间
     */
    private List<String> requestTime;

}
