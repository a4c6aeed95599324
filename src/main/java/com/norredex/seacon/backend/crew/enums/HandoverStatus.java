/*
 * Lists the six states of a crew handover report with a string code and Chinese and English
 * labels, plus static lookups by code or Chinese label that return null when nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum HandoverStatus {

    PENDING_SUBMIT("1", "系统自动创建了报告，还没有提交", "Pending Submit"),
    PENDING_MARINE_SUPERINTENDENT_REVIEW("2", "待海务主管审批", "Pending Marine Superintendent Review"),
    PENDING_MASTER_REVIEW("3", "待船长审批", "Pending Master Review"),
    PENDING_CHIEF_ENGINEER_REVIEW("4", "待轮机长审批", "Pending Chief Engineer Review"),
    RETURNED("5", "报告被退回", "Returned"),
    COMPLETED("6", "报告完成", "Completed");

    private final String value;
    private final String label;
    private final String labelEn;

    HandoverStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    /**
     * Codes overlap with other status enums but mean different things: "5" here is RETURNED, while
     * in EvaluateStatus it is PENDING_TECHNICAL_MANAGER_REVIEW.
     */
    public static HandoverStatus getByValue(String value) {
        for (HandoverStatus status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static HandoverStatus getByLabel(String label) {
        for (HandoverStatus status : values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
