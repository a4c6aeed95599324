/*
 * Two feedback states, 0 pending and 1 submitted, with Chinese and English labels, and lookups
 * from the number to a label.
 */
package com.norredex.seacon.backend.hsqe.constants;

public enum NoticeFeedbackStatusEnum {

    Feedback_STATUS_PENDING(0, "待完成", "Pending"),
    Feedback_STATUS_Submitted(1, "已完成", "Submitted");

    private final Integer state;
    private final String desc;
    private final String descEn;

    NoticeFeedbackStatusEnum(Integer state, String desc, String descEn) {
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

    /**
     * Linear scan with Integer.equals. Null or any number other than 0 or 1 returns "" rather than
     * null; for example, getDescEnByState(1) is "Submitted". getDescEnByState works the same way.
     */
    public static String getDescByState(Integer state) {
        for (NoticeFeedbackStatusEnum value : NoticeFeedbackStatusEnum.values()) {
            if (value.getState().equals(state)) {
                return value.getDesc();
            }
        }
        return "";
    }

    public static String getDescEnByState(Integer state) {
        for (NoticeFeedbackStatusEnum value : NoticeFeedbackStatusEnum.values()) {
            if (value.getState().equals(state)) {
                return value.getDescEn();
            }
        }
        return "";
    }
}
