/*
 * Lists the four training categories, each with a string value, a Chinese label and an English
 * label. Unlike its sibling enums, both lookups first return null for input that
 * StringUtil.isEmpty reports as empty, and only then scan the constants.
 */
package com.norredex.seacon.backend.crew.enums;

import com.norredex.common.core.utils.StringUtil;

public enum CrewTrainingCategory {

    PREEMPLOYMENT_TRAINING("1", "岗前培训", "Pre-employment Training"),
    EVALUATION_TRAINING("2", "评估培训", "Evaluation Training"),
    SMS_TRAINING("3", "安全培训", "SMS Training"),
    OTHER_TRAINING("4", "其他培训", "Other Training");

    private final String value;
    private final String label;
    private final String labelEn;

    CrewTrainingCategory(String value, String label, String labelEn) {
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

    public static CrewTrainingCategory getByValue(String value) {
        // Anything StringUtil.isEmpty accepts returns null here before the loop runs.
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        // Exact match on value, so getByValue("3") returns SMS_TRAINING and "5" returns null.
        for (CrewTrainingCategory status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static CrewTrainingCategory getByLabel(String label) {
        if (StringUtil.isEmpty(label)) {
            return null;
        }
        // Scans the Chinese labels in declaration order, so "其他培训" resolves to OTHER_TRAINING.
        for (CrewTrainingCategory status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
