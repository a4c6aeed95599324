/*
 * Purchase categories keyed by the one-digit strings "0" to "9". Each has a Chinese label and a
 * second Chinese type name, and the two lookups go from a value to its type or to its constant.
 */
package com.norredex.seacon.backend.constants;

public enum PurchaseCategoryApiEnum {

    /**
     * SPARE has no type, so getTypeByValue("0") returns null, just as an unknown value does.
     */
    SPARE("0", "备件", null),
    /**
     * The label and the type can differ: value "1" has the label 通用物料 but the type 常规物料.
     */
    GENERAL_STORES("1", "通用物料", "常规物料"),
    MARINE_PAINT("2", "船用油漆", "油漆/涂料"),
    MARINE_CHEMICALS("3","船用化学品","化学品"),
    CHARTS_AND_PUBLICATIONS("4", "海图和出版物", "航海图书"),
    LUBRICANT("5","滑油", "润滑油"),
    TANK_CLEANING_CHEMICALS("6","洗舱物料","洗舱物料"),
    WIRE_ROPE("7","缆绳","缆绳"),
    MEDICINE_AND_MEDICAL("8","药品","药品和医疗器械"),
    STRING_ROPE("9","钢丝绳","钢丝绳");

    private String value;
    private String label;
    private String type;

    PurchaseCategoryApiEnum(final String value, final String label, final String type) {
        this.value = value;
        this.label = label;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public static String getTypeByValue(String value) {
        // Null input returns null straight away; the scan would find no match for it anyway.
        if (value == null) return null;
        for (PurchaseCategoryApiEnum item : PurchaseCategoryApiEnum.values()) {
            if (item.value.equals(value)) return item.type;
        }
        return null;
    }

    public static PurchaseCategoryApiEnum getByValue(String value) {
        if (value == null) return null;
        for (PurchaseCategoryApiEnum item : PurchaseCategoryApiEnum.values()) {
            if (item.value.equals(value)) return item;
        }
        return null;
    }
}
