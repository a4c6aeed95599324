/*
 * Three numeric states, 0 to 2, each with a Chinese and an English label, and two static lookups
 * that turn a state number into one of the labels.
 */
package com.norredex.seacon.backend.hsqe.constants;

public enum InspectionDeficiencyCountEnum {

    CERTIFICATE_STATUS_PENDING_COMPLETE(0, "待完成", "to be completed"),
    CERTIFICATE_STATUS_NORMAL(1, "已完成", "completed"),
    CERTIFICATE_STATUS_EXPIRED(2, "逾期", "expired");

    private final Integer state;
    private final String desc;
    private final String descEn;

    InspectionDeficiencyCountEnum(Integer state, String desc, String descEn) {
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
     * Scans values() in declaration order and matches with Integer.equals. A null or unknown state
     * matches nothing and yields "" rather than null. For example, getDescEnByState(2) gives
     * "expired" but 5 gives "". getDescEnByState below works the same way.
     */
    public static String getDescByState(Integer state) {
        for (InspectionDeficiencyCountEnum value : InspectionDeficiencyCountEnum.values()) {
            if (value.getState().equals(state)) {
                return value.getDesc();
            }
        }
        return "";
    }

    public static String getDescEnByState(Integer state) {
        for (InspectionDeficiencyCountEnum value : InspectionDeficiencyCountEnum.values()) {
            if (value.getState().equals(state)) {
                return value.getDescEn();
            }
        }
        return "";
    }
}
