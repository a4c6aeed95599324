/*
 * Execution states of a job plan, each with an integer code and a label. fromCode maps a stored
 * code to a constant, and getAllowEditStatus gives the codes of the states in which editing is
 * allowed.
 */
package com.norredex.seacon.backend.pms.enums;

import java.util.Arrays;
import java.util.List;

public enum JobPlanStateEnum {

    PENDING_EXECUTION(1, "Pending Execution"),
    EXTENSION(2, "Extension"),
    OVERDUE(3, "Overdue"),
    EXECUTED(4, "Executed"),
    POSTPONED(5, "Postponed"),
    CANCELLED(6, "Cancelled"),
    UPDATED(7, "Updated"),

    ;

    JobPlanStateEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order; a null code or an unmatched one such as 8 returns null.
     */
    public static JobPlanStateEnum fromCode(Integer code) {
        if (code == null) {
            return null;
        }
        for (JobPlanStateEnum state : JobPlanStateEnum.values()) {
            if (state.code.equals(code)) {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns [1, 2, 3] (pending execution, extension, overdue) as a new fixed-size list, so
     * executed, postponed, cancelled and updated plans are excluded.
     */
    public static List<Integer> getAllowEditStatus() {
        return Arrays.asList(PENDING_EXECUTION.code, EXTENSION.code, OVERDUE.code);
    }

    private final Integer code;
    private final String desc;

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
