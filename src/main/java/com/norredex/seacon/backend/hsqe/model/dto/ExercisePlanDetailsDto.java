/*
 * Holds one detail line of an exercise plan: id, planId, exerciseYears, group and project ids, a
 * numeric exerciseType, exerciseCycle and exerciseMonth as text, and a text status. Unlike
 * ApprovalDetailDto and CertificateHistoryDto it is not Serializable. Plain getters and void
 * setters expose the fields, and equals, hashCode and toString treat all nine fields as the
 * object's value.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

public class ExercisePlanDetailsDto {
    private Long id;
    private Long planId;
    private Integer exerciseYears;
    private Long exerciseGroupId;
    private Long exerciseProjectId;
    private Integer exerciseType;
    /**
     * Cycle and month are free text here. Nothing in this class checks their format, so equality
     * compares them exactly, including case, padding and whitespace.
     */
    private String exerciseCycle;
    private String exerciseMonth;
    private String status;

    public Long getId() {
        return this.id;
    }

    public Long getPlanId() {
        return this.planId;
    }

    public Integer getExerciseYears() {
        return this.exerciseYears;
    }

    public Long getExerciseGroupId() {
        return this.exerciseGroupId;
    }

    public Long getExerciseProjectId() {
        return this.exerciseProjectId;
    }

    public Integer getExerciseType() {
        return this.exerciseType;
    }

    public String getExerciseCycle() {
        return this.exerciseCycle;
    }

    public String getExerciseMonth() {
        return this.exerciseMonth;
    }

    public String getStatus() {
        return this.status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setExerciseYears(Integer exerciseYears) {
        this.exerciseYears = exerciseYears;
    }

    public void setExerciseGroupId(Long exerciseGroupId) {
        this.exerciseGroupId = exerciseGroupId;
    }

    public void setExerciseProjectId(Long exerciseProjectId) {
        this.exerciseProjectId = exerciseProjectId;
    }

    public void setExerciseType(Integer exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setExerciseCycle(String exerciseCycle) {
        this.exerciseCycle = exerciseCycle;
    }

    public void setExerciseMonth(String exerciseMonth) {
        this.exerciseMonth = exerciseMonth;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares all nine fields in declaration order and stops at the first difference: id, planId,
     * exerciseYears, exerciseGroupId, exerciseProjectId, exerciseType, exerciseCycle,
     * exerciseMonth, status. Two nulls count as equal, so two fresh instances with nothing set are
     * equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExercisePlanDetailsDto)) {
            return false;
        } else {
            ExercisePlanDetailsDto other = (ExercisePlanDetailsDto)o;
            // Asking the other object's canEqual lets a subclass that overrides canEqual decline
            // equality with a plain ExercisePlanDetailsDto, which keeps equals symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // A matching pair exits the labeled block through break. Reaching return false
                // means only one side was null or the values differed.
                checkId: {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break checkId;
                        }
                    } else if (this$id.equals(other$id)) {
                        break checkId;
                    }

                    return false;
                }

                // Same rule written the other way round: return false when exactly one side is
                // null or the values differ, otherwise move on to the next field.
                Object this$planId = this.getPlanId();
                Object other$planId = other.getPlanId();
                if (this$planId == null) {
                    if (other$planId != null) {
                        return false;
                    }
                } else if (!this$planId.equals(other$planId)) {
                    return false;
                }

                checkExerciseYears: {
                    Object this$exerciseYears = this.getExerciseYears();
                    Object other$exerciseYears = other.getExerciseYears();
                    if (this$exerciseYears == null) {
                        if (other$exerciseYears == null) {
                            break checkExerciseYears;
                        }
                    } else if (this$exerciseYears.equals(other$exerciseYears)) {
                        break checkExerciseYears;
                    }

                    return false;
                }

                Object this$exerciseGroupId = this.getExerciseGroupId();
                Object other$exerciseGroupId = other.getExerciseGroupId();
                if (this$exerciseGroupId == null) {
                    if (other$exerciseGroupId != null) {
                        return false;
                    }
                } else if (!this$exerciseGroupId.equals(other$exerciseGroupId)) {
                    return false;
                }

                checkExerciseProjectId: {
                    Object this$exerciseProjectId = this.getExerciseProjectId();
                    Object other$exerciseProjectId = other.getExerciseProjectId();
                    if (this$exerciseProjectId == null) {
                        if (other$exerciseProjectId == null) {
                            break checkExerciseProjectId;
                        }
                    } else if (this$exerciseProjectId.equals(other$exerciseProjectId)) {
                        break checkExerciseProjectId;
                    }

                    return false;
                }

                Object this$exerciseType = this.getExerciseType();
                Object other$exerciseType = other.getExerciseType();
                if (this$exerciseType == null) {
                    if (other$exerciseType != null) {
                        return false;
                    }
                } else if (!this$exerciseType.equals(other$exerciseType)) {
                    return false;
                }

                Object this$exerciseCycle = this.getExerciseCycle();
                Object other$exerciseCycle = other.getExerciseCycle();
                if (this$exerciseCycle == null) {
                    if (other$exerciseCycle != null) {
                        return false;
                    }
                } else if (!this$exerciseCycle.equals(other$exerciseCycle)) {
                    return false;
                }

                checkExerciseMonth: {
                    Object this$exerciseMonth = this.getExerciseMonth();
                    Object other$exerciseMonth = other.getExerciseMonth();
                    if (this$exerciseMonth == null) {
                        if (other$exerciseMonth == null) {
                            break checkExerciseMonth;
                        }
                    } else if (this$exerciseMonth.equals(other$exerciseMonth)) {
                        break checkExerciseMonth;
                    }

                    return false;
                }

                Object this$status = this.getStatus();
                Object other$status = other.getStatus();
                if (this$status == null) {
                    if (other$status != null) {
                        return false;
                    }
                } else if (!this$status.equals(other$status)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ExercisePlanDetailsDto;
    }

    /**
     * Combines the nine fields in equals order as result * 59 + fieldHash, with 43 for null, so
     * equal objects hash alike. If only id is set to 7: the first step gives 1*59+7=66, since a
     * Long of 7 hashes to 7, and each later null field multiplies by 59 and adds 43. A field added
     * to equals must also be added here, and changing a field while the object sits in a
     * hash-based collection leaves it under its old code.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $planId = this.getPlanId();
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        Object $exerciseYears = this.getExerciseYears();
        result = result * PRIME + ($exerciseYears == null ? 43 : $exerciseYears.hashCode());
        Object $exerciseGroupId = this.getExerciseGroupId();
        result = result * PRIME + ($exerciseGroupId == null ? 43 : $exerciseGroupId.hashCode());
        Object $exerciseProjectId = this.getExerciseProjectId();
        result = result * PRIME + ($exerciseProjectId == null ? 43 : $exerciseProjectId.hashCode());
        Object $exerciseType = this.getExerciseType();
        result = result * PRIME + ($exerciseType == null ? 43 : $exerciseType.hashCode());
        Object $exerciseCycle = this.getExerciseCycle();
        result = result * PRIME + ($exerciseCycle == null ? 43 : $exerciseCycle.hashCode());
        Object $exerciseMonth = this.getExerciseMonth();
        result = result * PRIME + ($exerciseMonth == null ? 43 : $exerciseMonth.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, with unset values shown as null.
     */
    public String toString() {
        return "ExercisePlanDetailsDto(id=" + this.getId() + ", planId=" + this.getPlanId() + ", exerciseYears=" + this.getExerciseYears() + ", exerciseGroupId=" + this.getExerciseGroupId() + ", exerciseProjectId=" + this.getExerciseProjectId() + ", exerciseType=" + this.getExerciseType() + ", exerciseCycle=" + this.getExerciseCycle() + ", exerciseMonth=" + this.getExerciseMonth() + ", status=" + this.getStatus() + ")";
    }
}
