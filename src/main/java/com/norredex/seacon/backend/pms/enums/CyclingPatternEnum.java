/*
 * Fixed codes for how a job plan repeats, 1 Periodic and 2 Timed, each with an English label. The
 * enum offers no lookup from code to constant.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * 工作计划循环方式: 按日历周期 或 按运行小时
 */
public enum CyclingPatternEnum {

    PERIODIC(1, "Periodic"),
    TIMED(2, "Timed"),

    ;

    CyclingPatternEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    private final Integer code;
    private final String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
