/*
 * Holds one participant row of a training as a mutable, serializable bean: the seafarer's identity
 * and birthday, the proposed ship, batch and duty references, and string and list fields such as
 * scene, operateType and notInStatus. Each accessor only stores or returns its field, with no
 * validation or derived values. Nothing here links the single values to their list counterparts.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Because the class is Serializable, the three List fields must hold serializable list
 * implementations at runtime for the object to serialize.
 */
public class CrewTrainingParticipantsDto implements Serializable {
    public Long getSeafarerId() {
        return seafarerId;
    }

    public String getSeafarerName() {
        return seafarerName;
    }

    public String getSeafarerNameEn() {
        return seafarerNameEn;
    }

    /**
     * traningId and the traningIds list returned next are independent fields. Setting one does not
     * change or include the other, so code that reads them must decide which one it uses.
     */
    public Long getTraningId() {
        return traningId;
    }

    /**
     * Returns the stored list reference, not a copy, so mutating the result mutates this object.
     * It stays null until setTraningIds is called.
     */
    public List<Long> getTraningIds() {
        return traningIds;
    }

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

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Long getProposedShipId() {
        return proposedShipId;
    }

    public String getProposedShipName() {
        return proposedShipName;
    }

    public String getProposedShipNameEn() {
        return proposedShipNameEn;
    }

    public String getPlanDetailBatchNo() {
        return planDetailBatchNo;
    }

    /**
     * planDetailBatchNoLine and planDetailBatchNoLines follow the same single-and-list pattern as
     * traningId. No link is enforced between them or to planDetailBatchNo.
     */
    public String getPlanDetailBatchNoLine() {
        return planDetailBatchNoLine;
    }

    public List<String> getPlanDetailBatchNoLines() {
        return planDetailBatchNoLines;
    }

    public Long getApplyDutyId() {
        return applyDutyId;
    }

    public String getSchool() {
        return school;
    }

    /**
     * LocalDate, so the birthday carries no time or zone, and it may be null.
     */
    public LocalDate getBirthday() {
        return birthday;
    }

    public String getOperateType() {
        return operateType;
    }

    /**
     * The strings in notInStatus are not checked against any status values here. An empty list and
     * null are distinct states.
     */
    public List<String> getNotInStatus() {
        return notInStatus;
    }

    public String getScene() {
        return scene;
    }

    public Long getFillInRoleId() {
        return fillInRoleId;
    }

    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setSeafarerName(String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setSeafarerNameEn(String seafarerNameEn) {
        this.seafarerNameEn = seafarerNameEn;
    }

    public void setTraningId(Long traningId) {
        this.traningId = traningId;
    }

    /**
     * Stores the caller's list without copying it, so the caller and this object share it
     * afterwards.
     */
    public void setTraningIds(List<Long> traningIds) {
        this.traningIds = traningIds;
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

    public void setProposedShipId(Long proposedShipId) {
        this.proposedShipId = proposedShipId;
    }

    public void setProposedShipName(String proposedShipName) {
        this.proposedShipName = proposedShipName;
    }

    public void setProposedShipNameEn(String proposedShipNameEn) {
        this.proposedShipNameEn = proposedShipNameEn;
    }

    public void setPlanDetailBatchNo(String planDetailBatchNo) {
        this.planDetailBatchNo = planDetailBatchNo;
    }

    public void setPlanDetailBatchNoLine(String planDetailBatchNoLine) {
        this.planDetailBatchNoLine = planDetailBatchNoLine;
    }

    public void setPlanDetailBatchNoLines(List<String> planDetailBatchNoLines) {
        this.planDetailBatchNoLines = planDetailBatchNoLines;
    }

    public void setApplyDutyId(Long applyDutyId) {
        this.applyDutyId = applyDutyId;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setNotInStatus(List<String> notInStatus) {
        this.notInStatus = notInStatus;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setFillInRoleId(Long fillInRoleId) {
        this.fillInRoleId = fillInRoleId;
    }

    /**
     * The fixed serialVersionUID of 1L keeps serialized data readable across field changes. Added
     * fields read back as null.
     */
    private static final long serialVersionUID = 1L;

    private Long seafarerId;

    private String seafarerName;

    private String seafarerNameEn;

    private Long traningId;

    private List<Long> traningIds;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

    private Long proposedShipId;

    private String proposedShipName;

    private String proposedShipNameEn;


    private String planDetailBatchNo;

    private String planDetailBatchNoLine;

    private List<String> planDetailBatchNoLines;

    private Long applyDutyId;


    private String school;

    private LocalDate birthday;

    private String operateType;

    private List<String> notInStatus;

    private String scene;

    /**
     * fillInRoleId is a nullable Long like the other ids. Unboxing it into a long while it is
     * unset throws NullPointerException.
     */
    private Long fillInRoleId;

}
