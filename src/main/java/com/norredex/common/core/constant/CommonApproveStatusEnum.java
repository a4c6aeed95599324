package com.norredex.common.core.constant;

/**
 * Approval states shared by the ship-side forms (risk assessment reports, work permits, job
 * orders): a state code with its Chinese and English names.
 */
public enum CommonApproveStatusEnum {

    NEW(0, "新建", "New"),
    FILLING(1, "填写中", "Filling"),
    PENDING_CHIEF_OFFICER(3, "待大副审批", "Pending C/O Approval"),
    PENDING_CHIEF_ENGINEER(4, "待轮机长审批", "Pending C/E Approval"),
    PENDING_MASTER(5, "待船长审批", "Pending Master Approval"),
    PENDING_MARINE_SUPERVISOR(6, "待海务主管审批", "Pending Marine Supt. Approval"),
    PENDING_TECH_SUPERVISOR(7, "待机务主管审批", "Pending Tech Supt. Approval"),
    DONE(9, "已完成", "Completed"),
    RETURN(10, "已退回", "Returned");

    private final Integer state;
    private final String desc;
    private final String descEn;

    CommonApproveStatusEnum(Integer state, String desc, String descEn) {
        this.state = state;
        this.desc = desc;
        this.descEn = descEn;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescEn() {
        return descEn;
    }

    /** The state with this code, or null. */
    public static CommonApproveStatusEnum getByState(Integer state) {
        if (state == null) {
            return null;
        }
        for (CommonApproveStatusEnum value : values()) {
            if (value.state.equals(state)) {
                return value;
            }
        }
        return null;
    }

    /** Chinese name of the state, or null for an unknown code. */
    public static String getDescByState(Integer state) {
        CommonApproveStatusEnum value = getByState(state);
        return value == null ? null : value.desc;
    }

    /** English name of the state, or null for an unknown code. */
    public static String getDescEnByState(Integer state) {
        CommonApproveStatusEnum value = getByState(state);
        return value == null ? null : value.descEn;
    }
}
