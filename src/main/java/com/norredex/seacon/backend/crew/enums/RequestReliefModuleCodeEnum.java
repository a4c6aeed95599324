/*
 * Identifies the two leave-request approval flows, one for deck crew and one for engine crew, by a
 * camelCase code and a Chinese name, with lookups in either direction that return null when
 * nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum RequestReliefModuleCodeEnum {

    CREWDECKREQUESTRELIEF("crewDeckRequestRelief", "甲板部船员请假审批流程"),
    CREWENGINEREQUESTRELIEF("crewEngineRequestRelief", "机舱部船员请假审批流程");

    private final String code;
    private final String name;

    RequestReliefModuleCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Calls getCode().equals(code) on each constant, so a null argument fails every comparison and
     * yields null.
     */
    public static RequestReliefModuleCodeEnum getByCode(String code) {
        for (RequestReliefModuleCodeEnum status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    public static RequestReliefModuleCodeEnum getByName(String name) {
        for (RequestReliefModuleCodeEnum status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
