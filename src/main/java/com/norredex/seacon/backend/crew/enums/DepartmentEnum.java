/*
 * Lists the two shipboard departments, deck (1) and engine (2), each with Chinese and English
 * labels. Three lookups resolve an Integer value, a Chinese label or an English label to a
 * constant and return null when none matches.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * 部门 枚举类
 */
public enum DepartmentEnum {

    /**
     * Values are boxed Integers starting at 1, so 0 does not map to any department.
     */
    DECK(1, "甲板部", "Deck"),
    ENGINE(2, "轮机部", "Engine");

    private final Integer value;
    private final String label;
    private final String labelEn;

    DepartmentEnum(Integer value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    public Integer getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelEn() {
        return labelEn;
    }

    /**
     * 根据value获取DepartmentEnum枚举
     *
     * @param value 值
     * @return DepartmentEnum枚举
     */
    public static DepartmentEnum getByValue(Integer value) {
        // Integer.equals compares numerically, so getByValue(2) returns ENGINE. Null or 3 gives
        // null.
        for (DepartmentEnum status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 根据label获取DepartmentEnum枚举
     *
     * @param label 标签
     * @return DepartmentEnum枚举
     */
    public static DepartmentEnum getByLabel(String label) {
        // Matches the Chinese label exactly, so "甲板部" returns DECK.
        for (DepartmentEnum status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 根据labelEn获取DepartmentEnum枚举
     *
     * @param labelEn 标签英文
     * @return DepartmentEnum枚举
     */
    public static DepartmentEnum getByLabelEn(String labelEn) {
        // The English match is case-sensitive: "Deck" returns DECK, but "deck" returns null.
        for (DepartmentEnum status : values()) {
            if (status.labelEn.equals(labelEn)) {
                return status;
            }
        }
        return null;
    }

}
