package com.norredex.seacon.backend.hsqe.constants;

/**
 * Report states of the SIRE, RightShip, CDI/PSC and oil audit reports (stored as approveStatus).
 * NEW, PENDING_ACCEPTANCE_OFFICE and DONE share the numbers of ReportStateEnum's FILLING,
 * PENDING_DPA and DONE, which the list filters compare against; UNDER_RECTIFICATION marks a
 * report whose deficiencies are still open.
 */
public enum ReportStateSRCEnum {

    /**
     * 新建/填报中
     */
    NEW(1, "New"),

    /**
     * 待岸基验收
     */
    PENDING_ACCEPTANCE_OFFICE(3, "Pending Acceptance By Office"),

    /**
     * 已完成
     */
    DONE(5, "Done"),

    /**
     * 整改中
     */
    UNDER_RECTIFICATION(6, "Under Rectification");

    private final Integer state;
    private final String desc;

    ReportStateSRCEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
