/*
 * Names the three vessel scenes, each with an Integer code, a Chinese label and an English label,
 * and offers a lookup on each of the three fields that returns null when nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum SceneEnum {

    CARGO(1, "散货船", "cargo"),
    TANKER(2, "油化船", "tanker"),
    TANKER_CN(3, "五星旗油化船", "tanker-CN");

    private final Integer value;
    private final String label;
    private final String labelEn;

    SceneEnum(Integer value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    /**
     * Integer.equals compares values, so getByValue(3) gives TANKER_CN, while null or 4 returns
     * null.
     */
    public static SceneEnum getByValue(Integer value) {
        for (SceneEnum status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }

    public static SceneEnum getByLabel(String label) {
        for (SceneEnum status : values()) {
            if (status.getLabel().equals(label)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Case-sensitive: "tanker-CN" matches but "TANKER-CN" does not.
     */
    public static SceneEnum getByLabelEn(String labelEn) {
        for (SceneEnum status : values()) {
            if (status.getLabelEn().equals(labelEn)) {
                return status;
            }
        }
        return null;
    }
}
