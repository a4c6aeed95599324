/*
 * Holds filter values for querying crew vessel reports. It is a mutable bean extending
 * BaseQueryParams with plain getters and setters that store what they receive. The business fields
 * come first and the basic record fields after, and every field is null until it is set.
 */
package com.norredex.seacon.backend.crew.model.query;

import com.norredex.common.core.base.BaseQueryParams;

import java.time.LocalDateTime;

public class CrewVesselReportQuery extends BaseQueryParams {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer, unlike the Long vesselId used by the other query classes, so a value taken from
     * one of those classes needs conversion before it can be set here.
     */
    private Integer vesselId;
    /**
     * A free-form String: this class does not parse or validate its format, so any text, including
     * an empty string, is stored as given.
     */
    private String month;
    /**
     * A boxed Integer, so it can be null when unset, which an int field could not be.
     */
    private Integer status;
    private String generalAssessment;
    private String crewInstruction;

    // Basic fields
    private Long id;
    private LocalDateTime createTime;
    private String createBy;
    private LocalDateTime updateTime;
    private String updateBy;
    private Integer isDeleted;

    public Integer getVesselId() {
        return vesselId;
    }

    public String getMonth() {
        return month;
    }

    public Integer getStatus() {
        return status;
    }

    public String getGeneralAssessment() {
        return generalAssessment;
    }

    public String getCrewInstruction() {
        return crewInstruction;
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

    /**
     * Takes an Integer, so a Long vessel id from elsewhere must be narrowed before it is passed
     * in.
     */
    public void setVesselId(Integer vesselId) {
        this.vesselId = vesselId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setGeneralAssessment(String generalAssessment) {
        this.generalAssessment = generalAssessment;
    }

    public void setCrewInstruction(String crewInstruction) {
        this.crewInstruction = crewInstruction;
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
}
