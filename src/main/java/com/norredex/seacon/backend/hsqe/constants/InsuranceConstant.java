/*
 * Insurance status codes under one dictionary code, plus the save and submit operation names. Per
 * the comments, the two expiry statuses split by time left before the validity end date: under
 * three months versus under one month.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class InsuranceConstant {

    public final static String DICT_CODE_INSURANCE_STATUS = "finance_insurance_status";
    // 待填报
    public final static String STATUS_UPDATING = "updating";
    // 已生效
    public final static String STATUS_IN_EFFECT = "in_effect";
    // 待更新 距离有效期结束日期 < 三个月
    public final static String STATUS_EXPIRE_IN_THREE_MONTH = "expire_in_three_month";
    // 待更新 距离有效日期结束日期 < 一个月
    public final static String STATUS_EXPIRE_IN_ONE_MONTH = "expire_in_one_month";
    // 保险过期
    public final static String STATUS_EXPIRED = "expired";
    // 保存
    public final static String INSURANCE_OPERATION_SAVE = "save";
    // 提交
    public final static String INSURANCE_OPERATION_SUBMIT = "submit";


}
