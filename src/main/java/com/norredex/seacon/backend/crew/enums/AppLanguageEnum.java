/*
 * Maps the two app language settings, a short code such as "zh" or "en" plus a display label, and
 * resolves either string back to its constant by a linear scan.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * app端语言设置
 */
public enum AppLanguageEnum {
    CHINESE("zh", "中文"),
    ENGLISH("en", "英文");



    private final String value;

    public String getValue() {
        return value;
    }

    private final String label;

    public String getLabel() {
        return label;
    }



    AppLanguageEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * The match on the code is exact and case-sensitive, so "ZH" or null both give null, and
     * callers must handle a null result.
     */
    public static AppLanguageEnum getByValue(String value) {
        for (AppLanguageEnum status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
    public static AppLanguageEnum getByLabel (String label) {
        for (AppLanguageEnum status : AppLanguageEnum.values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }
}
