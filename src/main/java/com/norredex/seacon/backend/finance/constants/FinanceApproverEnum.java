/*
 * Maps each ledger approver role between a short English code and a Chinese description. The
 * static lookups go in both directions, scan values() in declaration order, and return null when
 * nothing matches.
 */
package com.norredex.seacon.backend.finance.constants;

/**
 * 实账管理审批人
 */
public enum FinanceApproverEnum {
    TECHNICAL("Technical", "机务主管"),
    MARITIME("Marine", "海务主管"),
    CREW("Crew", "船员主管"),
    Owner("Owner", "船东");

    private final String code;
    private final String desc;

    FinanceApproverEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The match on code is exact and case-sensitive. getDesc("technical") returns null because
     * only "Technical" is stored, and a null argument also yields null.
     */
    public static String getDesc(String code) {
        for (FinanceApproverEnum value : FinanceApproverEnum.values()) {
            if (value.code.equals(code))
                return value.desc;
        }
        return null;
    }

    public static String getCode(String desc) {
        for (FinanceApproverEnum value : FinanceApproverEnum.values()) {
            if (value.desc.equals(desc))
                return value.code;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
