/*
 * Lists the two blacklist statuses a crew member can carry, each with a numeric string code and
 * Chinese and English labels, and maps a code or Chinese label back to its status.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 船员黑名单状态枚举
 */
public enum CrewBlackStatus {
    INCOMPETENT_AT_COMPANY("1", "公司不适任", "Incompetent at Company"),
    INCOMPETENT_IN_VESSEL("2", "船舶不适任", "Incompetent in Vessel");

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

    CrewBlackStatus(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public static CrewBlackStatus getByValue(String value) {
        for (CrewBlackStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
    /**
     * Matches only the Chinese label, so English text such as "Incompetent in Vessel" returns
     * null, as does null.
     */
    public static CrewBlackStatus getByLabel (String label) {
        for (CrewBlackStatus status : CrewBlackStatus.values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
