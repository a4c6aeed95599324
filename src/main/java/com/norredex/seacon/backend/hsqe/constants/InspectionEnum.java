/*
 * Report statuses whose state and desc strings are identical in every entry. Five opening
 * constants share "New", the periodic review opens with "Pending", and there is no lookup, so
 * callers read getState or getDesc from a chosen constant.
 */
package com.norredex.seacon.backend.hsqe.constants;

public enum InspectionEnum {

    PSC_REPORT_STATUS_NEW("New", "New"),

    FSC_REPORT_STATUS_NEW("New", "New"),

    RIGHTSHIP_REPORT_STATUS_NEW("New", "New"),

    SIRE_REPORT_STATUS_NEW("New", "New"),

    CDI_REPORT_STATUS_NEW("New", "New"),

    PERIODIC_REVIEW_STATUS_NEW("Pending", "Pending"),

    PENDING_ACCEPT_SUPERINTENDANT("Pending Acceptance By Superintendant", "Pending Acceptance By Superintendant"),

    PENDING_ACCEPTANCE_BY_VESSEL("Pending Acceptance By Vessel", "Pending Acceptance By Vessel"),

    UNDER_RECTIFICATION("Under Rectification", "Under Rectification"),

    DONE("Done", "Done");


    private final String state;
    private final String desc;

    InspectionEnum(String state, String desc) {
        this.state = state;
        this.desc = desc;
    }

    public String getState() {
        return state;
    }

    public String getDesc() {
        return desc;
    }

}
