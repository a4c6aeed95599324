/*
 * Classifies how a crew member left the ship: ordinary disembarkation, illness or injury leave, or
 * unqualified. Each class has a string value, a Chinese label and a camelCase English key. Lookups
 * by any of the three return the constant, or null.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 在船状态流转之下船
 */
public enum DownReasonType {
    /**
     * The English keys are camelCase identifiers rather than display text, so getByLabelEn expects
     * for example "illnessInjury", not "Illness Injury".
     */
    DISEMBARKATION("1", "已下船", "disembarkation"),
    INJURY("2", "病休", "illnessInjury"),
    UNQUALIFIED("3", "不适任", "unqualified");

    private final String value;
    private final String label;
    private final String labelEn;

    DownReasonType(String value, String label, String labelEn) {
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

    /**
     * 获取value获取枚举
     */
    public static DownReasonType getByValue(String value) {
        // getByValue("2") returns INJURY. Values other than "1" to "3", or null, give null.
        for (DownReasonType status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 获取label获取枚举
     */
    public static DownReasonType getByLabel(String label) {
        // Exact Chinese label match, so "不适任" gives UNQUALIFIED.
        for (DownReasonType status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 获取labelEn获取枚举
     */
    public static DownReasonType getByLabelEn(String labelEn) {
        // The match is case-sensitive, so "illnessInjury" resolves to INJURY while "illnessinjury"
        // returns null.
        for (DownReasonType status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }

}
