/*
 * Codes for job plan approval kinds (1 initial, 2 annual, 3 monthly), each with Chinese and
 * English labels. getByCode maps a stored code back to its constant.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * 工作计划审批类型: 初始计划、年度计划、月度计划
 */
public enum JobPlanApprovalTypeEnum {

    INITIAL(1, "初始计划", "Initial Plan"),
    ANNUAL(2, "年度计划", "Annual Plan"),
    MONTHLY(3, "月度计划", "Monthly Plan"),

    ;

    JobPlanApprovalTypeEnum(Integer code, String desc, String descEn) {
        this.code = code;
        this.desc = desc;
        this.descEn = descEn;
    }

    private final Integer code;
    private final String desc;
    private final String descEn;

    /**
     * Returns null for a null or unknown code.
     */
    public static JobPlanApprovalTypeEnum getByCode(Integer code) {
        // A null code would throw in code.equals below if passed on, so it returns null here
        // first.
        if (code == null) {
            return null;
        }
        for (JobPlanApprovalTypeEnum type : values()) {
            // Integer.equals compares by value, where == on boxed Integers could fail outside the
            // cached range. For example, getByCode(3) returns MONTHLY, and getByCode(4) finds no
            // match and falls through to null.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescEn() {
        return descEn;
    }
}
