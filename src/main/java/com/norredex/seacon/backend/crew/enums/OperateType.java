/*
 * Enumerates the insert, update and delete operations with a string code and a Chinese name, and
 * resolves either one back to a constant or to null.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum OperateType {

    INSERT("1", "新增"),
    UPDATE("2", "编辑"),
    DELETE("3", "删除");

    private final String value;
    private final String name;

    OperateType(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public static OperateType getByValue(String value) {
        for (OperateType status : values()) {
            if (status.getValue().equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Uses the name field, so getByName("新增") gives INSERT while getByName("INSERT") returns null.
     */
    public static OperateType getByName(String name) {
        for (OperateType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
