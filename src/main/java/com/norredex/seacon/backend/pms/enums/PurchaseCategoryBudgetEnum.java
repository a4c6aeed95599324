/*
 * Links a purchase category string to a numeric budget type. getByCategory is the lookup, and
 * callers read getBudgetType and getDesc from the constant it returns.
 */
package com.norredex.seacon.backend.pms.enums;

import org.apache.commons.lang.StringUtils;

/**
 * 订单大类与预算项目的关联枚举
 * 根据订单大类(0:备件, 1:物料, 4:图书)
 * 匹配对应的预算科目和描述
 */
public enum PurchaseCategoryBudgetEnum {


    SPARE("0", 70L, "备件采购---船舶固定费用/备件费"),

    MATERIALS("1", 76L, "物料采购---船舶固定费用/物料费"),

    PUBLICATIONS("4", 77L, "图书采购---船舶固定费用/图书费")

    ;

    private String category;
    /**
     * Read by callers through getBudgetType; the three constants carry 70, 76 and 77.
     */
    private Long budgetType;
    private String desc;

    PurchaseCategoryBudgetEnum(String category, Long budgetType, String desc) {
        this.category = category;
        this.budgetType = budgetType;
        this.desc = desc;
    }

    public String getCategory() {
        return category;
    }

    public Long getBudgetType() {
        return budgetType;
    }

    public String getDesc() {
        return desc;
    }


    /**
     * StringUtils.isEmpty makes null and "" return null before any scan. Otherwise the match is
     * exact, so "1" yields MATERIALS (budget type 76), while " 1" or "2" yield null.
     */
    public static PurchaseCategoryBudgetEnum getByCategory(String category) {
        if (StringUtils.isEmpty(category)) {
            return null;
        }
        for (PurchaseCategoryBudgetEnum one : PurchaseCategoryBudgetEnum.values()) {
            if (one.getCategory().equals(category)) {
                return one;
            }
        }
        return null;
    }

}
