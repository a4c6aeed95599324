/*
 * Describes one certificate held by a seafarer, linking a seafarer id and a certificate id, with
 * its number, rank, issue and expiry dates and filing details. Besides its own columns it carries
 * two attached objects, a list of CrewFileStorageInfoVo and a CrewCommonCertificateVo, which
 * callers fill separately through their setters. All accessors are plain field reads and writes.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 海员证书信息对象
 */
public class CrewSeafarerCertificateInfoVo implements Serializable {

    /**
     * Fixed at 1L; the nested list and CrewCommonCertificateVo are serialized along with this
     * object, so when set they must be Serializable too or writing fails with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 海员id
     */
    private Long seafarerId;

    /**
     * 证书id
     */
    private Long certificateId;

    /**
     * 证书号
     */
    private String certificateNum;

    /**
     * 适任等级
     */
    private Long certificateRank;

    /**
     * 发放时间
     */
    private LocalDate issueDate;

    /**
     * 到期时间
     */
    private LocalDate expireDate;

    /**
     * 发放地点
     */
    private String issueAddress;

    /**
     * 档案号
     */
    private String fileNum;

    /**
     * 档案地点
     */
    private String fileAddress;

    /**
     * 备注
     */
    private String remark;

    /**
     * 状态标识key
     */
    private String statusKey;

    /**
     * 展示标识
     */
    private Boolean displayFlag;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 删除状态，1删除；0未删除;
     */
    private Integer isDeleted;

    /**
     * Has no initializer, so it stays null, not empty, until setCrewFileStorageInfoVoList is
     * called; callers must check for null before iterating.
     */
    private List<CrewFileStorageInfoVo> crewFileStorageInfoVoList;
    /** 证书信息 */
    private CrewCommonCertificateVo certificateVo;

    public Long getId() {
        return id;
    }

    public Long getSeafarerId() {
        return seafarerId;
    }

    public Long getCertificateId() {
        return certificateId;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    /**
     * The rank is a Long, not text, and is null when unset, so unboxing it to long needs a null
     * check.
     */
    public Long getCertificateRank() {
        return certificateRank;
    }

    public LocalDate getIssueDate() {
        return issueDate;
    }

    /**
     * Returned as stored; no status is derived from it, so statusKey does not change when this
     * date passes.
     */
    public LocalDate getExpireDate() {
        return expireDate;
    }

    public String getIssueAddress() {
        return issueAddress;
    }

    public String getFileNum() {
        return fileNum;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusKey() {
        return statusKey;
    }

    /**
     * A boxed Boolean has three states, true, false and null, and using it directly in an if
     * condition throws NullPointerException when it is null.
     */
    public Boolean getDisplayFlag() {
        return displayFlag;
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
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this object's list.
     */
    public List<CrewFileStorageInfoVo> getCrewFileStorageInfoVoList() {
        return crewFileStorageInfoVoList;
    }

    /**
     * Returns null unless setCertificateVo was called; certificateId is not checked against it, so
     * the two can disagree.
     */
    public CrewCommonCertificateVo getCertificateVo() {
        return certificateVo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setCertificateId(Long certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setCertificateRank(Long certificateRank) {
        this.certificateRank = certificateRank;
    }

    public void setIssueDate(LocalDate issueDate) {
        this.issueDate = issueDate;
    }

    public void setExpireDate(LocalDate expireDate) {
        this.expireDate = expireDate;
    }

    public void setIssueAddress(String issueAddress) {
        this.issueAddress = issueAddress;
    }

    public void setFileNum(String fileNum) {
        this.fileNum = fileNum;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public void setDisplayFlag(Boolean displayFlag) {
        this.displayFlag = displayFlag;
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
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setCrewFileStorageInfoVoList(List<CrewFileStorageInfoVo> crewFileStorageInfoVoList) {
        this.crewFileStorageInfoVoList = crewFileStorageInfoVoList;
    }

    public void setCertificateVo(CrewCommonCertificateVo certificateVo) {
        this.certificateVo = certificateVo;
    }
}
