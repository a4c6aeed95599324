/*
 * Holds the single approval-process identifier used for monthly reports, with its Chinese name,
 * and resolves either string back to that constant or to null.
 */
package com.norredex.seacon.backend.crew.enums;

import lombok.Getter;

@Getter
public enum ModuleCodeByMonthlyEnum {

    CREW_DEPARTMENT_SUPERVISOR_MONTHLY_APPROVAL_PROCESS("crewDepartmentSupervisorMonthLyApprovalProcess", "船员部主管月报审批流");

    private final String code;
    private final String name;

    ModuleCodeByMonthlyEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Only the exact stored string, capitals included, matches; any other input, including null,
     * returns null.
     */
    public static ModuleCodeByMonthlyEnum getByCode(String code) {
        for (ModuleCodeByMonthlyEnum status : values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }

    public static ModuleCodeByMonthlyEnum getByName(String name) {
        for (ModuleCodeByMonthlyEnum status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
