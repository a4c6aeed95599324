/*
 * Describes one file attached to a report: the owning report id, a stored file name, the original
 * upload name, a URL and a remark. It carries the same audit columns and soft-delete marker as the
 * report detail class. Accessors copy values in and out with no checks, so a row may carry any mix
 * of null fields.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 岗位报告关联的文件信息
 *
 */
public class CrewVesselReportFileRelationVo implements Serializable {

    /**
     * Fixed at 1 so serialized attachment rows stay compatible with this class; changing it
     * rejects existing serialized data.
     */
    private static final long serialVersionUID = 1L;

    // 报告id
    private Long reportId;
    //  文件名
    private String fileName;
    //  实际文件名
    private String fileOriginalfilename;
    //  文件URL
    private String fileUrl;
    //  备注
    private String remark;
    //  id
    private Long id;
    //  创建时间
    private LocalDateTime createTime;
    //  创建人
    private String createBy;
    //  更新时间
    private LocalDateTime updateTime;
    //  更新人
    private String updateBy;
    //  是否被删除 0未删除 1删除
    private Integer isDeleted;

    /**
     * Points to the owning report, while id identifies this attachment row itself, so the two
     * carry different meanings.
     */
    public Long getReportId() {
        return this.reportId;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Two names are kept, fileName and this original upload name per the field notes; neither is
     * derived from the other or from fileUrl here.
     */
    public String getFileOriginalfilename() {
        return this.fileOriginalfilename;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getRemark() {
        return this.remark;
    }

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
     * Same soft-delete convention as the other classes in this package: 0 live, 1 deleted, null if
     * never set.
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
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

}
