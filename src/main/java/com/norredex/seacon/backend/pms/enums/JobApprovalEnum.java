/*
 * Lists the approval kinds a job can go through, each with an integer code and a camel-case
 * identifier, and maps a code back to its constant.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * Job Approval Type 审批
 */
public enum JobApprovalEnum {

    JOB_PLAN_EXTENSION(1, "jobPlanExtension"),

    JOB_ORDER(2, "jobPlanOrder"),

    UNPLANNED_JOB(3, "unplannedJob");

    private final Integer code;
    private final String desc;

    JobApprovalEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * Null or unmatched codes return null; matching uses Integer.equals on the stored code, so
     * getByCode(3) yields UNPLANNED_JOB.
     */
    public static JobApprovalEnum getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (JobApprovalEnum status : JobApprovalEnum.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
