/*
 * Extends ProductJobPlanEntity with nine String display-name fields, such as job type, department,
 * priority, schedule type and frequency names, with plain getters and setters. equals and hashCode
 * compare and combine exactly these nine strings in one fixed order. toString prints the same
 * nine. Inherited entity state is never consulted, so two instances with the same names but
 * different entity data are equal and hash alike. Every field may be null, and each of the three
 * methods handles null explicitly rather than throwing.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;

public class ProductJobPlanVo extends ProductJobPlanEntity {
    /**
     * Each of the nine fields defaults to null until its setter is called. A null value is a
     * legitimate state that equals and hashCode treat as its own value.
     */
    private String jobTypeName;
    private String departmentName;
    private String picName;
    private String jobPriorityName;
    private String scheduleTypeName;
    private String jobAssignedToName;
    private String maintenanceTypeName;
    private String frequencyName;
    private String alertFrequencyName;

    public String getJobTypeName() {
        return this.jobTypeName;
    }

    public String getDepartmentName() {
        return this.departmentName;
    }

    public String getPicName() {
        return this.picName;
    }

    public String getJobPriorityName() {
        return this.jobPriorityName;
    }

    public String getScheduleTypeName() {
        return this.scheduleTypeName;
    }

    public String getJobAssignedToName() {
        return this.jobAssignedToName;
    }

    public String getMaintenanceTypeName() {
        return this.maintenanceTypeName;
    }

    public String getFrequencyName() {
        return this.frequencyName;
    }

    public String getAlertFrequencyName() {
        return this.alertFrequencyName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setJobPriorityName(String jobPriorityName) {
        this.jobPriorityName = jobPriorityName;
    }

    public void setScheduleTypeName(String scheduleTypeName) {
        this.scheduleTypeName = scheduleTypeName;
    }

    public void setJobAssignedToName(String jobAssignedToName) {
        this.jobAssignedToName = jobAssignedToName;
    }

    public void setMaintenanceTypeName(String maintenanceTypeName) {
        this.maintenanceTypeName = maintenanceTypeName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public void setAlertFrequencyName(String alertFrequencyName) {
        this.alertFrequencyName = alertFrequencyName;
    }

    /**
     * Returns true only when all nine name fields match pairwise, by String.equals or by both
     * being null. An identical reference short-circuits to true, and a non-ProductJobPlanVo,
     * including null, gives false.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProductJobPlanVo)) {
            return false;
        } else {
            ProductJobPlanVo other = (ProductJobPlanVo)o;
            // The reversed canEqual call lets a subclass that narrows canEqual refuse equality
            // with base instances. This keeps a.equals(b) and b.equals(a) in agreement.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Comparisons run in declaration order and stop at the first mismatch. Reordering
                // them changes only speed, never the result. String comparison is case-sensitive,
                // so "Engine" and "engine" differ.
                Object this$jobTypeName = this.getJobTypeName();
                Object other$jobTypeName = other.getJobTypeName();
                if (this$jobTypeName == null) {
                    if (other$jobTypeName != null) {
                        return false;
                    }
                } else if (!this$jobTypeName.equals(other$jobTypeName)) {
                    return false;
                }

                Object this$departmentName = this.getDepartmentName();
                Object other$departmentName = other.getDepartmentName();
                if (this$departmentName == null) {
                    if (other$departmentName != null) {
                        return false;
                    }
                } else if (!this$departmentName.equals(other$departmentName)) {
                    return false;
                }

                Object this$picName = this.getPicName();
                Object other$picName = other.getPicName();
                if (this$picName == null) {
                    if (other$picName != null) {
                        return false;
                    }
                } else if (!this$picName.equals(other$picName)) {
                    return false;
                }

                Object this$jobPriorityName = this.getJobPriorityName();
                Object other$jobPriorityName = other.getJobPriorityName();
                if (this$jobPriorityName == null) {
                    if (other$jobPriorityName != null) {
                        return false;
                    }
                } else if (!this$jobPriorityName.equals(other$jobPriorityName)) {
                    return false;
                }

                Object this$scheduleTypeName = this.getScheduleTypeName();
                Object other$scheduleTypeName = other.getScheduleTypeName();
                if (this$scheduleTypeName == null) {
                    if (other$scheduleTypeName != null) {
                        return false;
                    }
                } else if (!this$scheduleTypeName.equals(other$scheduleTypeName)) {
                    return false;
                }

                Object this$jobAssignedToName = this.getJobAssignedToName();
                Object other$jobAssignedToName = other.getJobAssignedToName();
                if (this$jobAssignedToName == null) {
                    if (other$jobAssignedToName != null) {
                        return false;
                    }
                } else if (!this$jobAssignedToName.equals(other$jobAssignedToName)) {
                    return false;
                }

                Object this$maintenanceTypeName = this.getMaintenanceTypeName();
                Object other$maintenanceTypeName = other.getMaintenanceTypeName();
                if (this$maintenanceTypeName == null) {
                    if (other$maintenanceTypeName != null) {
                        return false;
                    }
                } else if (!this$maintenanceTypeName.equals(other$maintenanceTypeName)) {
                    return false;
                }

                Object this$frequencyName = this.getFrequencyName();
                Object other$frequencyName = other.getFrequencyName();
                if (this$frequencyName == null) {
                    if (other$frequencyName != null) {
                        return false;
                    }
                } else if (!this$frequencyName.equals(other$frequencyName)) {
                    return false;
                }

                Object this$alertFrequencyName = this.getAlertFrequencyName();
                Object other$alertFrequencyName = other.getAlertFrequencyName();
                if (this$alertFrequencyName == null) {
                    if (other$alertFrequencyName != null) {
                        return false;
                    }
                } else if (!this$alertFrequencyName.equals(other$alertFrequencyName)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts any ProductJobPlanVo, including subclasses that do not override it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProductJobPlanVo;
    }

    /**
     * Starts at 1 and, for each of the nine fields in equals order, multiplies by 59 and adds the
     * field's hash or 43 for null. All-null fields give 102, 6061, 357642, 21100921 and 1244954382
     * after five steps. The sixth step passes the int range and wraps silently, which Java int
     * arithmetic allows and which keeps the result deterministic. The fold order is part of the
     * value, so reordering these lines changes every hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $jobTypeName = this.getJobTypeName();
        // Null maps to 43, which is also "+".hashCode(), so a null name and a "+" name add the
        // same amount. equals still tells them apart; only the hash collides.
        result = result * 59 + ($jobTypeName == null ? 43 : $jobTypeName.hashCode());
        Object $departmentName = this.getDepartmentName();
        result = result * 59 + ($departmentName == null ? 43 : $departmentName.hashCode());
        Object $picName = this.getPicName();
        result = result * 59 + ($picName == null ? 43 : $picName.hashCode());
        Object $jobPriorityName = this.getJobPriorityName();
        result = result * 59 + ($jobPriorityName == null ? 43 : $jobPriorityName.hashCode());
        Object $scheduleTypeName = this.getScheduleTypeName();
        result = result * 59 + ($scheduleTypeName == null ? 43 : $scheduleTypeName.hashCode());
        Object $jobAssignedToName = this.getJobAssignedToName();
        result = result * 59 + ($jobAssignedToName == null ? 43 : $jobAssignedToName.hashCode());
        Object $maintenanceTypeName = this.getMaintenanceTypeName();
        result = result * 59 + ($maintenanceTypeName == null ? 43 : $maintenanceTypeName.hashCode());
        Object $frequencyName = this.getFrequencyName();
        result = result * 59 + ($frequencyName == null ? 43 : $frequencyName.hashCode());
        Object $alertFrequencyName = this.getAlertFrequencyName();
        result = result * 59 + ($alertFrequencyName == null ? 43 : $alertFrequencyName.hashCode());
        return result;
    }

    public String toString() {
        // Lists all nine names in declaration order with "null" for unset ones. Entity fields are
        // not included.
        return "ProductJobPlanVo(jobTypeName=" + this.getJobTypeName() + ", departmentName=" + this.getDepartmentName() + ", picName=" + this.getPicName() + ", jobPriorityName=" + this.getJobPriorityName() + ", scheduleTypeName=" + this.getScheduleTypeName() + ", jobAssignedToName=" + this.getJobAssignedToName() + ", maintenanceTypeName=" + this.getMaintenanceTypeName() + ", frequencyName=" + this.getFrequencyName() + ", alertFrequencyName=" + this.getAlertFrequencyName() + ")";
    }
}
