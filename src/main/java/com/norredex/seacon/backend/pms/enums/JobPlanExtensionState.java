/*
 * Application status codes of a job plan extension request: 0 pending submit, 1 pending approval,
 * 2 done, 3 returned, each with an English label. There is no lookup from code.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * 工作计划延期申请状态 (JobPlanExtensionEntity.applyStatus)
 */
public enum JobPlanExtensionState {

    PENDING_SUBMIT(0, "Pending Submit"),
    PENDING_APPROVAL(1, "Pending Approval"),
    DONE(2, "Done"),
    RETURNED(3, "Returned"),

    ;

    JobPlanExtensionState(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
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
