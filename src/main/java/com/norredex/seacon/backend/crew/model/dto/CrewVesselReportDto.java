/*
 * Holds a vessel report for one vessel and month as a mutable, serializable bean. It carries a
 * status with a previous status, two free-text assessment fields, a list of detail rows and a list
 * of file relations. The accessors only read and write fields. Nothing here validates the month,
 * compares status with oldStatus, or ties child rows to this report's id.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

public class CrewVesselReportDto implements Serializable {

    public Long getVesselId() {
        return vesselId;
    }

    /**
     * month is a String with no format enforced here, so any text, an empty string or null is
     * stored as given.
     */
    public String getMonth() {
        return month;
    }

    public String getStatus() {
        return status;
    }

    /**
     * oldStatus is kept beside status only as a value. Setting status does not copy the previous
     * value into oldStatus, so the caller must set both.
     */
    public String getOldStatus() {
        return oldStatus;
    }

    public String getGeneralAssessment() {
        return generalAssessment;
    }

    public String getCrewInstruction() {
        return crewInstruction;
    }

    /**
     * Returns the list itself, not a copy. Each CrewVesselReportDetailDto in it carries its own
     * reportId, which this object does not fill from id.
     */
    public List<CrewVesselReportDetailDto> getDetail() {
        return detail;
    }

    public List<CrewVesselReportFileRelationDto> getRelationList() {
        return relationList;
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

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public void setGeneralAssessment(String generalAssessment) {
        this.generalAssessment = generalAssessment;
    }

    public void setCrewInstruction(String crewInstruction) {
        this.crewInstruction = crewInstruction;
    }

    public void setDetail(List<CrewVesselReportDetailDto> detail) {
        this.detail = detail;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible here and the
     * other way round.
     */
    public void setRelationList(List<CrewVesselReportFileRelationDto> relationList) {
        this.relationList = relationList;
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

    private static final long serialVersionUID = 1L;

    private Long vesselId;

    private String month;

    private String status;

    private String oldStatus;

    private String generalAssessment;

    private String crewInstruction;

    private List<CrewVesselReportDetailDto> detail;

    private List<CrewVesselReportFileRelationDto> relationList;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

}
