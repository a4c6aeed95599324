/*
 * Maps the boarding direction of a workflow to an Integer: 1 means boarding and 0 means leaving
 * the ship. Each constant also has a Chinese label. getByValue and getByLabel translate back to a
 * constant and return null when nothing matches.
 */
package com.norredex.seacon.backend.crew.enums;

public enum CrewWorkFlowBoardingStatus {
    ON_BOARD(1, "上船"),
    DOWN_BOARD(0, "下船");

    /**
     * Boxed Integer, so getByValue compares with equals rather than ==.
     */
    private final Integer value;
    private final String label;

    CrewWorkFlowBoardingStatus(Integer value, String label) {
        this.value = value;
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 通过value获取CrewWorkFlowBoardingStatus
     *
     * @param value 值
     * @return CrewWorkFlowBoardingStatus
     */
    public static CrewWorkFlowBoardingStatus getByValue(Integer value) {
        // Integer.equals compares numeric value, so getByValue(1) returns ON_BOARD and
        // getByValue(0) returns DOWN_BOARD. Any other number, or null, gives null.
        for (CrewWorkFlowBoardingStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 通过label获取CrewWorkFlowBoardingStatus
     *
     * @param label 标签
     * @return CrewWorkFlowBoardingStatus
     */
    public static CrewWorkFlowBoardingStatus getByLabel(String label) {
        // The label lookup is exact, so "下船" returns DOWN_BOARD.
        for (CrewWorkFlowBoardingStatus status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }
}
