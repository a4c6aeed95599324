/*
 * Describes the two crew shift types, a common allocation and an onboard promotion, with a
 * primitive int code and Chinese and English labels, and resolves any of the three fields back to
 * a constant.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum ShiftsTypeEnum {

    CHANGE(0, "普通调配", "Common Allocate"),
    PROMOTION(1, "在船提职", "Onboard Promotion");

    private final int value;
    private final String label;
    private final String labelEn;

    ShiftsTypeEnum(int value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    /**
     * Because the code is a primitive int the comparison uses ==, and a code other than 0 or 1,
     * such as 2, returns null.
     */
    public static ShiftsTypeEnum getByValue(int value) {
        for (ShiftsTypeEnum status : values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return null;
    }

    public static ShiftsTypeEnum getByLabel(String label) {
        for (ShiftsTypeEnum status : values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }

    public static ShiftsTypeEnum getByLabelEn(String labelEn) {
        for (ShiftsTypeEnum status : values()) {
            if (status.getLabelEn().equals(labelEn)) {
                return status;
            }
        }
        return null;
    }
}
