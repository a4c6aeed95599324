/*
 * Wraps one boarding-status value as a Serializable query object that has value-based equality.
 * equals, hashCode and toString all read the field through getBoardingStatus. canEqual lets a
 * subclass that overrides it refuse equality with this class, which keeps equals symmetric.
 */
package com.norredex.seacon.backend.crew.model.query;

import java.io.Serializable;

public class CrewWorkflowTransitionConfigQuery implements Serializable {
    /**
     * 上下船状态
     */
    private Integer boardingStatus;

    public Integer getBoardingStatus() {
        return this.boardingStatus;
    }

    public void setBoardingStatus(Integer boardingStatus) {
        this.boardingStatus = boardingStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CrewWorkflowTransitionConfigQuery)) return false;
        CrewWorkflowTransitionConfigQuery other = (CrewWorkflowTransitionConfigQuery) o;
        // Asks the other object whether it accepts this one, so the two objects count as equal
        // only when both sides agree through canEqual.
        if (!other.canEqual(this)) return false;
        Object this$boardingStatus = this.getBoardingStatus();
        Object other$boardingStatus = other.getBoardingStatus();
        // Two null statuses count as equal. A null on only one side makes the objects unequal.
        if (this$boardingStatus == null ? other$boardingStatus != null : !this$boardingStatus.equals(other$boardingStatus))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CrewWorkflowTransitionConfigQuery;
    }

    @Override
    public int hashCode() {
        // Worked example: a status of 2 gives 1*59 + 2 = 61, because Integer.hashCode returns the
        // value itself. A null status gives 1*59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        Object $boardingStatus = this.getBoardingStatus();
        result = result * PRIME + ($boardingStatus == null ? 43 : $boardingStatus.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CrewWorkflowTransitionConfigQuery(boardingStatus=" + this.getBoardingStatus() + ")";
    }
}
