/*
 * Two account states for victualling finance, open and closed, each with a Chinese and an English
 * label; static helpers translate a label from one language to the other.
 */
package com.norredex.seacon.backend.constants;

public enum FinanceVictualingEnum {

    /** 未封账 */
    UNCLOSED("未封账", "Accounts Open"),

    /** 已封账 */
    CLOSED("已封账", "Accounts Closed");



    /** 中文名称 */
    private final String labelCn;

    /** 英文名称 */
    private final String labelEn;

    FinanceVictualingEnum(String labelCn, String labelEn) {
        this.labelCn = labelCn;
        this.labelEn = labelEn;
    }

    /**
     * Exact-match lookup from the English label to the Chinese one, e.g. "Accounts Closed" gives
     * 已封账; an unknown or null label gives null.
     */
    public static String getLabelCn(String labelEn) {
        for (FinanceVictualingEnum value : values()) {
            if (value.labelEn.equals(labelEn)) {
                return value.labelCn;
            }
        }
        return null;
    }

    /**
     * The reverse of getLabelCn(String); it shares its name with the instance getter below but
     * differs by taking a parameter.
     */
    public static String getLabelEn(String labelCn) {
        for (FinanceVictualingEnum value : values()) {
            if (value.labelCn.equals(labelCn)) {
                return value.labelEn;
            }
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
