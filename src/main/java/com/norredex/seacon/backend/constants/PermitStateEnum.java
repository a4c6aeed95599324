/*
 * Permit workflow states, each with an Integer state number and an English description.
 */
package com.norredex.seacon.backend.constants;

public enum PermitStateEnum {

    /** 填写 */
    FILLING(1, "Being filled out"),
    /** 待提交 */
    PENDING_SUBMIT(2, "Pending submission to CAPTAIN"),
    /** 待船长审批 */
    PENDING_CAPTAIN(3, "Pending Captain Approval"),
    /** 待值班审批 */
    PENDING_DUTY(6, "Pending DUTY Approval"),
    /** 待主管审批 */
    PENDING_CHIEF(7, "Pending CHIEF Approval"),
    /** 退回 */
    DUTY_RETURN(4, "Permit Returned"),
    /** 完成 */
    DONE(5, "Done"),
    ;

    PermitStateEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    /**
     * State numbers do not follow declaration order (6 and 7 are declared before 4 and 5), so the
     * stored number must come from getState and not from ordinal().
     */
    private final Integer state;

    private final String desc;

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
