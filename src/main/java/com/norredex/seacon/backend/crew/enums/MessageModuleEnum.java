/*
 * Pairs each of two message modules with a numeric Long code and a string key, and looks a
 * constant up by either one, returning null when none matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum MessageModuleEnum {

    CREWDECKINTERVIEW(73L, "id"),
    CREWENGINEINTERVIEWOWNER(75L, "planDetailBatchLineNo");

    private final Long code;
    private final String value;

    MessageModuleEnum(Long code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Long.equals compares the numeric value, not the instance, so any Long holding 75 finds
     * CREWENGINEINTERVIEWOWNER.
     */
    public static MessageModuleEnum getByCode(Long code) {
        for (MessageModuleEnum status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    public static MessageModuleEnum getByValue(String value) {
        for (MessageModuleEnum status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }
}
