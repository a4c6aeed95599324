/*
 * Detailed states of a purchase requisition with integer codes 1 to 19 and English labels.
 * PurchaseFlowStepEnum reads these codes through getState to group them into seven steps, so a new
 * state here also needs a place in that mapping.
 */
package com.norredex.seacon.backend.pms.enums;

public enum PurchaseReqStateEnum {
    UNSUBMITTED(1, "Unsubmitted"),
    PENDING_HEAD(2, "Pending Dept. Head Approval"),
    HEAD_RETURNED(3, "Dept. Head Returned"),
    PENDING_MASTER(4, "Pending Master Approval"),
    MASTER_RETURN(5, "Master Returned"),
    PENDING_SUPT(6, "Pending Supt. Approval"),
    SUPT_RETURN(7, "Supt. Returned"),
    IN_QUOTE(8, "In Quotation"),
    IN_PROCURE(9, "In Procurement"),
    IN_DELIVERY(10, "In Transit"),
    DONE(11, "Completed"),
    /**
     * CANCEL (12), like UNSUBMITTED (1), belongs to no PurchaseFlowStepEnum step, so stepOf maps
     * both to step 1.
     */
    CANCEL(12, "Cancel Procurement"),
    PENDING_INQUIRY(13, "Pending Inquiry"),
    PENDING_QUOTE(14, "To Be Quoted"),

    PENDING_COMPARISON(16, "Pending Comparison"),
    IN_COMPARISON(17, "In Comparison"),
    PARTIALLY_DELIVERED(18, "Partially Delivered"),
    DELIVERED(19, "Delivered"),
    /**
     * Code 15 is declared after 19, so ordinal() and declaration order do not follow code order.
     */
    AWAITING_ORDER_PLACEMENT(15, "Awaiting Order Placement"),

    ;
    private Integer state;
    private String desc;

    // 构造函数（传入编号和描述）
    PurchaseReqStateEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    // Getter方法获取整型值
    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
