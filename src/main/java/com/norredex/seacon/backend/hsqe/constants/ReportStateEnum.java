/*
 * Report states with a numeric code and an English description. Codes 1 to 4 each belong to two
 * constants (FILLING and ISUNFINISHED both have 1), and only 0, 5 and 6 appear once. So the
 * constant itself, not getState, identifies a state.
 */
package com.norredex.seacon.backend.hsqe.constants;

public enum ReportStateEnum {

    /**
     * 全部状态
     */
    ALLSTATUS(0, "All STATUSES"),

    /**
     * 已完成未完成
     */
    ISUNFINISHED(1, "Is Unfinished"),

    COMPLETED(2, "Is Completed"),

    /**
     * 填报中
     */
    FILLING(1, "Being filled out"),

    /**
     * 待提交
     */
    PENDING_SUBMIT(2, "Pending submission to DPA"),

    /**
     * 待DPA审核
     */
    PENDING_DPA(3, "Pending DPA Approval"),

    PENDING_GM(3, "Pending GeneralManagerManagingCompany Approval"),

    /**
     * 已退回
     */
    DPA_RETURN(4, "DPA Returned"),

    GM_RETURN(4, "GeneralManagerManagingCompany Returned"),

    

    /**
     * 已完成
     */
    DONE(5, "Done"),

    PENDING(6, "Pending");


    private final Integer state;
    private final String desc;

    ReportStateEnum(Integer state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public Integer getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }
}
