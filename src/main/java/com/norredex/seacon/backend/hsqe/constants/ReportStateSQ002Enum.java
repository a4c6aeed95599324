package com.norredex.seacon.backend.hsqe.constants;

/**
 * Approval states of the SQ002 audit record (stored as approveStatus). The numbers follow
 * ReportStateEnum, whose DONE (5) and PENDING_DPA (3) the list filter reads: a report is filled
 * in (1), waits for approval (3), is returned (4) or completed (5).
 */
public enum ReportStateSQ002Enum {

    /**
     * 待审批
     */
    PENDING(3, "Pending Approval"),

    /**
     * 已退回
     */
    RETURN(4, "Returned"),

    /**
     * 已完成
     */
    COMPLETED(5, "Completed");

    private final Integer state;
    private final String desc;

    ReportStateSQ002Enum(Integer state, String desc) {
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
