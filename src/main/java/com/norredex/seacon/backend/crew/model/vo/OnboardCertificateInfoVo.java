/*
 * Carries one seafarer certificate record with numbering, rank, issue and expiry dates, issuing
 * place, an authorisation document number and address, a status key and a display flag. It also
 * holds audit columns and a soft-delete marker. The certificate's Chinese and English names and
 * category names sit beside certificateId as separate fields that nothing here keeps in step with
 * the id. All members are plain accessors with no validation or conversion.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class OnboardCertificateInfoVo implements Serializable {

    /**
     * Fixed at 1; changing it breaks deserialization of previously serialized certificate objects.
     */
    private static final long serialVersionUID = 1L;

    //  id
    private Long id;
    //  船员id
    private Long seafarerId;
    // 证書名称id
    private Long certificateId;
    //证书编号
    private String certificateNum;
    //证书等级
    private Integer certificateRank;
    //签发日期
    private LocalDate issueDate;
    //有效日期
    private LocalDate expireDate;
    //签发地点
    private String issueAddress;
    //授权使用专用文书编号
    private String fileNum;
    //授权使用专用文书地址
    private String fileAddress;
    //备注
    private String remark;
    // 签票信息状态标识key
    private String statusKey;
    //  显示标志
    private Boolean displayFlag;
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
    //证书名称中文
    private String chineseName;
    //证书名称英文
    private String englishName;
    //证书分类中文
    private String chineseSortName;
    //证书分类英文
    private String englishSortName;

    public Long getId() {
        return this.id;
    }

    public Long getSeafarerId() {
        return this.seafarerId;
    }

    public Long getCertificateId() {
        return this.certificateId;
    }

    public String getCertificateNum() {
        return this.certificateNum;
    }

    /**
     * Boxed Integer that may be null, so comparing ranks numerically needs a null check first.
     */
    public Integer getCertificateRank() {
        return this.certificateRank;
    }

    public LocalDate getIssueDate() {
        return this.issueDate;
    }

    /**
     * Issue and expiry are dates only, with no zone. Nothing here requires expireDate to fall on
     * or after issueDate, and either may be null, so an expiry test like
     * expireDate.isBefore(LocalDate.now()) needs a null guard.
     */
    public LocalDate getExpireDate() {
        return this.expireDate;
    }

    public String getIssueAddress() {
        return this.issueAddress;
    }

    /**
     * The authorisation document number and its address are two independent strings; setting one
     * does not fill or clear the other.
     */
    public String getFileNum() {
        return this.fileNum;
    }

    public String getFileAddress() {
        return this.fileAddress;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Holds only a status key; this class carries no label or description for it.
     */
    public String getStatusKey() {
        return this.statusKey;
    }

    /**
     * Boxed Boolean, so an unset flag reads as null and unboxing it in a condition throws
     * NullPointerException; Boolean.TRUE.equals(getDisplayFlag()) treats null as false.
     */
    public Boolean getDisplayFlag() {
        return this.displayFlag;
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
     * 0 live, 1 deleted per the field note, null if never set.
     */
    public Integer getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * The four name fields from here on are stored values, not looked up from certificateId, so
     * changing certificateId alone leaves them describing the previous certificate.
     */
    public String getChineseName() {
        return this.chineseName;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public String getChineseSortName() {
        return this.chineseSortName;
    }

    public String getEnglishSortName() {
        return this.englishSortName;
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

    public void setCertificateRank(Integer certificateRank) {
        this.certificateRank = certificateRank;
    }

    public void setIssueDate(LocalDate issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Accepts any date, including null or one earlier than issueDate; no cross-field check runs
     * when it is set.
     */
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

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setChineseSortName(String chineseSortName) {
        this.chineseSortName = chineseSortName;
    }

    public void setEnglishSortName(String englishSortName) {
        this.englishSortName = englishSortName;
    }

}
