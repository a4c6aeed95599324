/*
 * Enumerates training-record states, covering waiting for training, the review steps by various
 * managers, the master, the DPA and the general manager, and the pass and fail outcomes. Each
 * state has a string value from "1" to "10". getByValue and getByLabel return the matching
 * constant, or null.
 */
package com.norredex.seacon.backend.crew.enums;

public enum CrewTrainingStatus {

    /**
     * The numbers do not follow the order in which the constants are listed: "6" through "10" are
     * added after the passed and failed outcomes.
     */
    PREEMPLOYMENT_TRAINING("1", "待培训", "Pre-employment Training"),
    PENDING_MARINE_MANAGER_REVIEW("2", "待海务经理审核", "Pending Marine Manager Review"),
    PENDING_GM_REVIEW("3", "待总经理审核", "Pending DPA/GM Review"),
    TRAINING_PASSED("4", "培训通过", "Training Passed"),
    TRAINING_FAILED("5", "培训不通过", "Training Failed"),
    PENDING_DPA_REVIEW("6", "待DPA审核", "Pending DPA Review"),
    PENDING_TECHNICAL_MANAGER_REVIEW("7", "待机务经理审核", "Pending Technical Manager Review"),
    PENDING_MARINE_SUPERINTENDENT_REVIEW("8", "待海务主管审核", "Pending Marine Superintendent Review"),
    PENDING_TECHNICAL_SUPERINTENDENT_REVIEW("9", "待机务主管审核", "Pending Technical Superintendent Review"),
    PENDING_MASTER_REVIEW("10", "待船长审核", "Pending Master Review");

    private final String value;
    private final String label;
    private final String labelEn;

    CrewTrainingStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    public static CrewTrainingStatus getByValue(String value) {
        // getByValue("6") returns PENDING_DPA_REVIEW. An unknown value or null gives null.
        for (CrewTrainingStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static CrewTrainingStatus getByLabel(String label) {
        // Matches the Chinese label exactly, for example "待船长审核" gives PENDING_MASTER_REVIEW.
        for (CrewTrainingStatus status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
