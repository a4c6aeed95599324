/*
 * Holds one crew evaluation record as a MyBatis-Plus entity, with every instance field tied to a
 * named column of the crew_evaluate_info table and read or written through plain getters and
 * setters. A record links a seafarer to a duty and a boarding. It also stores the boarding and
 * leaving dates and ports, the evaluation window and outcome, attachment data, template and scene
 * codes, and the ids of the staff involved. No method derives or checks a value; setters store
 * whatever they receive, including null. equals and hashCode both walk every instance field
 * declared here in the same order, and neither consults state from the base class.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;

import java.time.LocalDate;

@TableName("crew_evaluate_info")
public class CrewEvaluateInfo extends BaseAssignIDEntity {

    /**
     * This only has an effect if the base type makes this class Serializable. Keeping it fixed
     * lets streams written earlier still deserialize after compatible changes, while changing it
     * makes such streams fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /*船员id*/
    @TableField("seafarer_id")
    private Long seafarerId;

    /*任职id*/
    @TableField("duty_id")
    private Long dutyId;

    /*上船id*/
    @TableField("on_ship_id")
    private Long onShipId;

    /*评估类型key*/
    @TableField("evaluate_type_key")
    private String evaluateTypeKey;

    /*上船日期*/
    @TableField("on_broad_date")
    private LocalDate onBroadDate;

    /*上船港口*/
    @TableField("on_broad_port")
    private String onBroadPort;

    /*上船港口英文*/
    @TableField("on_broad_port_en")
    private String onBroadPortEn;

    /*下船日期*/
    @TableField("up_broad_date")
    private LocalDate upBroadDate;

    /*下船港口*/
    @TableField("up_broad_port")
    private String upBroadPort;

    /*下船港口英文*/
    @TableField("up_broad_port_en")
    private String upBroadPortEn;

    /*评估开始日期*/
    @TableField("evaluate_start_date")
    private LocalDate evaluateStartDate;

    /*评估结束日期*/
    @TableField("evaluate_end_date")
    private LocalDate evaluateEndDate;

    /*文档类型*/
    @TableField("document_type")
    private String documentType;

    /*状态*/
    @TableField("status")
    private String status;

    /*操作用户id*/
    @TableField("operate_user_id")
    private Long operateUserId;

    /*附件地址*/
    @TableField("appendix_url")
    private String appendixUrl;

    /*附件编号*/
    @TableField("appendix_num")
    private String appendixNum;

    /*备注信息*/
    @TableField("remark")
    private String remark;

    /*业务编码*/
    @TableField("business_code")
    private String businessCode;

    /*废弃原因*/
    @TableField("discard_reason")
    private String discardReason;

    /*船长意见*/
    @TableField("capt_comment")
    private String captComment;

    /*确认角色*/
    @TableField("confirm_role_id")
    private Integer confirmRoleId;

    /*领导层意见*/
    @TableField("executive_leader")
    private String executiveLeader;

    /*评估意见*/
    @TableField("evaluate_opinion")
    private String evaluateOpinion;

    /*评估日期*/
    @TableField("evaluate_date")
    private LocalDate evaluateDate;

    /*评估季度*/
    @TableField("evaluate_quarters")
    private String evaluateQuarters;

    /*评估职位*/
    @TableField("evaluate_duty_id")
    private Long evaluateDutyId;

    /*关联排班计划明细批次id*/
    @TableField("shift_plan_detail_batch")
    private String shiftPlanDetailBatch;

    /*排班计划明细中某一条id*/
    @TableField("shift_plan_detail_batch_line")
    private String shiftPlanDetailBatchLine;

    /*关联排班计划id*/
    @TableField("shift_plan_id")
    private Integer shiftPlanId;

    /*是否为新数据*/
    @TableField("is_new_data")
    private String isNewData;

    /*评估结果*/
    @TableField("evaluate_result")
    private String evaluateResult;

    /*对船员的评估明细备注*/
    @TableField("evaluate_detail_remark")
    private String evaluateDetailRemark;

    /*胜任能力评估*/
    @TableField("competence_assessment")
    private Integer competenceAssessment;

    /*管理公司*/
    @TableField("management_company")
    private String managementCompany;

    /*模块代码*/
    @TableField("module_code")
    private String moduleCode;
    /*模板code*/
    @TableField("template_code")
    private String templateCode;
    /*模板id*/
    @TableField("template_uid")
    private String templateUid;

    /*评估人*/
    @TableField("assessor")
    private String assessor;
    /*评估期间*/
    @TableField("evaluation_period")
    private Long evaluationPeriod;
    /*船IMO*/
    @TableField("imo")
    private String imo;
    /*黑名单备注*/
    @TableField("black_remarks")
    private String blackRemarks;
    /*场景编码*/
    @TableField("scene_code")
    private String sceneCode;
    /*审批角色*/
    @TableField("approval_role")
    private String approvalRole;

    /*船长id*/
    @TableField("master_id")
    private Long masterId;

    /*部门负责人id*/
    @TableField("department_head_id")
    private Long departmentHeadId;

    /*技术监督id*/
    @TableField("technical_superintendent_id")
    private Long technicalSuperintendentId;

    /*船务监督id*/
    @TableField("marine_superintendent_id")
    private Long marineSuperintendentId;

    /*船员监督id*/
    @TableField("crew_superintendent_id")
    private Long crewSuperintendentId;

    /**
     * Every getter returns the stored reference as is, with no defaulting. A column that was never
     * loaded or a field never assigned comes back as null, so callers must null-check before
     * unboxing a Long or Integer into a primitive.
     */
    public Long getSeafarerId() {
        return this.seafarerId;
    }

    public Long getDutyId() {
        return this.dutyId;
    }

    public Long getOnShipId() {
        return this.onShipId;
    }

    /**
     * Returned as a raw string key. Nothing here restricts it to a known set, and equals compares
     * it exactly and case-sensitively.
     */
    public String getEvaluateTypeKey() {
        return this.evaluateTypeKey;
    }

    /**
     * LocalDate holds only a calendar day with no time or zone, and it is immutable, so the
     * returned value cannot be used to change this entity. Nothing here requires this day to come
     * before the one from getUpBroadDate.
     */
    public LocalDate getOnBroadDate() {
        return this.onBroadDate;
    }

    public String getOnBroadPort() {
        return this.onBroadPort;
    }

    /**
     * The port is kept twice, in a local form and in English, as two independent columns. Setting
     * one never updates the other, and either may be null while the other is filled.
     */
    public String getOnBroadPortEn() {
        return this.onBroadPortEn;
    }

    public LocalDate getUpBroadDate() {
        return this.upBroadDate;
    }

    public String getUpBroadPort() {
        return this.upBroadPort;
    }

    public String getUpBroadPortEn() {
        return this.upBroadPortEn;
    }

    /**
     * The start and end of the evaluation window are stored separately with no ordering check. A
     * start after the end, or either one null, is kept exactly as given.
     */
    public LocalDate getEvaluateStartDate() {
        return this.evaluateStartDate;
    }

    public LocalDate getEvaluateEndDate() {
        return this.evaluateEndDate;
    }

    public String getDocumentType() {
        return this.documentType;
    }

    /**
     * Status is an unrestricted string to this class. No allowed value or transition is checked
     * here, and a later setStatus call simply replaces the earlier value.
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * Holds only what the last setOperateUserId call stored; this class never fills it
     * automatically from any context.
     */
    public Long getOperateUserId() {
        return this.operateUserId;
    }

    /**
     * The attachment location and number are plain strings. Nothing here validates the URL format
     * or keeps the two in step with each other.
     */
    public String getAppendixUrl() {
        return this.appendixUrl;
    }

    public String getAppendixNum() {
        return this.appendixNum;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * A plain string with no uniqueness check. Two records carrying the same code are neither
     * detected nor prevented by this class.
     */
    public String getBusinessCode() {
        return this.businessCode;
    }

    public String getDiscardReason() {
        return this.discardReason;
    }

    public String getCaptComment() {
        return this.captComment;
    }

    /**
     * Unlike the person ids, which are Long, this role id is an Integer. In equals it goes through
     * Integer.equals, so it only matches another Integer of the same value.
     */
    public Integer getConfirmRoleId() {
        return this.confirmRoleId;
    }

    public String getExecutiveLeader() {
        return this.executiveLeader;
    }

    public String getEvaluateOpinion() {
        return this.evaluateOpinion;
    }

    public LocalDate getEvaluateDate() {
        return this.evaluateDate;
    }

    /**
     * Kept as a String rather than a number or date. Any ordering or range check on quarters needs
     * parsing by the caller.
     */
    public String getEvaluateQuarters() {
        return this.evaluateQuarters;
    }

    /**
     * This evaluated duty id and the one from getDutyId are separate columns. Nothing here keeps
     * them equal or copies one into the other.
     */
    public Long getEvaluateDutyId() {
        return this.evaluateDutyId;
    }

    /**
     * The shift plan link is spread over three columns of two types: batch and line as strings,
     * and the plan id from getShiftPlanId as an Integer. Setting one neither fills nor clears the
     * others.
     */
    public String getShiftPlanDetailBatch() {
        return this.shiftPlanDetailBatch;
    }

    public String getShiftPlanDetailBatchLine() {
        return this.shiftPlanDetailBatchLine;
    }

    public Integer getShiftPlanId() {
        return this.shiftPlanId;
    }

    /**
     * Stored as a String, not a Boolean. The accepted values are not defined here, and equals
     * compares them exactly, so a difference in case or spelling counts as a different record.
     */
    public String getIsNewData() {
        return this.isNewData;
    }

    public String getEvaluateResult() {
        return this.evaluateResult;
    }

    public String getEvaluateDetailRemark() {
        return this.evaluateDetailRemark;
    }

    /**
     * An Integer with no range check. Null means never set, which differs from 0 both in equals
     * and in hashCode, where null contributes 43 and Integer 0 contributes 0.
     */
    public Integer getCompetenceAssessment() {
        return this.competenceAssessment;
    }

    public String getManagementCompany() {
        return this.managementCompany;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public String getTemplateCode() {
        return this.templateCode;
    }

    /**
     * The template code and template uid are separate strings. Setting one neither fills nor
     * checks the other.
     */
    public String getTemplateUid() {
        return this.templateUid;
    }

    public String getAssessor() {
        return this.assessor;
    }

    /**
     * A Long, not a date range. This class neither computes it from the evaluation start and end
     * dates nor checks it against them.
     */
    public Long getEvaluationPeriod() {
        return this.evaluationPeriod;
    }

    /**
     * Held as a String, so leading zeros and any letters survive unchanged. No format or length
     * validation is done here.
     */
    public String getImo() {
        return this.imo;
    }

    public String getBlackRemarks() {
        return this.blackRemarks;
    }

    public String getSceneCode() {
        return this.sceneCode;
    }

    /**
     * A String, whereas getConfirmRoleId returns an Integer. The two role fields are independent
     * and are never converted into each other.
     */
    public String getApprovalRole() {
        return this.approvalRole;
    }

    /**
     * The five staff ids from here through getCrewSuperintendentId are independent nullable Longs.
     * Nothing ties them to approvalRole or confirmRoleId.
     */
    public Long getMasterId() {
        return this.masterId;
    }

    public Long getDepartmentHeadId() {
        return this.departmentHeadId;
    }

    public Long getTechnicalSuperintendentId() {
        return this.technicalSuperintendentId;
    }

    public Long getMarineSuperintendentId() {
        return this.marineSuperintendentId;
    }

    public Long getCrewSuperintendentId() {
        return this.crewSuperintendentId;
    }

    /**
     * Setters assign directly, with no null check, trimming, validation or cross-field update.
     * Because every field feeds equals and hashCode, changing one on an object already used as a
     * HashMap key or HashSet member leaves it filed under its old hash, where lookups no longer
     * find it.
     */
    public void setSeafarerId(final Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setDutyId(final Long dutyId) {
        this.dutyId = dutyId;
    }

    public void setOnShipId(final Long onShipId) {
        this.onShipId = onShipId;
    }

    public void setEvaluateTypeKey(final String evaluateTypeKey) {
        this.evaluateTypeKey = evaluateTypeKey;
    }

    /**
     * Accepts any date, including one after the leaving date set by setUpBroadDate. The order of
     * the two setter calls does not matter, since neither reads the other.
     */
    public void setOnBroadDate(final LocalDate onBroadDate) {
        this.onBroadDate = onBroadDate;
    }

    public void setOnBroadPort(final String onBroadPort) {
        this.onBroadPort = onBroadPort;
    }

    public void setOnBroadPortEn(final String onBroadPortEn) {
        this.onBroadPortEn = onBroadPortEn;
    }

    public void setUpBroadDate(final LocalDate upBroadDate) {
        this.upBroadDate = upBroadDate;
    }

    public void setUpBroadPort(final String upBroadPort) {
        this.upBroadPort = upBroadPort;
    }

    public void setUpBroadPortEn(final String upBroadPortEn) {
        this.upBroadPortEn = upBroadPortEn;
    }

    public void setEvaluateStartDate(final LocalDate evaluateStartDate) {
        this.evaluateStartDate = evaluateStartDate;
    }

    public void setEvaluateEndDate(final LocalDate evaluateEndDate) {
        this.evaluateEndDate = evaluateEndDate;
    }

    public void setDocumentType(final String documentType) {
        this.documentType = documentType;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setOperateUserId(final Long operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setAppendixUrl(final String appendixUrl) {
        this.appendixUrl = appendixUrl;
    }

    public void setAppendixNum(final String appendixNum) {
        this.appendixNum = appendixNum;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setBusinessCode(final String businessCode) {
        this.businessCode = businessCode;
    }

    /**
     * Stored independently of status. Setting a reason does not change the status, and changing
     * the status does not clear the reason.
     */
    public void setDiscardReason(final String discardReason) {
        this.discardReason = discardReason;
    }

    public void setCaptComment(final String captComment) {
        this.captComment = captComment;
    }

    /**
     * Takes an Integer, so passing a Long id from one of the person fields will not compile
     * without an explicit conversion.
     */
    public void setConfirmRoleId(final Integer confirmRoleId) {
        this.confirmRoleId = confirmRoleId;
    }

    public void setExecutiveLeader(final String executiveLeader) {
        this.executiveLeader = executiveLeader;
    }

    public void setEvaluateOpinion(final String evaluateOpinion) {
        this.evaluateOpinion = evaluateOpinion;
    }

    public void setEvaluateDate(final LocalDate evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

    public void setEvaluateQuarters(final String evaluateQuarters) {
        this.evaluateQuarters = evaluateQuarters;
    }

    public void setEvaluateDutyId(final Long evaluateDutyId) {
        this.evaluateDutyId = evaluateDutyId;
    }

    public void setShiftPlanDetailBatch(final String shiftPlanDetailBatch) {
        this.shiftPlanDetailBatch = shiftPlanDetailBatch;
    }

    public void setShiftPlanDetailBatchLine(final String shiftPlanDetailBatchLine) {
        this.shiftPlanDetailBatchLine = shiftPlanDetailBatchLine;
    }

    public void setShiftPlanId(final Integer shiftPlanId) {
        this.shiftPlanId = shiftPlanId;
    }

    public void setIsNewData(final String isNewData) {
        this.isNewData = isNewData;
    }

    public void setEvaluateResult(final String evaluateResult) {
        this.evaluateResult = evaluateResult;
    }

    public void setEvaluateDetailRemark(final String evaluateDetailRemark) {
        this.evaluateDetailRemark = evaluateDetailRemark;
    }

    public void setCompetenceAssessment(final Integer competenceAssessment) {
        this.competenceAssessment = competenceAssessment;
    }

    public void setManagementCompany(final String managementCompany) {
        this.managementCompany = managementCompany;
    }

    public void setModuleCode(final String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setTemplateCode(final String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateUid(final String templateUid) {
        this.templateUid = templateUid;
    }

    public void setAssessor(final String assessor) {
        this.assessor = assessor;
    }

    public void setEvaluationPeriod(final Long evaluationPeriod) {
        this.evaluationPeriod = evaluationPeriod;
    }

    public void setImo(final String imo) {
        this.imo = imo;
    }

    public void setBlackRemarks(final String blackRemarks) {
        this.blackRemarks = blackRemarks;
    }

    public void setSceneCode(final String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setApprovalRole(final String approvalRole) {
        this.approvalRole = approvalRole;
    }

    /**
     * Each supervisor-id setter is independent. Filling in one role leaves the other four as they
     * were, which is null until set.
     */
    public void setMasterId(final Long masterId) {
        this.masterId = masterId;
    }

    public void setDepartmentHeadId(final Long departmentHeadId) {
        this.departmentHeadId = departmentHeadId;
    }

    public void setTechnicalSuperintendentId(final Long technicalSuperintendentId) {
        this.technicalSuperintendentId = technicalSuperintendentId;
    }

    public void setMarineSuperintendentId(final Long marineSuperintendentId) {
        this.marineSuperintendentId = marineSuperintendentId;
    }

    public void setCrewSuperintendentId(final Long crewSuperintendentId) {
        this.crewSuperintendentId = crewSuperintendentId;
    }

    /**
     * Value equality over every instance field declared in this class, reading each getter once
     * per side. super.equals is not called, so two objects that differ only in inherited state
     * compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        // This identity shortcut returns true at once and skips comparing every field.
        if (o == this) return true;
        // Rejects null as well as unrelated types, since null instanceof anything is false.
        // equals(null) therefore returns false rather than throwing.
        if (!(o instanceof CrewEvaluateInfo)) return false;
        final CrewEvaluateInfo other = (CrewEvaluateInfo) o;
        // Asks the other object whether it accepts this one, which keeps equals symmetric across
        // subclasses. If a subclass Sub overrides canEqual to test instanceof Sub, then
        // base.equals(sub) reaches this line and returns false because sub.canEqual(base) is
        // false.
        if (!other.canEqual(this)) return false;
        final Object this$seafarerId = this.getSeafarerId();
        final Object other$seafarerId = other.getSeafarerId();
        // Each check treats two nulls as equal and a null against a value as unequal; otherwise it
        // uses the value's own equals. The first mismatch returns false, so later fields are never
        // read.
        if (this$seafarerId == null ? other$seafarerId != null : !this$seafarerId.equals(other$seafarerId))
            return false;
        final Object this$dutyId = this.getDutyId();
        final Object other$dutyId = other.getDutyId();
        // Boxed ids go through equals rather than ==, because == compares object identity. Two
        // Long objects holding 100 may be the same cached instance, while two holding 1000 are
        // usually distinct objects, so == would give results that depend on the value.
        if (this$dutyId == null ? other$dutyId != null : !this$dutyId.equals(other$dutyId)) return false;
        final Object this$onShipId = this.getOnShipId();
        final Object other$onShipId = other.getOnShipId();
        if (this$onShipId == null ? other$onShipId != null : !this$onShipId.equals(other$onShipId)) return false;
        final Object this$operateUserId = this.getOperateUserId();
        final Object other$operateUserId = other.getOperateUserId();
        if (this$operateUserId == null ? other$operateUserId != null : !this$operateUserId.equals(other$operateUserId))
            return false;
        final Object this$confirmRoleId = this.getConfirmRoleId();
        final Object other$confirmRoleId = other.getConfirmRoleId();
        if (this$confirmRoleId == null ? other$confirmRoleId != null : !this$confirmRoleId.equals(other$confirmRoleId))
            return false;
        final Object this$evaluateDutyId = this.getEvaluateDutyId();
        final Object other$evaluateDutyId = other.getEvaluateDutyId();
        if (this$evaluateDutyId == null ? other$evaluateDutyId != null : !this$evaluateDutyId.equals(other$evaluateDutyId))
            return false;
        final Object this$shiftPlanId = this.getShiftPlanId();
        final Object other$shiftPlanId = other.getShiftPlanId();
        if (this$shiftPlanId == null ? other$shiftPlanId != null : !this$shiftPlanId.equals(other$shiftPlanId))
            return false;
        final Object this$competenceAssessment = this.getCompetenceAssessment();
        final Object other$competenceAssessment = other.getCompetenceAssessment();
        if (this$competenceAssessment == null ? other$competenceAssessment != null : !this$competenceAssessment.equals(other$competenceAssessment))
            return false;
        final Object this$evaluationPeriod = this.getEvaluationPeriod();
        final Object other$evaluationPeriod = other.getEvaluationPeriod();
        if (this$evaluationPeriod == null ? other$evaluationPeriod != null : !this$evaluationPeriod.equals(other$evaluationPeriod))
            return false;
        final Object this$masterId = this.getMasterId();
        final Object other$masterId = other.getMasterId();
        if (this$masterId == null ? other$masterId != null : !this$masterId.equals(other$masterId)) return false;
        final Object this$departmentHeadId = this.getDepartmentHeadId();
        final Object other$departmentHeadId = other.getDepartmentHeadId();
        if (this$departmentHeadId == null ? other$departmentHeadId != null : !this$departmentHeadId.equals(other$departmentHeadId))
            return false;
        final Object this$technicalSuperintendentId = this.getTechnicalSuperintendentId();
        final Object other$technicalSuperintendentId = other.getTechnicalSuperintendentId();
        if (this$technicalSuperintendentId == null ? other$technicalSuperintendentId != null : !this$technicalSuperintendentId.equals(other$technicalSuperintendentId))
            return false;
        final Object this$marineSuperintendentId = this.getMarineSuperintendentId();
        final Object other$marineSuperintendentId = other.getMarineSuperintendentId();
        if (this$marineSuperintendentId == null ? other$marineSuperintendentId != null : !this$marineSuperintendentId.equals(other$marineSuperintendentId))
            return false;
        final Object this$crewSuperintendentId = this.getCrewSuperintendentId();
        final Object other$crewSuperintendentId = other.getCrewSuperintendentId();
        if (this$crewSuperintendentId == null ? other$crewSuperintendentId != null : !this$crewSuperintendentId.equals(other$crewSuperintendentId))
            return false;
        // Numeric ids are checked first and strings and dates after. The order only changes how
        // soon a mismatch is found, never the result, and hashCode follows the same order.
        final Object this$evaluateTypeKey = this.getEvaluateTypeKey();
        final Object other$evaluateTypeKey = other.getEvaluateTypeKey();
        if (this$evaluateTypeKey == null ? other$evaluateTypeKey != null : !this$evaluateTypeKey.equals(other$evaluateTypeKey))
            return false;
        final Object this$onBroadDate = this.getOnBroadDate();
        final Object other$onBroadDate = other.getOnBroadDate();
        // LocalDate.equals compares the calendar date, so two separately built dates for the same
        // day are equal.
        if (this$onBroadDate == null ? other$onBroadDate != null : !this$onBroadDate.equals(other$onBroadDate))
            return false;
        final Object this$onBroadPort = this.getOnBroadPort();
        final Object other$onBroadPort = other.getOnBroadPort();
        // String comparisons are exact and case-sensitive, and surrounding spaces count. A port
        // stored with a trailing space differs from the same port without one.
        if (this$onBroadPort == null ? other$onBroadPort != null : !this$onBroadPort.equals(other$onBroadPort))
            return false;
        final Object this$onBroadPortEn = this.getOnBroadPortEn();
        final Object other$onBroadPortEn = other.getOnBroadPortEn();
        if (this$onBroadPortEn == null ? other$onBroadPortEn != null : !this$onBroadPortEn.equals(other$onBroadPortEn))
            return false;
        final Object this$upBroadDate = this.getUpBroadDate();
        final Object other$upBroadDate = other.getUpBroadDate();
        if (this$upBroadDate == null ? other$upBroadDate != null : !this$upBroadDate.equals(other$upBroadDate))
            return false;
        final Object this$upBroadPort = this.getUpBroadPort();
        final Object other$upBroadPort = other.getUpBroadPort();
        if (this$upBroadPort == null ? other$upBroadPort != null : !this$upBroadPort.equals(other$upBroadPort))
            return false;
        final Object this$upBroadPortEn = this.getUpBroadPortEn();
        final Object other$upBroadPortEn = other.getUpBroadPortEn();
        if (this$upBroadPortEn == null ? other$upBroadPortEn != null : !this$upBroadPortEn.equals(other$upBroadPortEn))
            return false;
        final Object this$evaluateStartDate = this.getEvaluateStartDate();
        final Object other$evaluateStartDate = other.getEvaluateStartDate();
        if (this$evaluateStartDate == null ? other$evaluateStartDate != null : !this$evaluateStartDate.equals(other$evaluateStartDate))
            return false;
        final Object this$evaluateEndDate = this.getEvaluateEndDate();
        final Object other$evaluateEndDate = other.getEvaluateEndDate();
        if (this$evaluateEndDate == null ? other$evaluateEndDate != null : !this$evaluateEndDate.equals(other$evaluateEndDate))
            return false;
        final Object this$documentType = this.getDocumentType();
        final Object other$documentType = other.getDocumentType();
        if (this$documentType == null ? other$documentType != null : !this$documentType.equals(other$documentType))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$appendixUrl = this.getAppendixUrl();
        final Object other$appendixUrl = other.getAppendixUrl();
        if (this$appendixUrl == null ? other$appendixUrl != null : !this$appendixUrl.equals(other$appendixUrl))
            return false;
        final Object this$appendixNum = this.getAppendixNum();
        final Object other$appendixNum = other.getAppendixNum();
        if (this$appendixNum == null ? other$appendixNum != null : !this$appendixNum.equals(other$appendixNum))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        // Free-text fields such as remarks, comments and opinions also take part. Two records with
        // the same ids but different wording are therefore not equal.
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$businessCode = this.getBusinessCode();
        final Object other$businessCode = other.getBusinessCode();
        if (this$businessCode == null ? other$businessCode != null : !this$businessCode.equals(other$businessCode))
            return false;
        final Object this$discardReason = this.getDiscardReason();
        final Object other$discardReason = other.getDiscardReason();
        if (this$discardReason == null ? other$discardReason != null : !this$discardReason.equals(other$discardReason))
            return false;
        final Object this$captComment = this.getCaptComment();
        final Object other$captComment = other.getCaptComment();
        if (this$captComment == null ? other$captComment != null : !this$captComment.equals(other$captComment))
            return false;
        final Object this$executiveLeader = this.getExecutiveLeader();
        final Object other$executiveLeader = other.getExecutiveLeader();
        if (this$executiveLeader == null ? other$executiveLeader != null : !this$executiveLeader.equals(other$executiveLeader))
            return false;
        final Object this$evaluateOpinion = this.getEvaluateOpinion();
        final Object other$evaluateOpinion = other.getEvaluateOpinion();
        if (this$evaluateOpinion == null ? other$evaluateOpinion != null : !this$evaluateOpinion.equals(other$evaluateOpinion))
            return false;
        final Object this$evaluateDate = this.getEvaluateDate();
        final Object other$evaluateDate = other.getEvaluateDate();
        if (this$evaluateDate == null ? other$evaluateDate != null : !this$evaluateDate.equals(other$evaluateDate))
            return false;
        final Object this$evaluateQuarters = this.getEvaluateQuarters();
        final Object other$evaluateQuarters = other.getEvaluateQuarters();
        if (this$evaluateQuarters == null ? other$evaluateQuarters != null : !this$evaluateQuarters.equals(other$evaluateQuarters))
            return false;
        final Object this$shiftPlanDetailBatch = this.getShiftPlanDetailBatch();
        final Object other$shiftPlanDetailBatch = other.getShiftPlanDetailBatch();
        if (this$shiftPlanDetailBatch == null ? other$shiftPlanDetailBatch != null : !this$shiftPlanDetailBatch.equals(other$shiftPlanDetailBatch))
            return false;
        final Object this$shiftPlanDetailBatchLine = this.getShiftPlanDetailBatchLine();
        final Object other$shiftPlanDetailBatchLine = other.getShiftPlanDetailBatchLine();
        if (this$shiftPlanDetailBatchLine == null ? other$shiftPlanDetailBatchLine != null : !this$shiftPlanDetailBatchLine.equals(other$shiftPlanDetailBatchLine))
            return false;
        final Object this$isNewData = this.getIsNewData();
        final Object other$isNewData = other.getIsNewData();
        if (this$isNewData == null ? other$isNewData != null : !this$isNewData.equals(other$isNewData)) return false;
        final Object this$evaluateResult = this.getEvaluateResult();
        final Object other$evaluateResult = other.getEvaluateResult();
        if (this$evaluateResult == null ? other$evaluateResult != null : !this$evaluateResult.equals(other$evaluateResult))
            return false;
        final Object this$evaluateDetailRemark = this.getEvaluateDetailRemark();
        final Object other$evaluateDetailRemark = other.getEvaluateDetailRemark();
        if (this$evaluateDetailRemark == null ? other$evaluateDetailRemark != null : !this$evaluateDetailRemark.equals(other$evaluateDetailRemark))
            return false;
        final Object this$managementCompany = this.getManagementCompany();
        final Object other$managementCompany = other.getManagementCompany();
        if (this$managementCompany == null ? other$managementCompany != null : !this$managementCompany.equals(other$managementCompany))
            return false;
        final Object this$moduleCode = this.getModuleCode();
        final Object other$moduleCode = other.getModuleCode();
        if (this$moduleCode == null ? other$moduleCode != null : !this$moduleCode.equals(other$moduleCode))
            return false;
        final Object this$templateCode = this.getTemplateCode();
        final Object other$templateCode = other.getTemplateCode();
        if (this$templateCode == null ? other$templateCode != null : !this$templateCode.equals(other$templateCode))
            return false;
        final Object this$templateUid = this.getTemplateUid();
        final Object other$templateUid = other.getTemplateUid();
        if (this$templateUid == null ? other$templateUid != null : !this$templateUid.equals(other$templateUid))
            return false;
        final Object this$assessor = this.getAssessor();
        final Object other$assessor = other.getAssessor();
        if (this$assessor == null ? other$assessor != null : !this$assessor.equals(other$assessor)) return false;
        final Object this$imo = this.getImo();
        final Object other$imo = other.getImo();
        if (this$imo == null ? other$imo != null : !this$imo.equals(other$imo)) return false;
        final Object this$blackRemarks = this.getBlackRemarks();
        final Object other$blackRemarks = other.getBlackRemarks();
        if (this$blackRemarks == null ? other$blackRemarks != null : !this$blackRemarks.equals(other$blackRemarks))
            return false;
        final Object this$sceneCode = this.getSceneCode();
        final Object other$sceneCode = other.getSceneCode();
        if (this$sceneCode == null ? other$sceneCode != null : !this$sceneCode.equals(other$sceneCode)) return false;
        final Object this$approvalRole = this.getApprovalRole();
        final Object other$approvalRole = other.getApprovalRole();
        if (this$approvalRole == null ? other$approvalRole != null : !this$approvalRole.equals(other$approvalRole))
            return false;
        // Reached only when every field matched pairwise, with a null on one side matching only a
        // null on the other.
        return true;
    }

    /**
     * Returns true for any CrewEvaluateInfo, including subclasses. If a subclass adds compared
     * fields and overrides equals to require its own type but leaves this method alone,
     * base.equals(sub) can be true while sub.equals(base) is false.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CrewEvaluateInfo;
    }

    /**
     * Combines the hash of exactly the fields that equals compares, so equal objects always
     * produce the same hash. Like equals, it ignores base-class state.
     */
    @Override
    public int hashCode() {
        // The multiplier makes each field's position count. With seafarerId 1 and dutyId 2 in the
        // first two steps, the running value is (1*59+1)*59+2 = 3542, while the swapped pair gives
        // (1*59+2)*59+1 = 3600.
        final int PRIME = 59;
        // Starting from 1 means a leading field whose hash is 0 still moves the running value,
        // since 1*59 is not 0.
        int result = 1;
        final Object $seafarerId = this.getSeafarerId();
        // A null field adds 43 instead of 0, so a null id and a Long of 0 hash differently. With
        // seafarerId null the value becomes 1*59+43 = 102, and with 0L it becomes 59.
        // Long.hashCode XORs the two 32-bit halves, so 5L gives 5 and the value becomes 64.
        result = result * PRIME + ($seafarerId == null ? 43 : $seafarerId.hashCode());
        final Object $dutyId = this.getDutyId();
        // Each step multiplies the running value by 59 before adding. With nearly fifty steps the
        // int overflows routinely and wraps around without throwing. Two nulls in a row give
        // 102*59+43 = 6061.
        result = result * PRIME + ($dutyId == null ? 43 : $dutyId.hashCode());
        final Object $onShipId = this.getOnShipId();
        result = result * PRIME + ($onShipId == null ? 43 : $onShipId.hashCode());
        final Object $operateUserId = this.getOperateUserId();
        result = result * PRIME + ($operateUserId == null ? 43 : $operateUserId.hashCode());
        final Object $confirmRoleId = this.getConfirmRoleId();
        result = result * PRIME + ($confirmRoleId == null ? 43 : $confirmRoleId.hashCode());
        final Object $evaluateDutyId = this.getEvaluateDutyId();
        result = result * PRIME + ($evaluateDutyId == null ? 43 : $evaluateDutyId.hashCode());
        final Object $shiftPlanId = this.getShiftPlanId();
        result = result * PRIME + ($shiftPlanId == null ? 43 : $shiftPlanId.hashCode());
        final Object $competenceAssessment = this.getCompetenceAssessment();
        result = result * PRIME + ($competenceAssessment == null ? 43 : $competenceAssessment.hashCode());
        final Object $evaluationPeriod = this.getEvaluationPeriod();
        result = result * PRIME + ($evaluationPeriod == null ? 43 : $evaluationPeriod.hashCode());
        final Object $masterId = this.getMasterId();
        result = result * PRIME + ($masterId == null ? 43 : $masterId.hashCode());
        final Object $departmentHeadId = this.getDepartmentHeadId();
        result = result * PRIME + ($departmentHeadId == null ? 43 : $departmentHeadId.hashCode());
        final Object $technicalSuperintendentId = this.getTechnicalSuperintendentId();
        result = result * PRIME + ($technicalSuperintendentId == null ? 43 : $technicalSuperintendentId.hashCode());
        final Object $marineSuperintendentId = this.getMarineSuperintendentId();
        result = result * PRIME + ($marineSuperintendentId == null ? 43 : $marineSuperintendentId.hashCode());
        final Object $crewSuperintendentId = this.getCrewSuperintendentId();
        result = result * PRIME + ($crewSuperintendentId == null ? 43 : $crewSuperintendentId.hashCode());
        final Object $evaluateTypeKey = this.getEvaluateTypeKey();
        // A String hash depends on every character, so the case and whitespace differences that
        // make equals fail usually change the hash as well.
        result = result * PRIME + ($evaluateTypeKey == null ? 43 : $evaluateTypeKey.hashCode());
        final Object $onBroadDate = this.getOnBroadDate();
        // LocalDate hashes from its year, month and day, so two instances for the same day give
        // the same contribution.
        result = result * PRIME + ($onBroadDate == null ? 43 : $onBroadDate.hashCode());
        final Object $onBroadPort = this.getOnBroadPort();
        result = result * PRIME + ($onBroadPort == null ? 43 : $onBroadPort.hashCode());
        final Object $onBroadPortEn = this.getOnBroadPortEn();
        result = result * PRIME + ($onBroadPortEn == null ? 43 : $onBroadPortEn.hashCode());
        final Object $upBroadDate = this.getUpBroadDate();
        result = result * PRIME + ($upBroadDate == null ? 43 : $upBroadDate.hashCode());
        final Object $upBroadPort = this.getUpBroadPort();
        result = result * PRIME + ($upBroadPort == null ? 43 : $upBroadPort.hashCode());
        final Object $upBroadPortEn = this.getUpBroadPortEn();
        result = result * PRIME + ($upBroadPortEn == null ? 43 : $upBroadPortEn.hashCode());
        final Object $evaluateStartDate = this.getEvaluateStartDate();
        result = result * PRIME + ($evaluateStartDate == null ? 43 : $evaluateStartDate.hashCode());
        final Object $evaluateEndDate = this.getEvaluateEndDate();
        result = result * PRIME + ($evaluateEndDate == null ? 43 : $evaluateEndDate.hashCode());
        final Object $documentType = this.getDocumentType();
        result = result * PRIME + ($documentType == null ? 43 : $documentType.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $appendixUrl = this.getAppendixUrl();
        result = result * PRIME + ($appendixUrl == null ? 43 : $appendixUrl.hashCode());
        final Object $appendixNum = this.getAppendixNum();
        result = result * PRIME + ($appendixNum == null ? 43 : $appendixNum.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $businessCode = this.getBusinessCode();
        result = result * PRIME + ($businessCode == null ? 43 : $businessCode.hashCode());
        final Object $discardReason = this.getDiscardReason();
        result = result * PRIME + ($discardReason == null ? 43 : $discardReason.hashCode());
        final Object $captComment = this.getCaptComment();
        result = result * PRIME + ($captComment == null ? 43 : $captComment.hashCode());
        final Object $executiveLeader = this.getExecutiveLeader();
        result = result * PRIME + ($executiveLeader == null ? 43 : $executiveLeader.hashCode());
        final Object $evaluateOpinion = this.getEvaluateOpinion();
        result = result * PRIME + ($evaluateOpinion == null ? 43 : $evaluateOpinion.hashCode());
        final Object $evaluateDate = this.getEvaluateDate();
        result = result * PRIME + ($evaluateDate == null ? 43 : $evaluateDate.hashCode());
        final Object $evaluateQuarters = this.getEvaluateQuarters();
        result = result * PRIME + ($evaluateQuarters == null ? 43 : $evaluateQuarters.hashCode());
        final Object $shiftPlanDetailBatch = this.getShiftPlanDetailBatch();
        result = result * PRIME + ($shiftPlanDetailBatch == null ? 43 : $shiftPlanDetailBatch.hashCode());
        final Object $shiftPlanDetailBatchLine = this.getShiftPlanDetailBatchLine();
        result = result * PRIME + ($shiftPlanDetailBatchLine == null ? 43 : $shiftPlanDetailBatchLine.hashCode());
        final Object $isNewData = this.getIsNewData();
        result = result * PRIME + ($isNewData == null ? 43 : $isNewData.hashCode());
        final Object $evaluateResult = this.getEvaluateResult();
        result = result * PRIME + ($evaluateResult == null ? 43 : $evaluateResult.hashCode());
        final Object $evaluateDetailRemark = this.getEvaluateDetailRemark();
        result = result * PRIME + ($evaluateDetailRemark == null ? 43 : $evaluateDetailRemark.hashCode());
        final Object $managementCompany = this.getManagementCompany();
        result = result * PRIME + ($managementCompany == null ? 43 : $managementCompany.hashCode());
        final Object $moduleCode = this.getModuleCode();
        result = result * PRIME + ($moduleCode == null ? 43 : $moduleCode.hashCode());
        final Object $templateCode = this.getTemplateCode();
        result = result * PRIME + ($templateCode == null ? 43 : $templateCode.hashCode());
        final Object $templateUid = this.getTemplateUid();
        result = result * PRIME + ($templateUid == null ? 43 : $templateUid.hashCode());
        final Object $assessor = this.getAssessor();
        result = result * PRIME + ($assessor == null ? 43 : $assessor.hashCode());
        final Object $imo = this.getImo();
        result = result * PRIME + ($imo == null ? 43 : $imo.hashCode());
        final Object $blackRemarks = this.getBlackRemarks();
        result = result * PRIME + ($blackRemarks == null ? 43 : $blackRemarks.hashCode());
        final Object $sceneCode = this.getSceneCode();
        result = result * PRIME + ($sceneCode == null ? 43 : $sceneCode.hashCode());
        final Object $approvalRole = this.getApprovalRole();
        result = result * PRIME + ($approvalRole == null ? 43 : $approvalRole.hashCode());
        // The result may be negative or zero. Hash tables only rely on equal objects giving equal
        // values, not on uniqueness, so different records can share a hash.
        return result;
    }
}
