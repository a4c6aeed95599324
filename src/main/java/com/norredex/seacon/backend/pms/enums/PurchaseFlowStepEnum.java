/*
 * Groups the detailed purchase-requisition state codes of PurchaseReqStateEnum into seven ordered
 * steps. Each constant records its step number, its Chinese and English names, and the state codes
 * that belong to it. stepOf takes a requisition's stored status code and returns the step number.
 * Codes are copied from PurchaseReqStateEnum when the class initializes, so a new requisition
 * state must be listed under a step here, or it falls back to step 1.
 */
package com.norredex.seacon.backend.pms.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 采购流程 7 步
 *
 */
public enum PurchaseFlowStepEnum {

    /**
     * Has no states of its own, so stepOf returns it only as the fallback.
     */
    REQUISITION(1, "请购", "Requisition"),
    APPROVAL(2, "审批", "Approval",
            PurchaseReqStateEnum.PENDING_HEAD,
            PurchaseReqStateEnum.HEAD_RETURNED,
            PurchaseReqStateEnum.PENDING_MASTER,
            PurchaseReqStateEnum.MASTER_RETURN,
            PurchaseReqStateEnum.PENDING_SUPT,
            PurchaseReqStateEnum.SUPT_RETURN),
    INQUIRY(3, "询价", "Inquiry",
            PurchaseReqStateEnum.PENDING_INQUIRY),
    QUOTATION(4, "比价", "Quotation",
            PurchaseReqStateEnum.IN_QUOTE,
            PurchaseReqStateEnum.PENDING_QUOTE,
            PurchaseReqStateEnum.PENDING_COMPARISON,
            PurchaseReqStateEnum.IN_COMPARISON),
    PROCUREMENT(5, "采购", "Procurement",
            PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT,
            PurchaseReqStateEnum.IN_PROCURE),
    TRANSIT(6, "运输", "Transit",
            PurchaseReqStateEnum.IN_DELIVERY,
            PurchaseReqStateEnum.PARTIALLY_DELIVERED),
    CLOSED(7, "完成", "Closed",
            PurchaseReqStateEnum.DONE,
            PurchaseReqStateEnum.DELIVERED),
    ;

    /**
     * Each varargs state is reduced to its integer code once; with no states an immutable empty
     * list is stored.
     */
    PurchaseFlowStepEnum(int order, String name, String nameEn, PurchaseReqStateEnum... states) {
        this.order = order;
        this.name = name;
        this.nameEn = nameEn;
        this.stateCodes = states.length == 0
                ? Collections.emptyList()
                : Arrays.stream(states).map(PurchaseReqStateEnum::getState).collect(Collectors.toList());
    }

    /**
     * Returns the first step, in declaration order, whose codes contain the status; no code
     * appears under two steps, so the order does not change the result. For example, 14
     * (PENDING_QUOTE) gives 4 and 19 gives 7, while null, 1 (UNSUBMITTED), 12 (CANCEL) or an
     * unknown code gives 1.
     */
    public static int stepOf(Integer approveStatus) {
        if (approveStatus == null) {
            return REQUISITION.order;
        }
        for (PurchaseFlowStepEnum step : values()) {
            if (step.stateCodes.contains(approveStatus)) {
                return step.order;
            }
        }
        return REQUISITION.order;
    }

    private final int order;
    private final String name;
    private final String nameEn;
    private final List<Integer> stateCodes;

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * Returns the stored list itself, so callers should treat it as read-only.
     */
    public List<Integer> getStateCodes() {
        return stateCodes;
    }

}
