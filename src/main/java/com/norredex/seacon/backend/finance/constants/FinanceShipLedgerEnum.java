/*
 * Gathers the ledger's labels in one enum: submission and approval states, the income, expenditure
 * and balance headings, the expense categories and the two company sides. Each constant pairs a
 * Chinese and an English label. The static lookups translate between the two by scanning values()
 * in declaration order.
 */
package com.norredex.seacon.backend.finance.constants;

/**
 * 实账管理
 */
public enum FinanceShipLedgerEnum {
    UNSUBMITTED("未提交", "Unsubmitted"),
    SUBMITTED("已提交", "Submitted"),
    PENDING_APPROVAL("待审批", "Pending Approval"),
    APPROVED("已通过", "Approved"),
    REJECTED("退回", "Returned"),
    INCOME("收入", "income"),
    PAYOUT("支出", "expenditure"),
    BALANCE("结余", "balance"),
    Engine_Expense("机舱费用", "Engine Expense"),
    Deck_Expense("甲板费用", "Deck Expense"),
    Crew_Expense("船员费用", "Crew Expense"),
    Invitation_Expense("招待费用", "Invitation Expense"),
    Guest_Meal_Expense("客餐费用", "Guest Meal Expense"),
    Crew_Meal_Expense("船员伙食费用", "Crew Meal Expense"),
    Bond_Store_Purchase_Expense("免税库采购", "Bond Store Purchase Expense"),
    Victualing_Purchase_Expense("伙食库采购", "Victualing Purchase Expense"),
    Other_Expense("其他", "Other Expense"),
    Owner_Company("船东", "Owner Company"),
    Vessel_Management_Company("船管", "Vessel Management Company");

    private final String labelCn;
    private final String labelEn;

    FinanceShipLedgerEnum(String labelCn, String labelEn) {
        this.labelCn = labelCn;
        this.labelEn = labelEn;
    }

    /**
     * The match on the English label is exact and case-sensitive. REJECTED is stored as
     * "Returned", so getLabelCn("Rejected") returns null. "Income" also misses INCOME, whose label
     * is lowercase "income".
     */
    public static String getLabelCn(String labelEn) {
        for (FinanceShipLedgerEnum value : values()) {
            if (value.labelEn.equals(labelEn)) {
                return value.labelCn;
            }
        }
        return null;
    }

    /**
     * Reverse lookup by Chinese label. All nineteen Chinese labels differ, so at most one constant
     * can match, and null means none did.
     */
    public static String getLabelEn(String labelCn) {
        for (FinanceShipLedgerEnum value : FinanceShipLedgerEnum.values()) {
            if (value.labelCn.equals(labelCn))
                return value.labelEn;
        }
        return null;
    }

    public String getLabelCn() {
        return labelCn;
    }

    public String getLabelEn() {
        return labelEn;
    }
}
