/*
 * Safety levels of a product, 0 Normal and 1 Critical. fromCode turns a stored Integer back into a
 * constant and returns null for null or unmatched codes, e.g. fromCode(1) gives CRITICAL and
 * fromCode(2) gives null.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * 产品安全等级 (ProductDetailEntity.safetyLevel): 0 普通, 1 关键
 */
public enum SafetyLevel {

    NORMAL(0, "Normal"),
    CRITICAL(1, "Critical"),

    ;

    SafetyLevel(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    private final Integer code;
    /**
     * This field is separate from the enum's built-in name(), so getName() returns "Critical"
     * while CRITICAL.name() still returns "CRITICAL".
     */
    private final String name;

    /**
     * Returns null for a null or unknown code.
     */
    public static SafetyLevel fromCode(Integer code) {
        if (code == null) {
            return null;
        }
        // Codes are compared with Integer.equals, so a boxed code from the database matches by
        // value.
        for (SafetyLevel level : values()) {
            if (level.code.equals(code)) {
                return level;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
