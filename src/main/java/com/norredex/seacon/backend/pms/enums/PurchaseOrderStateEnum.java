/*
 * Purchase-order states with integer codes 1 to 21 and labels. Codes 1 to 12 follow an order from
 * unsent through transit, receipt, settlement and closing. Codes 13 to 21 are approval states,
 * pending and returned for each approver, ending with code 21.
 */
package com.norredex.seacon.backend.pms.enums;

public enum PurchaseOrderStateEnum {
    UNSENT(1, "Unsent"),
    PENDING_confirmation(2, "Pending Confirmation"),
    IN_PROCUREMENT(3, "In Procurement"),
    IN_TRANSIT(4, "In Transit"),
    PARTIAL_RECEIVED(5, "Partial Received"),
    RECEIVED(6, "Received"),
    IN_SETTLEMENT(7, "In Settlement"),
    CANCELLATION(8, "Cancellation"),
    CLOSED(9, "Closed"),
    MANUAL_CLOSED(10, "Manual Closed"),
    COMPLETED(11, "Completed"),
    ON_HOLD(12, "On Hold"),

    PENDING_MM(13, "Pending MM Approval"),
    PENDING_GM(14, "Pending GM Approval"),
    PENDING_TM(15, "Pending TM Approval"),
    PENDING_OWNER(16, "Pending Owner Approval"),
    MM_RETURN(17, "MM Returned"),
    GM_RETURN(18, "GM Returned"),
    TM_RETURN(19, "TM Returned"),
    OWNER_RETURN(20, "Owner Returned"),
    CHANGE_DONE(21, "OrderChange Approved"),
    ;


    /**
     * There is no lookup by code, so callers compare stored values with getState().
     */
    PurchaseOrderStateEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    private final Integer state;
    private final String desc;

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
