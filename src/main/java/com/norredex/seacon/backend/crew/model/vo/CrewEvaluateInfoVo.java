/*
 * Carries one crew evaluation record for display: ids of the crew member, vessel and rank, names
 * with En-suffixed counterparts, boarding and evaluation dates, approval workflow state, the
 * current user's permission flags and attached file lists. It has no behaviour of its own;
 * Lombok's @Data supplies getters, setters, equals, hashCode and toString for every field.
 */
package com.norredex.seacon.backend.crew.model.vo;

import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoFileDto;
import lombok.Data;

import java.time.LocalDate;
import java.util.List;

/**
 * The generated equals and hashCode compare every field, including both file lists, so two records
 * with the same id but different flags or files are not equal.
 */
@Data
public class CrewEvaluateInfoVo {
    private Long id;

    private Long vesselId;

    private Long rankId;

    private Long crewId;

    /**
     * Each display name comes paired with an En-suffixed field; both are plain strings and either
     * may be null.
     */
    private String crewName;
    private String crewNameEn;

    private String empNo;//员工编号

    private String rankName;
    private String rankNameEn;

    private String vesselName;
    private String vesselNameEn;

    private LocalDate onBroadDate;

    private String onBroadPort;
    private String onBroadPortEn;

    private LocalDate upBroadDate;

    private LocalDate evaluateDate;

    private Long operateUserId;

    private String assessor;

    private String managementCompany;

    private String imo;

    private String remark;

    /**
     * 是否被测评过的标志值
     */
    private Integer competenceAssessment;

    /**
     * 区分船评还是岗评
     */
    private String moduleCode;

    private String templateCode;

    private String templateUid;
    private Long evaluationPeriod;

    /**
     * 审批状态
     */
    private String status;

    private Long evaluateDutyId;

    /**
     * 表单类型,是岗评还是船评
     */
    private String documentType;

    /**
     * 表单评分为红色加备注项
     */
    private String blackRemarks;


    /**
     * 表明本单据在审核的阶段类型
     */
    private String sceneCode;

    /**
     * 当前用户的审批角色
     */
    private String approvalRole;

    //编辑标志
    private Boolean editFlag;
    //提交标志
    private Boolean submitFlag;
    //审批标志
    private Boolean approveFlag;
    //查看标志
    private Boolean viewFlag;
    //场景id
    private Integer sceneId;

    /**
     * 存储需要客户端展示的文件id和文件名称
     */
    private List<CrewEvaluateInfoFileVo> crewEvaluateInfoFileVoList;

    /**
     *   存储需要客户端展示的文件uid和文件id和文件名称
     */
    private List<CrewEvaluateInfoFileDto> crewEvaluateInfoFileDtoList;

    //创建用户ID
    private Long sysUserId;

    /**
     * These ids are boxed Long and may be null, so unboxing to long without a check throws
     * NullPointerException.
     */
    private Long masterId;
    private Long departmentHeadId;
    private Long technicalSuperintendentId;
    private Long marineSuperintendentId;
    private Long crewSuperintendentId;

    private String templateType;


}
