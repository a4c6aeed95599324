/*
 * Lists the crew lifecycle statuses, each with a string value from "1" to "15", a Chinese label
 * and an English label. getByValue and getByLabel map stored values or display text back to a
 * constant and return null when there is no match.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 船员状态
 */
public enum CrewStatus {
    /**
     * Values are numeric strings compared as text, not as numbers.
     */
    TO_BE_SUBMITTED("1", "待提交", "To be submitted"),
    PENDING_REVIEW("2", "待审核", "Pending Review"),
    REGISTERED("3", "已登记", "Registered"),

    NOT_APPROVED("4", "审核不通过", "Not Approved"),
    PENDING_INTERVIEW("5", "待面试", "Pending Interview"),
    INTERVIEW_SUBMIT("6", "提交面试", "Interview Submit"),
    INTERVIEW_FAILED("7", "面试不通过", "Interview Failed"),
    PENDING_TRAINING("8", "待培训", "Pending Training"),
    TRAINING_FAILED("9", "培训不通过", "Training Failed"),
    PENDING_SIGN_ON("10", "待上船", "Pending Sign-on"),
    ONBOARD("11", "在船", "Onboard"),
    PENDING_SIGN_OFF("12", "待下船", "Pending Sign-off"),
    DISEMBARKATION("13", "已下船", "Disembarkation"),
    UNQUALIFIED("14", "不适任", "Unqualified"),
    INTRAINING("15", "培训中", "In Training");

    private final String value;
    private final String label;
    private final String labelEn;

    CrewStatus(String value, String label, String labelEn) {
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
     * 通过value获取CrewStatus
     *
     * @param value 值
     * @return CrewStatus
     */
    public static CrewStatus getByValue(String value) {
        // Exact string match in declaration order: getByValue("10") gives PENDING_SIGN_ON, while
        // "010" or 10 formatted differently gives null. A null argument also returns null.
        for (CrewStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过label获取CrewStatus
     *
     * @param label 标签
     * @return CrewStatus
     */
    public static CrewStatus getByLabel(String label) {
        // Matches the Chinese label exactly, so getByLabel("在船") returns ONBOARD.
        for (CrewStatus status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
