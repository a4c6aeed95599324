/*
 * Names the four states a flow step can be in, each with an integer code and Chinese and English
 * names. Lombok generates the getters, and no code lookup is provided.
 */
package com.norredex.seacon.backend.pms.enums;

import lombok.Getter;

@Getter
public enum FlowStepStatusEnum {
    WAIT(1, "未开始", "Waiting"),
    CURRENT(2, "进行中", "Current"),
    FINISHED(3, "已完成", "Finished"),
    CANCELLED(4, "已取消", "Cancelled");

    private final Integer code;
    private final String name;
    private final String nameEn;

    FlowStepStatusEnum(Integer code, String name, String nameEn) {
        this.code = code;
        this.name = name;
        this.nameEn = nameEn;
    }
}
