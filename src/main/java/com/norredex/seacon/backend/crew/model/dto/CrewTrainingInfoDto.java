/*
 * Holds one training entry as a mutable, serializable bean. It has scalar fields for the seafarer,
 * the proposed ship, the place, date and result, and four person ids, plus three nested lists:
 * participants, trainer rows and file relations. Each accessor only reads or writes its own field,
 * so nothing here validates, defaults, copies or derives a value. Any agreement between fields is
 * left to the code that fills the object.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Because the class is Serializable, each list assigned below must be a serializable
 * implementation at runtime, and so must its elements. Otherwise Java serialization of the whole
 * object fails with NotSerializableException.
 */
public class CrewTrainingInfoDto implements Serializable {

    public Long getId() {
        return id;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    /**
     * Returns the Integer as stored, which is null until set. Unboxing it into an int without a
     * null check throws NullPointerException.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateUid() {
        return templateUid;
    }

    public Long getSeafarerId() {
        return seafarerId;
    }

    public Long getIntendedShipId() {
        return intendedShipId;
    }

    public String getProposedShipNameEn() {
        return proposedShipNameEn;
    }

    public String getProposedShipName() {
        return proposedShipName;
    }

    public String getType() {
        return type;
    }

    public String getTrainingLocation() {
        return trainingLocation;
    }

    public LocalDate getTrainingDate() {
        return trainingDate;
    }

    /**
     * The free-text trainers string and the trainersDtoList returned further down are stored
     * independently. Setting one never updates the other.
     */
    public String getTrainers() {
        return trainers;
    }

    public Long getDutyId() {
        return dutyId;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getTrainingResult() {
        return trainingResult;
    }

    public String getCategory() {
        return category;
    }

    public String getQualifcations() {
        return qualifcations;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's list. It is null until a setter assigns one.
     */
    public List<CrewTrainingParticipantsDto> getParticipantsDtoList() {
        return participantsDtoList;
    }

    public List<CrewTrainingTrainersDto> getTrainersDtoList() {
        return trainersDtoList;
    }

    public List<CrewTrainingFileRelationDto> getFileRelationDtos() {
        return fileRelationDtos;
    }

    /**
     * isSubmit is a String while isDeleted is an Integer. The two fields use different types, and
     * nothing here converts between them.
     */
    public String getIsSubmit() {
        return isSubmit;
    }

    /**
     * The master, technical, marine and crew superintendent ids are four separate nullable Longs.
     * Nothing checks that they differ from each other or match existing records.
     */
    public Long getMasterId() {
        return masterId;
    }

    public Long getTechnicalSuperintendentId() {
        return technicalSuperintendentId;
    }

    public Long getMarineSuperintendentId() {
        return marineSuperintendentId;
    }

    public Long getCrewSuperintendentId() {
        return crewSuperintendentId;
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

    public void setIntendedShipId(Long intendedShipId) {
        this.intendedShipId = intendedShipId;
    }

    public void setProposedShipNameEn(String proposedShipNameEn) {
        this.proposedShipNameEn = proposedShipNameEn;
    }

    public void setProposedShipName(String proposedShipName) {
        this.proposedShipName = proposedShipName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTrainingLocation(String trainingLocation) {
        this.trainingLocation = trainingLocation;
    }

    public void setTrainingDate(LocalDate trainingDate) {
        this.trainingDate = trainingDate;
    }

    public void setTrainers(String trainers) {
        this.trainers = trainers;
    }

    public void setDutyId(Long dutyId) {
        this.dutyId = dutyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrainingResult(String trainingResult) {
        this.trainingResult = trainingResult;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQualifcations(String qualifcations) {
        this.qualifcations = qualifcations;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through this object.
     */
    public void setParticipantsDtoList(List<CrewTrainingParticipantsDto> participantsDtoList) {
        this.participantsDtoList = participantsDtoList;
    }

    public void setTrainersDtoList(List<CrewTrainingTrainersDto> trainersDtoList) {
        this.trainersDtoList = trainersDtoList;
    }

    public void setFileRelationDtos(List<CrewTrainingFileRelationDto> fileRelationDtos) {
        this.fileRelationDtos = fileRelationDtos;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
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

    /**
     * Fixed at 1L, so Java serialization treats edited versions of this class as compatible. Data
     * written before a field change is read back with added fields left null and removed fields
     * dropped.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;
    private Integer isDeleted;
    /**
     * The three code and uid strings have no format check. Null and empty strings are both
     * accepted and kept as given.
     */
    private String moduleCode;
    private String templateCode;
    private String templateUid;

    private Long seafarerId;

    private Long intendedShipId;

    private String proposedShipNameEn;

    private String proposedShipName;

    private String type;

    private String trainingLocation;

    /**
     * LocalDate holds only a calendar day with no time or zone. The LocalDateTime audit timestamps
     * above carry no offset either.
     */
    private LocalDate trainingDate;

    private String trainers;

    private Long dutyId;

    private String status;

    private String remark;

    private String trainingResult;

    private String category;

    private String qualifcations;

    private List<CrewTrainingParticipantsDto> participantsDtoList;

    private List<CrewTrainingTrainersDto> trainersDtoList;

    /**
     * A null list means it was never set, while an empty list was set with no entries. Code
     * iterating any of these lists must handle null.
     */
    private List<CrewTrainingFileRelationDto> fileRelationDtos;

    private String isSubmit;

    private Long masterId;

    private Long technicalSuperintendentId;

    private Long marineSuperintendentId;

    private Long crewSuperintendentId;

}
