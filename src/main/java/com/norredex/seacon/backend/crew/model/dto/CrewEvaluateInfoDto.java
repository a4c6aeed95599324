/*
 * Holds one crew evaluation record as plain mutable state, with Lombok generating a getter and
 * setter for each instance field. It has no logic and checks nothing: every field is an object
 * type, so each starts as null until set, and the class can be written out by standard Java
 * serialization.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 *  [船员考评实体类]
 */
@Getter
@Setter
public class CrewEvaluateInfoDto implements Serializable {

    /**
     * Keeps the serialized form's version fixed; changing it makes previously serialized instances
     * fail to read back.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private Long seafarerId;
    private Long dutyId;
    private Long onShipId;
    private String evaluateTypeKey;
    /**
     * Dates here are LocalDate, with no time or zone, unlike the LocalDateTime audit stamps
     * further down.
     */
    private LocalDate onBroadDate;
    private String onBroadPort;
    private String onBroadPortEn;
    private LocalDate upBroadDate;
    private String upBroadPort;
    private String upBroadPortEn;
    private LocalDate evaluateStartDate;
    private LocalDate evaluateEndDate;
    private String documentType;
    private String status;
    private Long operateUserId;
    private String appendixUrl;
    private String appendixNum;
    private String remark;
    private String businessCode;
    private String discardReason;
    private String captComment;
    private Integer confirmRoleId;
    private String executiveLeader;
    private String evaluateOpinion;
    private LocalDate evaluateDate;
    private String evaluateQuarters;
    private Long evaluateDutyId;
    private String shiftPlanDetailBatch;
    private String shiftPlanDetailBatchLine;
    private Long shiftPlanId;
    private String isNewData;
    private String evaluateResult;
    private String evaluateDetailRemark;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;
    /**
     * Integer rather than boolean, so null and any number are possible; nothing here limits the
     * values.
     */
    private Integer isDeleted;
    private Integer competenceAssessment;
    private String managementCompany;
    private String moduleCode;
    private String templateCode;
    private String templateUid;
    private String assessor;
    private Long evaluationPeriod;
    private String operateType;
    private String sceneCode;
    private String approvalRole;
    private Long masterId;
    private Long departmentHeadId;
    private Long technicalSuperintendentId;
    private Long marineSuperintendentId;
    private Long crewSuperintendentId;

}
