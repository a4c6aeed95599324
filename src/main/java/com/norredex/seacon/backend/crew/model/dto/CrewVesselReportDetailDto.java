/*
 * Holds one detail row of a vessel report as a mutable, serializable bean whose accessors only
 * read and write fields. It carries a reportId, a title, formNo and remarks, plus id and audit
 * fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

public class CrewVesselReportDetailDto implements Serializable {

    /**
     * reportId is only stored here and is never filled from a parent report's id by this class. It
     * stays null until the caller sets it.
     */
    public Long getReportId() {
        return reportId;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public String getFormNo() {
        return formNo;
    }

    public String getRemarks() {
        return remarks;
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

    /**
     * isDeleted is an Integer that is null until set. Comparing it with == against another Integer
     * compares references, so use equals, or unbox it after a null check.
     */
    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    private Long reportId;

    private String reportTitle;

    private String formNo;

    private String remarks;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

}
