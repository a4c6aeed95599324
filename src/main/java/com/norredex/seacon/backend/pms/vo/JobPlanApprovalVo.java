/*
 * Holds one job-plan approval record as a mutable, serializable value: ids, period, department and
 * status codes with display texts, approver details, a file reference and permission flags.
 * Getters and chainable setters are written out by hand, so Lombok's @Data does not generate
 * methods with those names and adds only a no-argument constructor. equals, hashCode and toString
 * cover every field.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDate;

@ToString
@EqualsAndHashCode
@Data
public class JobPlanApprovalVo implements Serializable {


    /**
     * 主键ID
     */
    private Long id;

    /**
     * 船舶编号
     */
    private Long shipId;

    /**
     * 船名
     */
    private String shipName;
    /**
     * Each code field here and below (ship, approval type, department, status) sits beside a Name
     * and a NameEn text field. Nothing in the class keeps them consistent, so whoever sets a code
     * must also set both texts.
     */
    private String shipNameEn;
    /**
     * 审批类型
     */
    private Integer approvalType;
    private String approvalTypeName;
    private String approvalTypeNameEn;

    /**
     * 年
     */
    private Integer year;

    /**
     * 月
     */
    private Integer month;

    /**
     * 部门
     */
    private Integer department;
    private String departmentName;
    private String departmentNameEn;

    /**
     * 状态
     */
    private Integer status;
    private String statusName;
    private String statusNameEn;

    /**
     * Approver details: approveBy holds an id, approveByName its display text and approveDate a
     * date without a time; all three start as null.
     */
    private Long approveBy;
    private String approveByName;
    private LocalDate approveDate;

    /**
     * fileCode and url are independent strings; the class neither builds url from fileCode nor
     * checks either one.
     */
    private String fileCode;
    private String url;

    /**
     * Set to the code of TemplateServiceEnum.JOB_PLAN_APPROVAL when the object is constructed,
     * unlike every other field, which starts as null; subModuleCode has no default.
     */
    private String moduleCode = TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode();
    private String subModuleCode;
    /**
     * These are boxed Boolean flags, so null means not set and differs from false; unboxing a null
     * flag throws NullPointerException.
     */
    private Boolean canApprove;
    private Boolean canSubmit;

    /**
     * Each getter returns the stored reference as is. Because methods with these names exist,
     * Lombok does not generate its own.
     */
    public Long getId() {
        return this.id;
    }

    public Long getShipId() {
        return this.shipId;
    }

    public String getShipName() {
        return this.shipName;
    }

    public String getShipNameEn() {
        return this.shipNameEn;
    }

    public Integer getApprovalType() {
        return this.approvalType;
    }

    public String getApprovalTypeName() {
        return this.approvalTypeName;
    }

    public String getApprovalTypeNameEn() {
        return this.approvalTypeNameEn;
    }

    public Integer getYear() {
        return this.year;
    }

    public Integer getMonth() {
        return this.month;
    }

    public Integer getDepartment() {
        return this.department;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public String getDepartmentNameEn() {
        return this.departmentNameEn;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public String getStatusNameEn() {
        return this.statusNameEn;
    }

    public Long getApproveBy() {
        return this.approveBy;
    }

    public String getApproveByName() {
        return this.approveByName;
    }

    public LocalDate getApproveDate() {
        return this.approveDate;
    }

    public String getFileCode() {
        return this.fileCode;
    }

    public String getUrl() {
        return this.url;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public String getSubModuleCode() {
        return this.subModuleCode;
    }

    public Boolean getCanApprove() {
        return this.canApprove;
    }

    public Boolean getCanSubmit() {
        return this.canSubmit;
    }

    /**
     * Each setter assigns the field and returns this, which allows chained calls such as new
     * JobPlanApprovalVo().setShipId(1L).setMonth(5). Lombok's void setters are not generated
     * because these names are already taken.
     */
    public JobPlanApprovalVo setId(Long id) {
        this.id = id;
        return this;
    }

    public JobPlanApprovalVo setShipId(Long shipId) {
        this.shipId = shipId;
        return this;
    }

    public JobPlanApprovalVo setShipName(String shipName) {
        this.shipName = shipName;
        return this;
    }

    public JobPlanApprovalVo setShipNameEn(String shipNameEn) {
        this.shipNameEn = shipNameEn;
        return this;
    }

    public JobPlanApprovalVo setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
        return this;
    }

    public JobPlanApprovalVo setApprovalTypeName(String approvalTypeName) {
        this.approvalTypeName = approvalTypeName;
        return this;
    }

    public JobPlanApprovalVo setApprovalTypeNameEn(String approvalTypeNameEn) {
        this.approvalTypeNameEn = approvalTypeNameEn;
        return this;
    }

    public JobPlanApprovalVo setYear(Integer year) {
        this.year = year;
        return this;
    }

    public JobPlanApprovalVo setMonth(Integer month) {
        this.month = month;
        return this;
    }

    public JobPlanApprovalVo setDepartment(Integer department) {
        this.department = department;
        return this;
    }

    public JobPlanApprovalVo setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public JobPlanApprovalVo setDepartmentNameEn(String departmentNameEn) {
        this.departmentNameEn = departmentNameEn;
        return this;
    }

    public JobPlanApprovalVo setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public JobPlanApprovalVo setStatusName(String statusName) {
        this.statusName = statusName;
        return this;
    }

    public JobPlanApprovalVo setStatusNameEn(String statusNameEn) {
        this.statusNameEn = statusNameEn;
        return this;
    }

    public JobPlanApprovalVo setApproveBy(Long approveBy) {
        this.approveBy = approveBy;
        return this;
    }

    public JobPlanApprovalVo setApproveByName(String approveByName) {
        this.approveByName = approveByName;
        return this;
    }

    public JobPlanApprovalVo setApproveDate(LocalDate approveDate) {
        this.approveDate = approveDate;
        return this;
    }

    public JobPlanApprovalVo setFileCode(String fileCode) {
        this.fileCode = fileCode;
        return this;
    }

    public JobPlanApprovalVo setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Replaces the default module code set at construction; passing null leaves the field null
     * rather than restoring the default.
     */
    public JobPlanApprovalVo setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
        return this;
    }

    public JobPlanApprovalVo setSubModuleCode(String subModuleCode) {
        this.subModuleCode = subModuleCode;
        return this;
    }

    /**
     * equals and hashCode include these flags and every other field. Changing any field after the
     * object is stored in a hash-based collection changes its hash, and the collection may then no
     * longer find it.
     */
    public JobPlanApprovalVo setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
        return this;
    }

    public JobPlanApprovalVo setCanSubmit(Boolean canSubmit) {
        this.canSubmit = canSubmit;
        return this;
    }
}
