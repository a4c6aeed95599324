/*
 * Holds the two sealing states of the bond store accounts, each with a Chinese and an English
 * label. The static lookups convert a label in one language to the other by a linear scan and
 * return null when there is no match.
 */
package com.norredex.seacon.backend.finance.constants;

/**
 * 免税库封账状态
 */
public enum FinanceBondStoreEnum {
    UNCLOSED("未封账", "Accounts Open"),
    CLOSED("已封账", "Accounts Closed");

    private final String labelCn;
    private final String labelEn;

    FinanceBondStoreEnum(String labelCn, String labelEn) {
        this.labelCn = labelCn;
        this.labelEn = labelEn;
    }

    /**
     * Matching is exact and case-sensitive. getLabelCn("Accounts Closed") gives the Chinese label
     * of CLOSED, while "accounts closed" gives null.
     */
    public static String getLabelCn(String labelEn) {
        for (FinanceBondStoreEnum value : FinanceBondStoreEnum.values()) {
            if (value.labelEn.equals(labelEn))
                return value.labelCn;
        }
        return null;
    }

    public static String getLabelEn(String labelCn) {
        for (FinanceBondStoreEnum value : FinanceBondStoreEnum.values()) {
            if (value.labelCn.equals(labelCn))
                return value.labelEn;
        }
        return null;
    }

    public String getLabelCn() {
        return labelCn;
    }

    public String getLabelEn() {
        return labelEn;
    }
}
