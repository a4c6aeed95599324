/*
 * Describes one file attached to a crew plan contract: the owning contract ID, stored name, type,
 * original name, URL and audit fields. It is a plain mutable holder whose setters store values as
 * given and whose getters return them unchanged, with no check between fields.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 船员计划各流程关联文件表 视图对象
 * </p>
 *
 */
public class CrewPlanContractInfoFileVo implements Serializable {

    /**
     * Fixed at 1, so serialization checks streams against this constant instead of one derived
     * from the fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 关联主表id
     */
    private Long contractId;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件类型
     */
    private String fileType;

    /**
     * 文件原始文件名
     */
    private String fileOriginalName;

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
     * 删除标记
     */
    private Integer isDeleted;

    /**
     * 文件路径
     */
    private String fileUrl;

    public Long getId() {
        return id;
    }

    /**
     * Links this file to its contract only by value; nothing here checks that the contract exists.
     */
    public Long getContractId() {
        return contractId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Set separately from the file names and URL, so it is not derived from any file extension.
     */
    public String getFileType() {
        return fileType;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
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
     * Returned exactly as stored, with no encoding or prefix added.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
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

    /**
     * Accepts any integer or null with no range check.
     */
    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
