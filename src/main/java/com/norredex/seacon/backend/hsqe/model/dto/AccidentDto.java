package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 事故DTO
 */

@Data
public class AccidentDto {

    /** 主键ID */
    private Long id;

    /** 船舶ID */
    private Long shipId;

    /** 报告编号 */
    private String reportNo;

    /** 离港港口 */
    private String departurePortId;

    /** 目的/抵港港口 */
    private String destinationPortId;

    /** 发生时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime occurTime;

    /** 发生位置 */
    private String occurPlace;

    /** 征用结束日期 */
    private String endTime;

    /** 报告时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime reportTime;

    /** 填报人ID */
    private Long reporterId;

    /** 填报人角色 */
    private String reporterRoleCode;

    /** 部门类型 */
    private String departmentType;

    /** 事故类型 */
    private String accidentType;

    /** 事故等级 */
    private String accidentLevel;

    /** 征用天数 */
    private Integer detainedDays;

    /** 公司/港区紧急事故处理评审 */
    private String emergencyProcessingReview;

    /** 应急响应评估 */
    private String emergencyResponseAssessment;

    /** 原因分析及处理意见 */
    private String causeOpinion;

    /** 纠正和预防措施 */
    private String correctiveOpinion;

    /** 部门经理意见 */
    private String departmentManagerOpinion;

    /** 总经理意见 */
    private String generalManagerOpinion;

    /** 创建用户的角色 */
    private String createRoleCode;

    /** 二级模块编号-安全或环保 */
    private String subModuleCode;

    /** 流转的下一个角色code */
    private String nextApproveRole;

    /** 审批状态 */
    private String accidentStatus;

    /** 排序 */
    private Integer sort;

    /** 事故单个详情 */
    private AccidentDetailDto accidentDetail;

    /** 事故单个原因 */
    private List<AccidentCauseDto>  accidentCauses;

    /** 事故单个应急处理措施 */
    private List<AccidentActionDto>  accidentActions;

    /** 事故损失 */
    private List<AccidentVictimDto>  accidentVictims;

    /** 调查组 */
    private  List<AccidentInvestigateTeamDto> investigateTeam;

    /** 附件列表 */
    private List<AccidentAttachmentDto> attachments;

    /** 事故结案表单 */
    private AccidentCaseClosureDto caseClosure;

    /** 操作 */
    private String operation;

    /** 备注 */
    private String operationMemo;

    /** 后续措施任务文件 */
    private String followUpAction;

    /** 后续措施ID */
    private String followUpActionId;

    /** 后续措施任务状态 */
    private String followUpActionStatus;

    /** 经验与教训分享文件 */
    private String lessonLearn;

    /** 经验与教训ID */
    private String lessonLearnId;

    /** 经验与教训分享状态 */
    private String lessonLearnStatus;
}
