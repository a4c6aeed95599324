/*
 * Maps the soft-delete flag to int values, 0 for not deleted and 1 for deleted, with a Chinese
 * label for each. Lookups by value or by label return the constant, or null.
 */
package com.norredex.seacon.backend.crew.enums;

public enum DeletedStatus {

    DELETED_FALSE(0, "未删除"),
    DELETED_TRUE(1, "已删除");

    /**
     * Primitive int, so getByValue compares with ==.
     */
    private final int value;
    private final String label;

    DeletedStatus(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 通过value获取DeletedStatus
     *
     * @param value 值
     * @return DeletedStatus
     */
    public static DeletedStatus getByValue(int value) {
        // getByValue(1) returns DELETED_TRUE and getByValue(0) returns DELETED_FALSE. Any other
        // int, such as 2, returns null.
        for (DeletedStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过label获取DeletedStatus
     *
     * @param label 标签
     * @return DeletedStatus
     */
    public static DeletedStatus getByLabel(String label) {
        // Exact Chinese label match, so "已删除" resolves to DELETED_TRUE.
        for (DeletedStatus status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
