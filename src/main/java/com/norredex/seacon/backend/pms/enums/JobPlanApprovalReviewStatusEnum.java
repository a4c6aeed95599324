/*
 * Numbered review states for a job-plan approval chain, each pairing a stored integer code with a
 * display label. getByCode turns a stored code back into a constant, and getReturnStatusList gives
 * the codes of four returned states for filtering. Codes do not follow declaration order, so code
 * handling must use getCode rather than ordinal().
 */
package com.norredex.seacon.backend.pms.enums;

import java.util.Arrays;
import java.util.List;

/**
 * 维修工单申请单审批节点
 */
public enum JobPlanApprovalReviewStatusEnum {

    PENDING_SUBMIT(1, "Pending Submit"),
    PENDING_CHIEF_OFFICER_APPROVAL(2, "Pending C/O Approval"),
    CHIEF_OFFICER_RETURNED(3, "C/O Returned"),
    PENDING_CHIEF_ENGINEER_APPROVAL(4, "Pending C/E Approval"),
    CHIEF_ENGINEER_RETURNED(5, "C/E Returned"),
    PENDING_MASTER_APPROVAL(6, "Pending Master Approval"),
    MASTER_RETURNED(7, "Master Returned"),
    PENDING_SUPT_APPROVAL(8, "Pending Supt Approval"),
    SUPT_RETURNED(9, "Supt. Returned"),
    /**
     * The TM states carry codes 11 and 12 but are declared before DONE, whose code is 10, so
     * ordinal() and code differ from here on.
     */
    PENDING_TECH_MANAGER_APPROVAL(11, "Pending TM Approval"),
    TECH_MANAGER_RETURNED(12, "TM Returned"),
    DONE(10, "Done"),

    ;

    JobPlanApprovalReviewStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in order; a null code or an unknown one such as 13 yields null, so callers
     * must null-check.
     */
    public static JobPlanApprovalReviewStatusEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (JobPlanApprovalReviewStatusEnum state : JobPlanApprovalReviewStatusEnum.values()) {
            if (state.code.equals(code)) {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns codes 3, 5, 7 and 9 in a fixed-size list built on each call; adding or removing
     * elements throws UnsupportedOperationException.
     */
    public static List<Integer> getReturnStatusList() {
        return Arrays.asList(
                CHIEF_OFFICER_RETURNED.getCode(),
                CHIEF_ENGINEER_RETURNED.getCode(),
                MASTER_RETURNED.getCode(),
                SUPT_RETURNED.getCode()
        );
    }

    private final Integer code;
    private final String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
