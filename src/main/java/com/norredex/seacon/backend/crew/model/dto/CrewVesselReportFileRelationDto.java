/*
 * Holds one file attached to a vessel report as a mutable, serializable bean with no logic in its
 * accessors. It carries the reportId it belongs to, two file-name strings, a URL string and a
 * remark, plus id and audit fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

public class CrewVesselReportFileRelationDto implements Serializable {
    public Long getReportId() {
        return reportId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * fileName and fileOriginalfilename are separate strings. Neither is derived from the other or
     * from fileUrl, so each must be set on its own.
     */
    public String getFileOriginalfilename() {
        return fileOriginalfilename;
    }

    /**
     * The URL is stored as a plain String that is never parsed or checked, so malformed text is
     * kept as given.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public String getRemark() {
        return remark;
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

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileOriginalfilename(String fileOriginalfilename) {
        this.fileOriginalfilename = fileOriginalfilename;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Fixed at 1L, so serialized instances stay readable after fields are added, with the new
     * fields read back as null.
     */
    private static final long serialVersionUID = 1L;

    private Long reportId;

    private String fileName;

    private String fileOriginalfilename;

    private String fileUrl;

    private String remark;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

}
