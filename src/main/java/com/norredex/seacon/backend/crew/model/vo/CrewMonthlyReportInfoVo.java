/*
 * Represents one crew monthly report as shown to a client. It holds the report's own record
 * (vessel, month string, creator, status, scene and audit fields), resolved vessel names and
 * template and module codes. It also holds the nested IMO section, the list of crew entries, and
 * lists of contact methods and certificates. Flags for whether the report is current, the approval
 * stage and the edit, submit and approve button states travel with it to the page. All setters
 * store the given reference with no checks, and every getter returns it unchanged, so nested
 * objects and lists are shared with the caller.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 * 船员月报表 视图对象
 * </p>
 *
 */
public class CrewMonthlyReportInfoVo implements Serializable {

    /**
     * Fixed at 1. Serializing an instance also writes the nested section and the three lists, so
     * every object in them must be serializable or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 关联船id
     */
    private Long vesselId;

    /**
     * 年月字段，例：2025-06
     */
    private String yearMonthStr;

    /**
     * 创建人
     */
    private String creator;

    /**
     * 创建日期
     */
    private LocalDate creationDate;

    /**
     * 归纳来源id
     */
    private String summaryFromId;

    /**
     * 状态
     */
    private String statusKey;

    /**
     * 月报场景
     */
    private String scene;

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
     * 船名（中文）
     */
    private String vesselName;

    /**
     * 船名（英文）
     */
    private String vesselNameEn;

    /**
     * 模板编码
     */
    private String templateCode;

    /**
     * 模板唯一编号
     */
    private String templateUid;

    /**
     * 模块代码
     */
    private String moduleCode;

    /**
     * 月报详情IMO信息
     */
    private CrewMonthlyReportDetailImoInfoVo crewMonthlyReportDetailImoInfoVo;

    /**
     * 月报上下机及证书信息
     */
    private List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList;

    /**
     * 月报联系人方式
     */
    private List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList;

    /**
     * 月报证书信息
     */
    private List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList;

    /**
     * 当前是否可操作
     */
    private Boolean isCurrent;

    /**
     * 当前审批阶段
     */
    private String approvalRole;

    // 页面控件展示


    // 编辑按钮状态
    private Boolean editFlag;

    // 提交按钮状态
    private Boolean submitFlag;

    // 审批按钮状态
    private Boolean approveFlag;

    // 月报场景Id
    private Integer sceneId;
    public Long getId() {
        return id;
    }

    public Long getVesselId() {
        return vesselId;
    }

    /**
     * A plain String, not a date type. No parsing or format check happens here, so the text is
     * whatever the caller set.
     */
    public String getYearMonthStr() {
        return yearMonthStr;
    }

    public String getCreator() {
        return creator;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public String getSummaryFromId() {
        return summaryFromId;
    }

    /**
     * A free String; this class defines no set of allowed status values and no transitions between
     * them.
     */
    public String getStatusKey() {
        return statusKey;
    }

    public String getScene() {
        return scene;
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

    public String getVesselName() {
        return vesselName;
    }

    public String getVesselNameEn() {
        return vesselNameEn;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateUid() {
        return templateUid;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    /**
     * Returns the nested section object itself, so setting fields on the result changes this
     * report.
     */
    public CrewMonthlyReportDetailImoInfoVo getCrewMonthlyReportDetailImoInfoVo() {
        return crewMonthlyReportDetailImoInfoVo;
    }

    /**
     * Returns the live list, not a copy, and null rather than an empty list when never set.
     */
    public List<CrewMonthlyReportDetailImoDetailVo> getCrewMonthlyReportDetailImoDetailVoList() {
        return crewMonthlyReportDetailImoDetailVoList;
    }

    /**
     * Same sharing rule as the crew entry list: the returned list is the one held here.
     */
    public List<CrewMonthlyReportDetailContactMethodVo> getCrewMonthlyReportDetailContactMethodVoList() {
        return crewMonthlyReportDetailContactMethodVoList;
    }

    public List<CrewMonthlyReportDetailCertificatesVo> getCrewMonthlyReportDetailCertificatesVoList() {
        return crewMonthlyReportDetailCertificatesVoList;
    }

    /**
     * Boxed Boolean, so an unset value is null, and using it directly in an if condition throws
     * NullPointerException.
     */
    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public String getApprovalRole() {
        return approvalRole;
    }

    /**
     * Like the submit and approve flags, this is null until set, so page code must treat null as
     * its own case.
     */
    public Boolean getEditFlag() {
        return editFlag;
    }

    public Boolean getSubmitFlag() {
        return submitFlag;
    }

    public Boolean getApproveFlag() {
        return approveFlag;
    }

    /**
     * The numeric scene ID and the string scene are separate fields; setting one never updates the
     * other.
     */
    public Integer getSceneId() {
        return sceneId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setVesselId(Long vesselId) {
        this.vesselId = vesselId;
    }

    public void setYearMonthStr(String yearMonthStr) {
        this.yearMonthStr = yearMonthStr;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    public void setSummaryFromId(String summaryFromId) {
        this.summaryFromId = summaryFromId;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public void setScene(String scene) {
        this.scene = scene;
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

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public void setVesselNameEn(String vesselNameEn) {
        this.vesselNameEn = vesselNameEn;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateUid(String templateUid) {
        this.templateUid = templateUid;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setCrewMonthlyReportDetailImoInfoVo(CrewMonthlyReportDetailImoInfoVo crewMonthlyReportDetailImoInfoVo) {
        this.crewMonthlyReportDetailImoInfoVo = crewMonthlyReportDetailImoInfoVo;
    }

    /**
     * Keeps the caller's list reference; later edits to that list by the caller appear in this
     * report.
     */
    public void setCrewMonthlyReportDetailImoDetailVoList(List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList) {
        this.crewMonthlyReportDetailImoDetailVoList = crewMonthlyReportDetailImoDetailVoList;
    }

    public void setCrewMonthlyReportDetailContactMethodVoList(List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList) {
        this.crewMonthlyReportDetailContactMethodVoList = crewMonthlyReportDetailContactMethodVoList;
    }

    public void setCrewMonthlyReportDetailCertificatesVoList(List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList) {
        this.crewMonthlyReportDetailCertificatesVoList = crewMonthlyReportDetailCertificatesVoList;
    }

    /**
     * Accepts null, which leaves the report's current state unknown rather than false.
     */
    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setApprovalRole(String approvalRole) {
        this.approvalRole = approvalRole;
    }

    public void setEditFlag(Boolean editFlag) {
        this.editFlag = editFlag;
    }

    public void setSubmitFlag(Boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public void setApproveFlag(Boolean approveFlag) {
        this.approveFlag = approveFlag;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }
}
