/*
 * Names the approval-flow keys for purchase requisitions, one for each originating role, with
 * separate keys for book requests. getApproveFlow yields the camelCase key string, and there is no
 * reverse lookup from a key.
 */
package com.norredex.seacon.backend.pms.enums;

public enum PurchaseReqApprovalEnum {

    CABIN_FULL("cabinFull", "机舱部发起"),
    DECK_FULL("deckFull", "甲板部发起"),
    CABIN_FULL_BOOK("cabinFullBook", "机舱部图书申请"),
    DECK_FULL_BOOK("deckFullBook", "甲板部图书申请"),
    LEADER_SUBMIT("leaderSubmit", "部门长发起"),
    LEADER_SUBMIT_BOOK("leaderSubmitBook", "部门长图书申请"),
    CAPTAIN_SUBMIT("captainSubmit", "船长发起"),
    CAPTAIN_BOOK("captainBook", "船长图书申请");

    private final String approveFlow;
    private final String desc;

    PurchaseReqApprovalEnum(String approveFlow, String desc) {
        this.approveFlow = approveFlow;
        this.desc = desc;
    }

    public String getApproveFlow() {
        return approveFlow;
    }

    public String getDesc() {
        return desc;
    }
}
