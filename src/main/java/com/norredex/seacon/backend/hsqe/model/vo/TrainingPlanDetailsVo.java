/*
 * Holds one row of a training plan's details as flat values. It keeps its own id and the id of the
 * plan it belongs to, the year, the group and project ids, and the type, time, cycle, month and
 * status values. Nothing here parses or validates those values; callers fill the row through the
 * setters. Equals, hashCode and toString cover all ten fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

public class TrainingPlanDetailsVo {
    /**
     * The Long ids compare by value in equals, so two separately boxed Longs holding the same
     * number are equal even when == on them would be false.
     */
    private Long id;//绑定编码
    private Long planId;//绑定总表
    private Integer trainingYears;
    private Long trainingGroupId;
    private Long trainingProjectId;
    /**
     * The trainingTime, trainingCycle and trainingMonth fields are free text that equals compares
     * exactly. For example, "3" and "03" count as different months.
     */
    private String trainingTime;
    private Integer trainingType;
    private String trainingCycle;
    private String trainingMonth;
    /**
     * The status field is a String compared with String.equals, so a difference in case or spacing
     * makes two rows unequal.
     */
    private String status;

    public Long getId() {
        return id;
    }

    public Long getPlanId() {
        return planId;
    }

    public Integer getTrainingYears() {
        return trainingYears;
    }

    public Long getTrainingGroupId() {
        return trainingGroupId;
    }

    public Long getTrainingProjectId() {
        return trainingProjectId;
    }

    public String getTrainingTime() {
        return trainingTime;
    }

    public Integer getTrainingType() {
        return trainingType;
    }

    public String getTrainingCycle() {
        return trainingCycle;
    }

    public String getTrainingMonth() {
        return trainingMonth;
    }

    public String getStatus() {
        return status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setTrainingYears(Integer trainingYears) {
        this.trainingYears = trainingYears;
    }

    public void setTrainingGroupId(Long trainingGroupId) {
        this.trainingGroupId = trainingGroupId;
    }

    public void setTrainingProjectId(Long trainingProjectId) {
        this.trainingProjectId = trainingProjectId;
    }

    public void setTrainingTime(String trainingTime) {
        this.trainingTime = trainingTime;
    }

    public void setTrainingType(Integer trainingType) {
        this.trainingType = trainingType;
    }

    public void setTrainingCycle(String trainingCycle) {
        this.trainingCycle = trainingCycle;
    }

    public void setTrainingMonth(String trainingMonth) {
        this.trainingMonth = trainingMonth;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Checks the fields in a fixed order and returns false at the first mismatch. Here
     * trainingType comes before trainingTime, unlike the declaration order; the result does not
     * change, since every field must match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TrainingPlanDetailsVo)) return false;
        final TrainingPlanDetailsVo other = (TrainingPlanDetailsVo) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass restricts
        // which types it accepts.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$planId = this.getPlanId();
        final Object other$planId = other.getPlanId();
        if (this$planId == null ? other$planId != null : !this$planId.equals(other$planId)) return false;
        final Object this$trainingYears = this.getTrainingYears();
        final Object other$trainingYears = other.getTrainingYears();
        if (this$trainingYears == null ? other$trainingYears != null : !this$trainingYears.equals(other$trainingYears))
            return false;
        final Object this$trainingGroupId = this.getTrainingGroupId();
        final Object other$trainingGroupId = other.getTrainingGroupId();
        if (this$trainingGroupId == null ? other$trainingGroupId != null : !this$trainingGroupId.equals(other$trainingGroupId))
            return false;
        final Object this$trainingProjectId = this.getTrainingProjectId();
        final Object other$trainingProjectId = other.getTrainingProjectId();
        if (this$trainingProjectId == null ? other$trainingProjectId != null : !this$trainingProjectId.equals(other$trainingProjectId))
            return false;
        final Object this$trainingType = this.getTrainingType();
        final Object other$trainingType = other.getTrainingType();
        if (this$trainingType == null ? other$trainingType != null : !this$trainingType.equals(other$trainingType))
            return false;
        final Object this$trainingTime = this.getTrainingTime();
        final Object other$trainingTime = other.getTrainingTime();
        if (this$trainingTime == null ? other$trainingTime != null : !this$trainingTime.equals(other$trainingTime))
            return false;
        final Object this$trainingCycle = this.getTrainingCycle();
        final Object other$trainingCycle = other.getTrainingCycle();
        if (this$trainingCycle == null ? other$trainingCycle != null : !this$trainingCycle.equals(other$trainingCycle))
            return false;
        final Object this$trainingMonth = this.getTrainingMonth();
        final Object other$trainingMonth = other.getTrainingMonth();
        if (this$trainingMonth == null ? other$trainingMonth != null : !this$trainingMonth.equals(other$trainingMonth))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TrainingPlanDetailsVo;
    }

    /**
     * Uses the same field order as equals, with trainingType before trainingTime; reordering these
     * steps changes the hash values. Long.hashCode XORs the value with its high 32 bits, so id = 5
     * hashes to 5. With only id set, the result starts at 1*59+5 = 64, then becomes 64*59+43 =
     * 3819 for the null planId.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $planId = this.getPlanId();
        result = result * PRIME + ($planId == null ? 43 : $planId.hashCode());
        final Object $trainingYears = this.getTrainingYears();
        result = result * PRIME + ($trainingYears == null ? 43 : $trainingYears.hashCode());
        final Object $trainingGroupId = this.getTrainingGroupId();
        result = result * PRIME + ($trainingGroupId == null ? 43 : $trainingGroupId.hashCode());
        final Object $trainingProjectId = this.getTrainingProjectId();
        result = result * PRIME + ($trainingProjectId == null ? 43 : $trainingProjectId.hashCode());
        final Object $trainingType = this.getTrainingType();
        result = result * PRIME + ($trainingType == null ? 43 : $trainingType.hashCode());
        final Object $trainingTime = this.getTrainingTime();
        result = result * PRIME + ($trainingTime == null ? 43 : $trainingTime.hashCode());
        final Object $trainingCycle = this.getTrainingCycle();
        result = result * PRIME + ($trainingCycle == null ? 43 : $trainingCycle.hashCode());
        final Object $trainingMonth = this.getTrainingMonth();
        result = result * PRIME + ($trainingMonth == null ? 43 : $trainingMonth.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    /**
     * Prints the fields in declaration order, with trainingTime before trainingType, unlike equals
     * and hashCode. Null fields show as the word null.
     */
    @Override
    public String toString() {
        return "TrainingPlanDetailsVo(id=" + this.getId() + ", planId=" + this.getPlanId() + ", trainingYears=" + this.getTrainingYears() + ", trainingGroupId=" + this.getTrainingGroupId() + ", trainingProjectId=" + this.getTrainingProjectId() + ", trainingTime=" + this.getTrainingTime() + ", trainingType=" + this.getTrainingType() + ", trainingCycle=" + this.getTrainingCycle() + ", trainingMonth=" + this.getTrainingMonth() + ", status=" + this.getStatus() + ")";
    }
}
