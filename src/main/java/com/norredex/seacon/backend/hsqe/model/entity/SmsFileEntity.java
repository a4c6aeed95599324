/*
 * Maps each row of the sms_file table to a mutable bean for MyBatis-Plus, with one private field
 * per column and a plain getter and setter for each. The id accessors override those of
 * BaseEntity, so code holding a BaseEntity reference reads and writes the id declared here.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

import java.time.LocalDateTime;

/**
 * <p>
 * SMS FILE实体详情
 * </p>
 *
 */
@TableName(value = "sms_file")
public class SmsFileEntity extends BaseEntity {

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a Long key on insert when this field is still null,
     * so callers need not set it before saving.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    private Long shipId;

    private String templateCode;

    private String version;

    private String fileCode;

    private String fileUrl;

    /**
     * Boxed Integer keeps an unset value as null rather than 0, and MyBatis-Plus by default leaves
     * null fields out of update statements, so an unset status is not overwritten.
     */
    private Integer status;

    private Integer isShow;

    private Long currentApprover;

    private Long approveBy;

    /**
     * LocalDateTime carries no time zone, so the stored value is read back as written.
     */
    private LocalDateTime approveDate;

    private String reportRole;

    private Integer submitFlag;

    /**
     * Overrides the base accessor so calls made through a BaseEntity reference return this field.
     */
    @Override
    public Long getId() {
        return id;
    }

    public Long getShipId() {
        return shipId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getVersion() {
        return version;
    }

    public String getFileCode() {
        return fileCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public Long getCurrentApprover() {
        return currentApprover;
    }

    public Long getApproveBy() {
        return approveBy;
    }

    public LocalDateTime getApproveDate() {
        return approveDate;
    }

    public String getReportRole() {
        return reportRole;
    }

    public Integer getSubmitFlag() {
        return submitFlag;
    }

    /**
     * Overrides the base setter, so an id written through a BaseEntity reference lands in this
     * field and is used as the row key.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setShipId(Long shipId) {
        this.shipId = shipId;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setCurrentApprover(Long currentApprover) {
        this.currentApprover = currentApprover;
    }

    public void setApproveBy(Long approveBy) {
        this.approveBy = approveBy;
    }

    public void setApproveDate(LocalDateTime approveDate) {
        this.approveDate = approveDate;
    }

    public void setReportRole(String reportRole) {
        this.reportRole = reportRole;
    }

    public void setSubmitFlag(Integer submitFlag) {
        this.submitFlag = submitFlag;
    }
}
