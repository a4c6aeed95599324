/*
 * Holds the two training outcomes, pass ("1") and fail ("2"), with Chinese and English labels.
 * getByValue and getByLabel resolve a stored string to a constant, or to null when nothing
 * matches.
 */
package com.norredex.seacon.backend.crew.enums;

public enum CrewTrainingResult {

    PREEMPLOYMENT_TRAINING("1", "培训通过", "Training Pass"),
    PENDING_MARINE_MANAGER_REVIEW("2", "培训不通过", "Training Failed");

    private final String value;
    private final String label;
    private final String labelEn;

    CrewTrainingResult(String value, String label, String labelEn) {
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

    public static CrewTrainingResult getByValue(String value) {
        // getByValue("2") returns the constant labelled "培训不通过". Any value other than "1" or "2",
        // including null, returns null.
        for (CrewTrainingResult status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static CrewTrainingResult getByLabel(String label) {
        // The label match is exact, so only "培训通过" or "培训不通过" resolve to a constant.
        for (CrewTrainingResult status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
