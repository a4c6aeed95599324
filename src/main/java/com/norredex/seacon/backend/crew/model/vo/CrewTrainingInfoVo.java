/*
 * Carries one crew training record between layers as a serializable holder of plain fields, each
 * read and written by a matching getter and setter with no checks or conversion. Scalar fields
 * describe the record, the seafarer, the intended ship, the duty and the approval workflow. Three
 * lists nest participant rows, trainer rows and attachment rows. Code and display-name pairs such
 * as type and typeName, or status and statusName, are stored side by side and filled
 * independently, so nothing here keeps them consistent.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Declares no equals or hashCode, so two instances with identical field values are still unequal
 * and hash by identity. Serialization also walks the three lists, so their list implementations
 * and elements must be serializable; the participant and trainer row classes shown do implement
 * Serializable.
 */
public class CrewTrainingInfoVo implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable by this class after compatible field
     * changes; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    //    id
    private Long id;
    //    创建时间
    private LocalDateTime createTime;
    //    创建人
    private String createBy;
    //    更新时间
    private LocalDateTime updateTime;
    //    更新人
    private String updateBy;
    //    是否被删除 0未删除 1删除
    private Integer isDeleted;
    //    模块标识
    private String moduleCode;
    //    模版标识
    private String templateCode;
    //    模版实例标识码
    private String templateUid;
    //    船员id
    private Long seafarerId;
    //    船员姓名
    private String crewName;
    // 船员姓名英文
    private String crewNameEn;
    //    意向船舶id
    private Long intendedShipId;
    //    意向船舶
    private String vesselName;
    //    意向船舶英文
    private String vesselNameEn;
    //    培训类型
    private String type;
    //    培训类型名字
    private String typeName;
    //    培训地点
    private String trainingLocation;
    //    培训日期
    private String trainingDate;
    //    培训人
    private String trainers;
    //    岗位id
    private String dutyId;
    //    岗位名称
    private String dutyName;
    //    状态
    private String status;
    //    状态名称
    private String statusName;
    //    备注
    private String remark;
    //    培训结果
    private String trainingResult;
    //    培训场景
    private String scene;
    //    培训参与人员列表
    private List<CrewTrainingParticipantsVo> participantsVoList;
    //    培训人员
    private List<CrewTrainingTrainersVo> trainersVoList;
    //    附件
    private List<CrewTrainingFileRelationVo> relationVoList;
    //    编辑标识
    private Boolean editFlag;
    //    提交标识
    private Boolean submitFlag;
    //    审批标识
    private Boolean approveFlag;
    //    审批角色
    private String approvalRole;
    //    资质
    private String qualifcations;
    //    类别
    private String category;
    //    担任（船长）
    private Long masterId;
    //    技术总监
    private Long technicalSuperintendentId;
    //    船队监督
    private Long marineSuperintendentId;
    //    船员总监
    private Long crewSuperintendentId;

    public Long getId() {
        return this.id;
    }

    public LocalDateTime getCreateTime() {
        return this.createTime;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public LocalDateTime getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    /**
     * Returns the soft-delete marker as a boxed Integer, 0 for live and 1 for deleted per its
     * field note; it is null when never set, and unboxing that null throws NullPointerException.
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public String getTemplateCode() {
        return this.templateCode;
    }

    public String getTemplateUid() {
        return this.templateUid;
    }

    public Long getSeafarerId() {
        return this.seafarerId;
    }

    public String getCrewName() {
        return this.crewName;
    }

    public String getCrewNameEn() {
        return this.crewNameEn;
    }

    public Long getIntendedShipId() {
        return this.intendedShipId;
    }

    public String getVesselName() {
        return this.vesselName;
    }

    public String getVesselNameEn() {
        return this.vesselNameEn;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getTrainingLocation() {
        return this.trainingLocation;
    }

    /**
     * The training date is kept as free text, unlike the LocalDate on each CrewTrainingTrainersVo,
     * so moving a date between the two needs an explicit parse or format step, and no format is
     * enforced here.
     */
    public String getTrainingDate() {
        return this.trainingDate;
    }

    /**
     * This single string is separate from trainersVoList; setting one leaves the other unchanged,
     * so a record can carry trainer text that disagrees with its trainer rows.
     */
    public String getTrainers() {
        return this.trainers;
    }

    /**
     * The duty id is a String here while CrewTrainingParticipantsVo keeps applyDutyId as a Long,
     * so matching a record to its participants by duty needs a conversion.
     */
    public String getDutyId() {
        return this.dutyId;
    }

    public String getDutyName() {
        return this.dutyName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getTrainingResult() {
        return this.trainingResult;
    }

    public String getScene() {
        return this.scene;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this object; the value is null until a list is set.
     */
    public List<CrewTrainingParticipantsVo> getParticipantsVoList() {
        return this.participantsVoList;
    }

    public List<CrewTrainingTrainersVo> getTrainersVoList() {
        return this.trainersVoList;
    }

    /**
     * Attachment rows follow the same sharing rule as the other list getters: the caller receives
     * the live reference and may get null.
     */
    public List<CrewTrainingFileRelationVo> getRelationVoList() {
        return this.relationVoList;
    }

    /**
     * Boxed Boolean, so an unset flag reads as null rather than false; if (vo.getEditFlag())
     * throws NullPointerException in that case, while Boolean.TRUE.equals(...) treats it as false.
     * The same holds for submitFlag and approveFlag.
     */
    public Boolean getEditFlag() {
        return this.editFlag;
    }

    public Boolean getSubmitFlag() {
        return this.submitFlag;
    }

    public Boolean getApproveFlag() {
        return this.approveFlag;
    }

    public String getApprovalRole() {
        return this.approvalRole;
    }

    public String getQualifcations() {
        return this.qualifcations;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * The four role ids from masterId onward are only Long ids; this class holds no names for
     * them, and any of them may be null.
     */
    public Long getMasterId() {
        return this.masterId;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateUid(String templateUid) {
        this.templateUid = templateUid;
    }

    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setCrewNameEn(String crewNameEn) {
        this.crewNameEn = crewNameEn;
    }

    public void setIntendedShipId(Long intendedShipId) {
        this.intendedShipId = intendedShipId;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setVesselNameEn(String vesselNameEn) {
        this.vesselNameEn = vesselNameEn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTrainingLocation(String trainingLocation) {
        this.trainingLocation = trainingLocation;
    }

    public void setTrainingDate(String trainingDate) {
        this.trainingDate = trainingDate;
    }

    public void setTrainers(String trainers) {
        this.trainers = trainers;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrainingResult(String trainingResult) {
        this.trainingResult = trainingResult;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this object; passing null clears the participants.
     */
    public void setParticipantsVoList(List<CrewTrainingParticipantsVo> participantsVoList) {
        this.participantsVoList = participantsVoList;
    }

    public void setTrainersVoList(List<CrewTrainingTrainersVo> trainersVoList) {
        this.trainersVoList = trainersVoList;
    }

    public void setRelationVoList(List<CrewTrainingFileRelationVo> relationVoList) {
        this.relationVoList = relationVoList;
    }

    public void setEditFlag(Boolean editFlag) {
        this.editFlag = editFlag;
    }

    public void setSubmitFlag(Boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public void setApproveFlag(Boolean approveFlag) {
        this.approveFlag = approveFlag;
    }

    public void setApprovalRole(String approvalRole) {
        this.approvalRole = approvalRole;
    }

    public void setQualifcations(String qualifcations) {
        this.qualifcations = qualifcations;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public void setTechnicalSuperintendentId(Long technicalSuperintendentId) {
        this.technicalSuperintendentId = technicalSuperintendentId;
    }

    public void setMarineSuperintendentId(Long marineSuperintendentId) {
        this.marineSuperintendentId = marineSuperintendentId;
    }

    public void setCrewSuperintendentId(Long crewSuperintendentId) {
        this.crewSuperintendentId = crewSuperintendentId;
    }

}
