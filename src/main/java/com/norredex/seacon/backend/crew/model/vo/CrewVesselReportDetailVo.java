/*
 * Carries one detail line of a report: the owning report's id, a title, a form number and remarks.
 * It also holds the audit columns (create and update time and user) and a soft-delete marker.
 * Every member is a plain getter or setter, so values pass through unchanged and nothing is
 * defaulted.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 岗位报告：报告明细
 *
 */
public class CrewVesselReportDetailVo implements Serializable {

    /**
     * Fixed at 1; changing it makes earlier serialized detail objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    //    报告id
    private Long reportId;
    //    报告标题
    private String reportTitle;
    //    编号
    private String formNo;
    //    备注
    private String remarks;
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

    /**
     * Links the detail to its report; it is a separate value from id, which identifies this detail
     * row itself.
     */
    public Long getReportId() {
        return this.reportId;
    }

    public String getReportTitle() {
        return this.reportTitle;
    }

    public String getFormNo() {
        return this.formNo;
    }

    /**
     * Named remarks here but remark on CrewVesselReportFileRelationVo, so copying properties by
     * name between the two classes skips this field.
     */
    public String getRemarks() {
        return this.remarks;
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
     * 0 for live and 1 for deleted per the field note, and null when unset; unboxing that null
     * throws NullPointerException.
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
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

}
