/*
 * Lists the reasons recorded when a crew member leaves the ship, each with a string value from "1"
 * to "8" and Chinese and English labels. Three lookups resolve a value, a Chinese label or an
 * English label to a constant, scanning in declaration order and returning null on no match.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 在船状态流转之下船
 *
 */
public enum DownReason {
    /**
     * Values are numeric strings compared as text, so "01" does not match "1".
     */
    COMPLETE_CONTRACT("1", "完成合约", "Complete Contract"),
    ONBOARD_PROMOTION("2", "在船提职", "Onboard Promotion"),
    MEDICAL("3", "健康原因", "Medical"),
    PERSONAL_REASON("4", "个人原因", "Personal Reason"),
    INELIGIBILITY("5", "不适任", "Ineligibility"),
    COMPANY_REASON("6", "公司原因", "Company Reason"),
    INJURY("7", "伤亡", "Injury"),
    OTHERS("8", "其他", "Others");

    private final String value;
    private final String label;
    private final String labelEn;

    DownReason(String value, String label, String labelEn) {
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
    public static DownReason getByValue(String value) {
        // getByValue("5") returns INELIGIBILITY. An unknown value or null returns null.
        for (DownReason status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 获取label获取枚举
     */
    public static DownReason getByLabel(String label) {
        // Exact Chinese label match, so "健康原因" gives MEDICAL.
        for (DownReason status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 获取labelEn获取枚举
     */
    public static DownReason getByLabelEn(String labelEn) {
        // Exact, case-sensitive English match: "Others" returns OTHERS, but "others" returns null.
        for (DownReason status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }

}
