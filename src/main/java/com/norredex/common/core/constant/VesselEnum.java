/*
 * Lists the two shipboard departments, each with a numeric code (1 deck, 2 engine) and Chinese and
 * English names; unlike CommonApproveStatusEnum it offers no lookup by code.
 */
package com.norredex.common.core.constant;

/**
 * Departments on board.
 */
public enum VesselEnum {

    /** Deck department. */
    VESSEL_DEPARTMENT_DECK(1, "甲板部", "Deck"),

    /** Engine department. */
    VESSEL_DEPARTMENT_ENGINE(2, "轮机部", "Engine");

    private final Integer state;
    private final String desc;
    private final String descEn;

    VesselEnum(Integer state, String desc, String descEn) {
        this.state = state;
        this.desc = desc;
        this.descEn = descEn;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescEn() {
        return descEn;
    }
}
