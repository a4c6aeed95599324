/*
 * Receipt states of a purchase with integer codes plus Chinese and English labels. Only codes 0
 * and 2 exist, with no state for 1, and there is no lookup by code.
 */
package com.norredex.seacon.backend.pms.enums;

public enum PurchaseReceiptStatusEnum {

    PENDING_RECEIPT(0, "待签收", "Pending Receipt"),
    DELIVERED(2, "已签收", "Delivered");

    PurchaseReceiptStatusEnum(Integer code, String desc, String descEn) {
        this.code = code;
        this.desc = desc;
        this.descEn = descEn;
    }

    private final Integer code;
    private final String desc;
    private final String descEn;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescEn() {
        return descEn;
    }
}
