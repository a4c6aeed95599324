/*
 * Lists the six states of a leave request, each with a string code, a Chinese description used as
 * its label and an English label. Lookups turn a code or that exact description back into a
 * constant, or return null.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum RequestReliefStatus {

    PENDING_SUBMIT("1", "创建了报告，还没有提交报告", "Pending Submit"),
    PENDING_CREWING_SUPERINTENDENT_REVIEW("2", "船长提交后，交给船员部主管审核", "Pending Crewing Superintendent Review"),
    PENDING_MARINE_SUPERINTENDENT_REVIEW("3", "甲板部报告交给海务主管审核", "Pending Marine Superintendent Review"),
    PENDING_TECHNICAL_SUPERINTENDENT_REVIEW("4", "轮机部报告交给机务主管审核", "Pending Technical Superintendent Review"),
    APPROVED("5", "批准休假", "Approved"),
    REJECT("6", "拒绝休假", "Reject");

    private final String value;
    private final String label;
    private final String labelEn;

    RequestReliefStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public static RequestReliefStatus getByValue(String value) {
        for (RequestReliefStatus status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Matches the full Chinese description, not the English label, so getByLabel("Approved")
     * returns null; getByValue("5") is the way to reach APPROVED from a code.
     */
    public static RequestReliefStatus getByLabel(String label) {
        for (RequestReliefStatus status : values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
