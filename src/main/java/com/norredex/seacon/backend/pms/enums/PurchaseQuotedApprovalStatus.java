/*
 * Approval states for a quoted purchase, with lookups by code and a transition function.
 * nextStatus works out the state after an approve or return action from the current state and the
 * acting user's role strings. getPendingApprovalStatus and getAllRejectedStatuses give the sets
 * that callers use to classify a stored state. In nextStatus, the returned states and
 * PENDING_TM_APPROVAL have no outgoing transitions.
 */
package com.norredex.seacon.backend.pms.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 采购订单已报价状态枚举。
 */
public enum PurchaseQuotedApprovalStatus {

    IN_COMPARISON(0, "In Comparison"),
    PENDING_MM_APPROVAL(1, "Pending MM Approval"),
    PENDING_TM_APPROVAL(2, "Pending TM Approval"),
    PENDING_GM_APPROVAL(3, "Pending GM Approval"),
    PENDING_OWNER_APPROVAL(4, "Pending Owner Approval"),
    MM_RETURNED(5, "MM Returned"),
    TM_RETURNED(6, "TM Returned"),
    GM_RETURNED(7, "GM Returned"),
    OWNER_RETURNED(8, "Owner Returned"),
    AWAITING_ORDER_PLACEMENT(9, "Awaiting Order Placement"),
    CLOSED(10, "Closed");

    PurchaseQuotedApprovalStatus(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Uses the same scan as getByCode but returns the label; a null code or an unknown one such as
     * 11 returns null.
     */
    public static String getNameByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (PurchaseQuotedApprovalStatus status : values()) {
            if (status.code.equals(code)) {
                return status.name;
            }
        }
        return null;
    }

    /**
     * Returns null for a null code or one outside 0 to 10.
     */
    public static PurchaseQuotedApprovalStatus getByCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (PurchaseQuotedApprovalStatus status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Codes 1 to 4 in a new unmodifiable set built on every call.
     */
    public static Set<Integer> getPendingApprovalStatus() {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                PENDING_MM_APPROVAL.getCode(),
                PENDING_TM_APPROVAL.getCode(),
                PENDING_GM_APPROVAL.getCode(),
                PENDING_OWNER_APPROVAL.getCode()
        )));
    }

    /**
     * The state changes only when currentStatus is one of three pending states and the role set
     * holds the role string checked for that state. Otherwise the same constant is returned, which
     * callers can detect by identity. A null currentStatus throws NullPointerException at the
     * switch.
     */
    public static PurchaseQuotedApprovalStatus nextStatus(PurchaseQuotedApprovalStatus currentStatus, boolean isApproved, Set<String> userRoleCodes) {
        if (isApproved) {
            // The approval path is PENDING_MM_APPROVAL, then PENDING_GM_APPROVAL, then
            // PENDING_OWNER_APPROVAL, then CLOSED. For example, PENDING_MM_APPROVAL with roles
            // {"机务经理"} gives PENDING_GM_APPROVAL, but with roles {"总经理"} it stays
            // PENDING_MM_APPROVAL.
            switch (currentStatus) {
                case PENDING_MM_APPROVAL:
                    if (userRoleCodes.contains("机务经理")) {
                        return PENDING_GM_APPROVAL;
                    }
                    break;
                case PENDING_GM_APPROVAL:
                    if (userRoleCodes.contains("总经理")) {
                        return PENDING_OWNER_APPROVAL;
                    }
                    break;
                case PENDING_OWNER_APPROVAL:
                    if (userRoleCodes.contains("船东")) {
                        return CLOSED;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // The return path sends each pending state to its own returned state, under the same
            // role check as approval.
            switch (currentStatus) {
                case PENDING_MM_APPROVAL:
                    if (userRoleCodes.contains("机务经理")) {
                        return MM_RETURNED;
                    }
                    break;
                case PENDING_GM_APPROVAL:
                    if (userRoleCodes.contains("总经理")) {
                        return GM_RETURNED;
                    }
                    break;
                case PENDING_OWNER_APPROVAL:
                    if (userRoleCodes.contains("船东")) {
                        return OWNER_RETURNED;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached for unmatched roles, for non-pending states, and for PENDING_TM_APPROVAL, which
        // no case handles.
        return currentStatus;
    }

    /**
     * Holds MM_RETURNED, GM_RETURNED and OWNER_RETURNED, the three returned states that nextStatus
     * can produce, in a new unmodifiable set.
     */
    public static Set<PurchaseQuotedApprovalStatus> getAllRejectedStatuses() {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                MM_RETURNED,
                GM_RETURNED,
                OWNER_RETURNED
        )));
    }

    private final Integer code;
    private final String name;

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
