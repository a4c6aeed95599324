/*
 * Enumerates job-order states, each holding an integer code and an English display label. It
 * supplies a lookup from code to state and the list of codes under which an order may still be
 * edited.
 */
package com.norredex.seacon.backend.pms.enums;

import java.util.Arrays;
import java.util.List;

/**
 * job工单状态枚举
 */
public enum JobOrderState {

    /**
     * 待提交
     */
    PENDING_SUBMIT(1, "Pending Submit"),

    /**
     * 待船长审批
     */
    PENDING_MASTER_APPROVAL(2, "Pending Master Approval"),

    /**
     * 待supt审批
     */
    PENDING_SUPT_APPROVAL(3, "Pending Supt Approval"),

    /**
     * 船长退回
     */
    MASTER_RETURNED(4, "Returned"),

    /**
     * supt退回
     */
    SUPT_RETURNED(5, "Supt. Returned"),

    /**
     * 完成
     */
    DONE(6, "Done"),


    /**
     * 待大副审批
     */
    PENDING_CHIEF_OFFICER_APPROVAL(7, "Pending C/O Approval"),

    /**
     * 待轮机长审批
     */
    PENDING_CHIEF_ENGINEER_APPROVAL(8, "Pending C/E Approval"),

    /**
     * 大副退回
     */
    CHIEF_OFFICER_RETURNED(9, "C/O Returned"),

    /**
     * 轮机长退回
     */
    CHIEF_ENGINEER_RETURNED(10, "C/E Returned");

    private final Integer code;
    private final String desc;

    JobOrderState(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Null or unknown codes give null; codes run from 1 to 10 without gaps, so getByCode(7)
     * returns PENDING_CHIEF_OFFICER_APPROVAL.
     */
    public static JobOrderState getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (JobOrderState status : JobOrderState.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * The editable codes are pending submit and the four returned states, giving 1, 5, 9, 10 and 4
     * in that order; DONE and every pending-approval state are excluded. Each call builds a new
     * fixed-size list, so callers cannot add or remove entries from it.
     */
    public static List<Integer> getAllowEditStatus(){
        return Arrays.asList(PENDING_SUBMIT.code, SUPT_RETURNED.code, CHIEF_OFFICER_RETURNED.code, CHIEF_ENGINEER_RETURNED.code, MASTER_RETURNED.code);
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
