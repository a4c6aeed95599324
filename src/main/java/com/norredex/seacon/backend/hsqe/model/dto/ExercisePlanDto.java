/*
 * Holds an exercise plan header: id, exerciseYears, moduleCode, exerciseShipId, a text status, a
 * numeric approvalStatus and an operationMemo. Accessors are plain getters and void setters.
 * equals and hashCode cover all seven fields in one shared order that differs from declaration
 * order, while toString prints them in declaration order.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

public class ExercisePlanDto {
    private Long id;
    private Integer exerciseYears;
    private String moduleCode;
    private Long exerciseShipId;
    private String status;
    /**
     * status is a String and approvalStatus an Integer. They are independent fields and both must
     * match for two plans to be equal.
     */
    private Integer approvalStatus;
    private String operationMemo;

    public Long getId() {
        return this.id;
    }

    public Integer getExerciseYears() {
        return this.exerciseYears;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public Long getExerciseShipId() {
        return this.exerciseShipId;
    }

    public String getStatus() {
        return this.status;
    }

    public Integer getApprovalStatus() {
        return this.approvalStatus;
    }

    public String getOperationMemo() {
        return this.operationMemo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setExerciseYears(Integer exerciseYears) {
        this.exerciseYears = exerciseYears;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setExerciseShipId(Long exerciseShipId) {
        this.exerciseShipId = exerciseShipId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setOperationMemo(String operationMemo) {
        this.operationMemo = operationMemo;
    }

    /**
     * Checks fields in this order and returns false at the first difference: id, exerciseYears,
     * exerciseShipId, approvalStatus, moduleCode, status, operationMemo. Two nulls count as a
     * match, so operationMemo text alone can make two otherwise identical plans unequal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ExercisePlanDto)) {
            return false;
        } else {
            ExercisePlanDto other = (ExercisePlanDto)o;
            // The other object's canEqual must accept this one, so a subclass overriding canEqual
            // keeps a.equals(b) and b.equals(a) in agreement.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // break leaves the labeled block when the pair matches. Falling through to return
                // false means exactly one side was null or the values differed.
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

                // The inverted form of the same check: a lone null or unequal values return false,
                // otherwise the next field is tested.
                Object this$exerciseYears = this.getExerciseYears();
                Object other$exerciseYears = other.getExerciseYears();
                if (this$exerciseYears == null) {
                    if (other$exerciseYears != null) {
                        return false;
                    }
                } else if (!this$exerciseYears.equals(other$exerciseYears)) {
                    return false;
                }

                checkExerciseShipId: {
                    Object this$exerciseShipId = this.getExerciseShipId();
                    Object other$exerciseShipId = other.getExerciseShipId();
                    if (this$exerciseShipId == null) {
                        if (other$exerciseShipId == null) {
                            break checkExerciseShipId;
                        }
                    } else if (this$exerciseShipId.equals(other$exerciseShipId)) {
                        break checkExerciseShipId;
                    }

                    return false;
                }

                Object this$approvalStatus = this.getApprovalStatus();
                Object other$approvalStatus = other.getApprovalStatus();
                if (this$approvalStatus == null) {
                    if (other$approvalStatus != null) {
                        return false;
                    }
                } else if (!this$approvalStatus.equals(other$approvalStatus)) {
                    return false;
                }

                checkModuleCode: {
                    Object this$moduleCode = this.getModuleCode();
                    Object other$moduleCode = other.getModuleCode();
                    if (this$moduleCode == null) {
                        if (other$moduleCode == null) {
                            break checkModuleCode;
                        }
                    } else if (this$moduleCode.equals(other$moduleCode)) {
                        break checkModuleCode;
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

                Object this$operationMemo = this.getOperationMemo();
                Object other$operationMemo = other.getOperationMemo();
                if (this$operationMemo == null) {
                    if (other$operationMemo != null) {
                        return false;
                    }
                } else if (!this$operationMemo.equals(other$operationMemo)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ExercisePlanDto;
    }

    /**
     * Folds the seven fields in equals order as result * 59 + fieldHash, with 43 for each null.
     * With all fields null, the first four steps give 102, 6061, 357642 and 21100921, and later
     * steps wrap around in int arithmetic. Any field added to or removed from equals must be
     * changed here too, or equal plans could hash differently.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $exerciseYears = this.getExerciseYears();
        result = result * PRIME + ($exerciseYears == null ? 43 : $exerciseYears.hashCode());
        Object $exerciseShipId = this.getExerciseShipId();
        result = result * PRIME + ($exerciseShipId == null ? 43 : $exerciseShipId.hashCode());
        Object $approvalStatus = this.getApprovalStatus();
        result = result * PRIME + ($approvalStatus == null ? 43 : $approvalStatus.hashCode());
        Object $moduleCode = this.getModuleCode();
        result = result * PRIME + ($moduleCode == null ? 43 : $moduleCode.hashCode());
        Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $operationMemo = this.getOperationMemo();
        result = result * PRIME + ($operationMemo == null ? 43 : $operationMemo.hashCode());
        return result;
    }

    /**
     * Prints the seven fields in declaration order rather than in the order equals compares them.
     */
    public String toString() {
        return "ExercisePlanDto(id=" + this.getId() + ", exerciseYears=" + this.getExerciseYears() + ", moduleCode=" + this.getModuleCode() + ", exerciseShipId=" + this.getExerciseShipId() + ", status=" + this.getStatus() + ", approvalStatus=" + this.getApprovalStatus() + ", operationMemo=" + this.getOperationMemo() + ")";
    }
}
