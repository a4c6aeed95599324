/*
 * Lists the nine states a crew evaluation report can be in, each with a string code, a Chinese
 * label and an English label. Two static lookups turn a stored code or Chinese label back into a
 * constant; each scans the constants in declaration order and returns null when nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum EvaluateStatus {

    PENDING_SUBMIT("1", "待提交", "Pending Submit"),
    PENDING_CREWING_SUPERINTENDENT_REVIEW("2", "待船员部主管审批", "Pending Crewing Superintendent Review"),
    PENDING_MARINE_SUPERINTENDENT_REVIEW("3", "待海务主管审批", "Pending Marine Superintendent Review"),
    PENDING_TECHNICAL_SUPERINTENDENT_REVIEW("4", "待机务主管审批", "Pending Technical Superintendent Review"),
    PENDING_TECHNICAL_MANAGER_REVIEW("5", "待机务经理审批", "Pending Technical Manager Review"),
    PENDING_MARINE_MANAGER_REVIEW("6", "待海务经理审批", "Pending Marine Manager Review"),
    RETURNED("7", "报告被退回", "Returned"),
    COMPLETED("8", "报告完成", "Completed"),
    PENDING_MASTER_REVIEW("9", "待船长审批", "Pending Master Review");

    private final String value;
    private final String label;
    private final String labelEn;

    EvaluateStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    /**
     * Matches on the string code, not on position, so getByValue("9") gives PENDING_MASTER_REVIEW
     * even though it is declared last; a null or unknown code returns null.
     */
    public static EvaluateStatus getByValue(String value) {
        for (EvaluateStatus status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Compares against the Chinese label only, so passing the English text "Completed" returns
     * null.
     */
    public static EvaluateStatus getByLabel(String label) {
        for (EvaluateStatus status : values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
