/*
 * Holds filter values for looking up crew training records. It is a mutable bean that extends
 * BaseQueryParams and adds its own fields, each with a plain getter and setter that neither checks
 * nor converts the value. Every field starts as null, so any field the caller does not set stays
 * null, and whatever reads this object must treat null as "no value given". No rule links the
 * fields: trainingDate is independent of the trainingDateStart/trainingDateEnd pair, id is
 * independent of ids, and the setters may be called in any order.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Set;

public class CrewTrainingInfoQuery extends BaseQueryParams {
    /**
     * Fixed serialVersionUID. Changing it makes instances of this class that were serialized
     * earlier unreadable by Java serialization.
     */
    private static final long serialVersionUID = 1L;

    // Basic fields
    private Long id;
    /**
     * A set of record ids kept alongside the single id above. Because it is a Set, it cannot hold
     * the same id twice.
     */
    private Set<Long> ids;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;
    /**
     * A boxed Integer rather than int, so an unset value stays null and is not confused with 0.
     */
    private Integer isDeleted;
    private String moduleCode;
    private String templateCode;
    private String templateUid;

    // Business fields
    private Long seafarerId;
    private String seafarerName;
    private Long intendedShipId;
    private String type;
    private String trainingLocation;
    private LocalDate trainingDate;
    /**
     * trainingDateStart and trainingDateEnd are two separate bounds beside the single
     * trainingDate. Nothing checks that start falls on or before end, or that both are set
     * together.
     */
    private LocalDate trainingDateStart;
    private LocalDate trainingDateEnd;
    private String trainers;
    private Long dutyId;
    private String status;
    private String remark;
    private String crewName;
    private String vesselName;
    /**
     * vesselId is a Long here, while CrewVesselReportQuery declares its vesselId as Integer.
     */
    private Long vesselId;
    private String category;
    private Long fillInRoleId;

    public Long getId() {
        return id;
    }

    public Set<Long> getIds() {
        return ids;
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

    public String getSeafarerName() {
        return seafarerName;
    }

    public Long getIntendedShipId() {
        return intendedShipId;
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

    public LocalDate getTrainingDateStart() {
        return trainingDateStart;
    }

    public LocalDate getTrainingDateEnd() {
        return trainingDateEnd;
    }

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

    public String getCrewName() {
        return crewName;
    }

    public String getVesselName() {
        return vesselName;
    }

    public Long getVesselId() {
        return vesselId;
    }

    public String getCategory() {
        return category;
    }

    public Long getFillInRoleId() {
        return fillInRoleId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the caller's set reference as it is, so later changes the caller makes to that set
     * show through getIds. Passing null clears the filter.
     */
    public void setIds(Set<Long> ids) {
        this.ids = ids;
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

    public void setSeafarerName(String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setIntendedShipId(Long intendedShipId) {
        this.intendedShipId = intendedShipId;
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

    public void setTrainingDateStart(LocalDate trainingDateStart) {
        this.trainingDateStart = trainingDateStart;
    }

    public void setTrainingDateEnd(LocalDate trainingDateEnd) {
        // Accepts any date, including one earlier than trainingDateStart. The range is not
        // reordered or rejected here.
        this.trainingDateEnd = trainingDateEnd;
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

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFillInRoleId(Long fillInRoleId) {
        this.fillInRoleId = fillInRoleId;
    }
}
