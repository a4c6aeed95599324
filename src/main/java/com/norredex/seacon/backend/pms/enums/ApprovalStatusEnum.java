/*
 * Lists approval states, each with an integer code plus Chinese and English labels. The static
 * lookups turn a code back into a state or a label by scanning the constants in declaration order.
 */
package com.norredex.seacon.backend.pms.enums;

/**
 * 审批状态
 */
public enum ApprovalStatusEnum {

    PENDING_APPROVAL(0, "待审批", "Pending Approval"),
    APPROVED(1, "已通过", "Approved"),
    REJECTED(2, "被拒绝", "Rejected"),
    SUBMITTED(3, "已提交", "Submitted");

    private final Integer code;
    private final String desc;
    private final String descEn;

    ApprovalStatusEnum(Integer code, String desc, String descEn) {
        this.code = code;
        this.desc = desc;
        this.descEn = descEn;
    }

    /**
     * Matches with Integer.equals on the stored code, so a null or unknown argument falls through
     * to null rather than throwing; for example, getDesc(1) returns APPROVED's Chinese label and
     * getDesc(9) returns null.
     */
    public static String getDesc(Integer code) {
        for (ApprovalStatusEnum value : ApprovalStatusEnum.values()) {
            if (value.code.equals(code)) {
                return value.desc;
            }
        }
        return null;
    }

    public static String getDescEn(Integer code) {
        for (ApprovalStatusEnum value : ApprovalStatusEnum.values()) {
            if (value.code.equals(code)) {
                return value.descEn;
            }
        }
        return null;
    }

    /**
     * Returns the constant itself, so callers can compare against constants instead of raw codes.
     */
    public static ApprovalStatusEnum getByCode(Integer code) {
        for (ApprovalStatusEnum value : ApprovalStatusEnum.values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
