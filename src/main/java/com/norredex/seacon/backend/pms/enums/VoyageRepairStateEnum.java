/*
 * Voyage repair states with integer codes and labels. The returned states use codes 6 and 7 but
 * are declared next to their pending states, so code order and ordinal() differ, and there is no
 * lookup by code.
 */
package com.norredex.seacon.backend.pms.enums;

public enum VoyageRepairStateEnum {

    UNSUBMITTED(1, "Unsubmitted"),
    PENDING_MASTER(2, "Pending Master Approval"),
    MASTER_RETURN(6,"Master Returned"),
    PENDING_SUPT(3, "Pending Supt. Approval"),
    SUPT_RETURN(7,"Supt. Returned"),
    IN_QUOTE(4, "In Repair"),
    DONE(5, "Completed");

    private final Integer state;
    private final String desc;

    VoyageRepairStateEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public Integer getState() { return state; }

    public String getDesc() { return desc; }
}
