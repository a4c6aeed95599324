/*
 * Bundles the details for one training plan: the plan itself, a list of per-month entries and the
 * button flags for that plan. It only holds references. The setters store the objects passed in
 * without copying them, so later changes a caller makes to the list or the flags show through
 * here. Equality and hashing delegate to the equals and hashCode of the three held objects.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;

import java.util.List;

public class TrainingPlanDetailsOneVo {

    private TrainingPlanDto trainingPlan;

    /**
     * Equality on this field uses List.equals, which compares elements pairwise in order. The same
     * entries in a different order therefore make two objects unequal.
     */
    private List<TrainingPlanDetailsMonthListVo> data;

    private TrainingButtonPermissions buttonPermissions;

    public TrainingPlanDto getTrainingPlan() {
        return trainingPlan;
    }

    public List<TrainingPlanDetailsMonthListVo> getData() {
        return data;
    }

    public TrainingButtonPermissions getButtonPermissions() {
        return buttonPermissions;
    }

    public void setTrainingPlan(TrainingPlanDto trainingPlan) {
        this.trainingPlan = trainingPlan;
    }

    public void setData(List<TrainingPlanDetailsMonthListVo> data) {
        this.data = data;
    }

    public void setButtonPermissions(TrainingButtonPermissions buttonPermissions) {
        this.buttonPermissions = buttonPermissions;
    }

    /**
     * A null field matches only another null. The buttonPermissions field compares by its five
     * flags, as TrainingButtonPermissions defines.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TrainingPlanDetailsOneVo)) return false;
        final TrainingPlanDetailsOneVo other = (TrainingPlanDetailsOneVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$trainingPlan = this.getTrainingPlan();
        final Object other$trainingPlan = other.getTrainingPlan();
        if (this$trainingPlan == null ? other$trainingPlan != null : !this$trainingPlan.equals(other$trainingPlan))
            return false;
        final Object this$Data = this.getData();
        final Object other$Data = other.getData();
        if (this$Data == null ? other$Data != null : !this$Data.equals(other$Data)) return false;
        final Object this$buttonPermissions = this.getButtonPermissions();
        final Object other$buttonPermissions = other.getButtonPermissions();
        if (this$buttonPermissions == null ? other$buttonPermissions != null : !this$buttonPermissions.equals(other$buttonPermissions))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TrainingPlanDetailsOneVo;
    }

    /**
     * The hash is derived from the held plan, list and flags. Mutating any of them after this
     * object is used as a HashSet element or HashMap key changes its hash, and the collection can
     * then fail to find it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $trainingPlan = this.getTrainingPlan();
        result = result * PRIME + ($trainingPlan == null ? 43 : $trainingPlan.hashCode());
        final Object $Data = this.getData();
        result = result * PRIME + ($Data == null ? 43 : $Data.hashCode());
        final Object $buttonPermissions = this.getButtonPermissions();
        result = result * PRIME + ($buttonPermissions == null ? 43 : $buttonPermissions.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TrainingPlanDetailsOneVo(trainingPlan=" + this.getTrainingPlan() + ", data=" + this.getData() + ", buttonPermissions=" + this.getButtonPermissions() + ")";
    }
}
