/*
 * Integer-coded approval states of a job plan with display labels, covering pending and returned
 * states for job orders, extensions, cancellations and updates.
 */
package com.norredex.seacon.backend.pms.enums;

public enum JobPlanApprovalStateEnum {

    JOB_ORDER_PENDING_APPROVAL(1, "Job Order Pending Approval"),
    EXTENSION_PENDING_APPROVAL(2, "Extension Pending Approval"),
    JOB_ORDER_RETURNED(3, "Job Order Returned"),
    CANCELLATION_PENDING_APPROVAL(4, "Cancellation Pending Approval"),

    UPDATE_PENDING_APPROVAL(5, "Update Pending Approval"),
    UPDATE_RETURNED(6, "Update Returned"),
    ;

    JobPlanApprovalStateEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Codes run 1 to 6 with no gaps; there is no lookup by code, so callers compare against
     * getCode.
     */
    private final Integer code;
    private final String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
