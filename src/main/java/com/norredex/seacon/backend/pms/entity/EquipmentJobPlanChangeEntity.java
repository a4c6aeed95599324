/*
 * Holds one row of the pms_equipment_job_plan_change table as a plain data object, which
 * MyBatis-Plus reads and writes by matching its fields to the table named in @TableName. Every
 * field is a wrapper or reference type, so each starts as null and any column can be left unset.
 * Callers fill an instance through the setters and read it back through the getters. No method
 * checks, derives or links values, so callers must keep rules such as a date window being in
 * order. Lombok's @Data would generate the same accessors, but since they are written out here,
 * Lombok keeps them and adds only equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDate;

/**
 * 设备保养计划表（pms_equipment_job_plan）的变动表
 */
@Data
@TableName("pms_equipment_job_plan_change")
public class EquipmentJobPlanChangeEntity {

    /**
     * Identifying fields of the equipment and job this change row describes; nothing in the class
     * requires them to be set, so a row can be built with any of them null.
     */
    private Long shipId;
    private String equipmentCode;
    private String  model;
    private String  serialNumber;
    private String  jobCode;
    /**
     * Holds the plan row's id as a Long; it is carried as data only and has no mapping annotation
     * tying it to another table.
     */
    private Long  planId;
    private String  jobTitle;
    /**
     * Status, type, department and similar Integer fields hold codes whose meanings are decided
     * outside this class; any Integer, including negatives or null, is accepted.
     */
    private Integer jobStatus;
    private Integer jobApprovalStatus;
    private String  belongToModel; // 所属型号
    /**
     * Boolean flags are wrappers, so each has three states: true, false and null for not given. A
     * caller that unboxes them into boolean gets a NullPointerException on null.
     */
    private Boolean ifActive;
    private String equipmentName;
    private Integer jobType;
    private Integer department;
    private Integer pic;
    private Integer jobPriority;
    private Integer scheduleType;
    private Integer jobAssignedTo;
    private Integer maintenanceType;
    private Boolean criticalToSafety;
    /**
     * The getter and setter for this field are written with a capital R and A, so they do not
     * follow the field name's lower-case first letter.
     */
    private Boolean rARequired;
    private Boolean workPermit;
    /**
     * The interval, frequency and alert counts are stored as given; no method relates them to one
     * another or to alertDate.
     */
    private Integer jobInterval;
    private Integer frequency;
    private Integer alertPeriod;
    private Integer alertFrequency;
    private LocalDate alertDate;
    /**
     * The start and end of the tolerance window are separate fields, and nothing checks that the
     * start falls on or before the end.
     */
    private LocalDate toleranceDateStart;
    private LocalDate toleranceDateEnd;
    private String jobDescription;
    private Integer cyclingPattern;
    private String specialNote;
    /**
     * Neither lastDoneDate nor nextDueDate is computed from jobInterval here; whatever dates a
     * caller sets are stored unchanged.
     */
    private LocalDate lastDoneDate;
    private LocalDate nextDueDate;
    /**
     * Running-hour counters are Integers with no range check, so values such as nextDueHrs below
     * presentRHrs are accepted.
     */
    private Integer previousRHrs;
    private Integer nextDueHrs;
    private Integer presentRHrs;
    private LocalDate counterDate;
    private Integer rHrsFromLastOverhaul;
    private String cancellationReason;



    /**
     * Each numeric value below is paired with a unit code in the next field, so a value read
     * without its unit is ambiguous; for example, a tolerance of 7 means different spans under
     * different toleranceUnit codes.
     */
    private Integer tolerance;            // 合规宽容范围数值
    private Integer toleranceUnit;        // 宽容单位
    private Integer estimateTime;         // 预估工时数值
    private Integer estimateTimeUnit;     // 工时单位
    private Integer estimateWorkforce;    // 预估工人数量

    // 修改后的详细内容
    private String adjustedContent;


    // get

    public Long getShipId() {
        // Each getter returns the stored reference as is, and returns null for any field that was
        // never set.
        return shipId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getJobCode() {
        return jobCode;
    }

    public Long getPlanId() {
        return planId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public Integer getJobStatus() {
        return jobStatus;
    }

    public Integer getJobApprovalStatus() {
        return jobApprovalStatus;
    }

    public String getBelongToModel() {
        return belongToModel;
    }

    public Boolean getIfActive() {
        return ifActive;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public Integer getJobType() {
        return jobType;
    }

    public Integer getDepartment() {
        return department;
    }

    public Integer getPic() {
        return pic;
    }

    public Integer getJobPriority() {
        return jobPriority;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public Integer getJobAssignedTo() {
        return jobAssignedTo;
    }

    public Integer getMaintenanceType() {
        return maintenanceType;
    }

    public Boolean getCriticalToSafety() {
        return criticalToSafety;
    }

    /**
     * Because the text after get begins with two capitals, java.beans introspection names this
     * property RARequired, not rARequired, which matters when code looks properties up by name.
     */
    public Boolean getRARequired() {
        return rARequired;
    }

    public Boolean getWorkPermit() {
        return workPermit;
    }

    public Integer getJobInterval() {
        return jobInterval;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Integer getAlertPeriod() {
        return alertPeriod;
    }

    public Integer getAlertFrequency() {
        return alertFrequency;
    }

    public LocalDate getAlertDate() {
        return alertDate;
    }

    public LocalDate getToleranceDateStart() {
        return toleranceDateStart;
    }

    public LocalDate getToleranceDateEnd() {
        return toleranceDateEnd;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public Integer getCyclingPattern() {
        return cyclingPattern;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public LocalDate getLastDoneDate() {
        return lastDoneDate;
    }

    public LocalDate getNextDueDate() {
        return nextDueDate;
    }

    public Integer getPreviousRHrs() {
        return previousRHrs;
    }

    public Integer getNextDueHrs() {
        return nextDueHrs;
    }

    public Integer getPresentRHrs() {
        return presentRHrs;
    }

    public LocalDate getCounterDate() {
        return counterDate;
    }

    /**
     * As with getRARequired, the two leading capitals make bean introspection name this property
     * RHrsFromLastOverhaul rather than the field's rHrsFromLastOverhaul.
     */
    public Integer getRHrsFromLastOverhaul() {
        return rHrsFromLastOverhaul;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public Integer getTolerance() {
        return tolerance;
    }

    public Integer getToleranceUnit() {
        return toleranceUnit;
    }

    public Integer getEstimateTime() {
        return estimateTime;
    }

    public Integer getEstimateTimeUnit() {
        return estimateTimeUnit;
    }

    public Integer getEstimateWorkforce() {
        return estimateWorkforce;
    }

    public String getAdjustedContent() {
        return adjustedContent;
    }

// set
    public void setShipId(Long shipId) {
        // Each setter assigns the argument directly with no check or copy, so null clears the
        // field. Under MyBatis-Plus's default field strategy, a null field is left out of update
        // statements and is not written as NULL.
        this.shipId = shipId;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobApprovalStatus(Integer jobApprovalStatus) {
        this.jobApprovalStatus = jobApprovalStatus;
    }

    public void setBelongToModel(String belongToModel) {
        this.belongToModel = belongToModel;
    }

    public void setIfActive(Boolean ifActive) {
        this.ifActive = ifActive;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public void setDepartment(Integer department) {
        this.department = department;
    }

    public void setPic(Integer pic) {
        this.pic = pic;
    }

    public void setJobPriority(Integer jobPriority) {
        this.jobPriority = jobPriority;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setJobAssignedTo(Integer jobAssignedTo) {
        this.jobAssignedTo = jobAssignedTo;
    }

    public void setMaintenanceType(Integer maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setCriticalToSafety(Boolean criticalToSafety) {
        this.criticalToSafety = criticalToSafety;
    }

    /**
     * This setter name uses the same capitalization as getRARequired, so the two form one property
     * under bean introspection.
     */
    public void setRARequired(Boolean rARequired) {
        this.rARequired = rARequired;
    }

    public void setWorkPermit(Boolean workPermit) {
        this.workPermit = workPermit;
    }

    public void setJobInterval(Integer jobInterval) {
        this.jobInterval = jobInterval;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setAlertPeriod(Integer alertPeriod) {
        this.alertPeriod = alertPeriod;
    }

    public void setAlertFrequency(Integer alertFrequency) {
        this.alertFrequency = alertFrequency;
    }

    public void setAlertDate(LocalDate alertDate) {
        this.alertDate = alertDate;
    }

    public void setToleranceDateStart(LocalDate toleranceDateStart) {
        this.toleranceDateStart = toleranceDateStart;
    }

    public void setToleranceDateEnd(LocalDate toleranceDateEnd) {
        this.toleranceDateEnd = toleranceDateEnd;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public void setCyclingPattern(Integer cyclingPattern) {
        this.cyclingPattern = cyclingPattern;
    }

    public void setSpecialNote(String specialNote) {
        this.specialNote = specialNote;
    }

    public void setLastDoneDate(LocalDate lastDoneDate) {
        this.lastDoneDate = lastDoneDate;
    }

    public void setNextDueDate(LocalDate nextDueDate) {
        this.nextDueDate = nextDueDate;
    }

    public void setPreviousRHrs(Integer previousRHrs) {
        this.previousRHrs = previousRHrs;
    }

    public void setNextDueHrs(Integer nextDueHrs) {
        this.nextDueHrs = nextDueHrs;
    }

    public void setPresentRHrs(Integer presentRHrs) {
        this.presentRHrs = presentRHrs;
    }

    public void setCounterDate(LocalDate counterDate) {
        this.counterDate = counterDate;
    }

    /**
     * Its name matches getRHrsFromLastOverhaul, so this pair forms one bean property,
     * RHrsFromLastOverhaul.
     */
    public void setRHrsFromLastOverhaul(Integer rHrsFromLastOverhaul) {
        this.rHrsFromLastOverhaul = rHrsFromLastOverhaul;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public void setTolerance(Integer tolerance) {
        this.tolerance = tolerance;
    }

    public void setToleranceUnit(Integer toleranceUnit) {
        this.toleranceUnit = toleranceUnit;
    }

    public void setEstimateTime(Integer estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setEstimateTimeUnit(Integer estimateTimeUnit) {
        this.estimateTimeUnit = estimateTimeUnit;
    }

    public void setEstimateWorkforce(Integer estimateWorkforce) {
        this.estimateWorkforce = estimateWorkforce;
    }

    /**
     * Accepts any string, including an empty one; this class sets no length limit, so the table
     * column is the only bound on the content.
     */
    public void setAdjustedContent(String adjustedContent) {
        this.adjustedContent = adjustedContent;
    }
}
