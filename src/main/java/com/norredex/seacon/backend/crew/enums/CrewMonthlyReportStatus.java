/*
 * Names the four stages of a crew monthly report: created by the master and not yet submitted,
 * awaiting crewing superintendent review, returned by that review, and completed after approval.
 * Each stage has a string code from "1" to "4", a Chinese description and an English label.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 船员月报状态枚举
 */
public enum CrewMonthlyReportStatus {
    PENDING_SUBMIT("1", "船长创建了月度报告，但未提交", "Pending submit"),
    PENDING_CREWING_SUPERINTENDENT_REVIEW("2", "船长提交了报告，待船员主管审核", "Pending Crewing Superintendent Review"),
    RETURNED_BY_CREWING_SUPERINTENDENT("3", "船员部主管审核退回", "Returned By Crewing Superintendent"),
    COMPLETED("4", "月度报告审核通过", "Completed");

    private final String value;

    public String getValue() {
        return value;
    }

    private final String label;

    public String getLabel() {
        return label;
    }

    private final String labelEn;

    public String getLabelEn() {
        return labelEn;
    }

    CrewMonthlyReportStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public static CrewMonthlyReportStatus getByValue(String value) {
        for (CrewMonthlyReportStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
    /**
     * Matches the full Chinese description, not the English label. There is no lookup by English
     * label, so "Completed" returns null.
     */
    public static CrewMonthlyReportStatus getByLabel (String label) {
        for (CrewMonthlyReportStatus status : CrewMonthlyReportStatus.values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
