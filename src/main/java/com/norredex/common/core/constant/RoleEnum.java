package com.norredex.common.core.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Ship-board roles: the role code (sys_role.role_code) and its short rank name.
 */
public enum RoleEnum {

    CAPTAIN("captain", "Master"),
    CHIEF_OFFICER("chief_officer", "C/O"),
    SECOND_OFFICER("second_officer", "2/O"),
    THIRD_OFFICER("third_officer", "3/O"),
    CHIEF_ENGINEER("chief_engineer", "C/E"),
    SECOND_ENGINEER("second_engineer", "2/E"),
    THIRD_ENGINEER("third_engineer", "3/E"),
    FOURTH_ENGINEER("fourth_engineer", "4/E");

    private final String code;
    private final String shortName;

    RoleEnum(String code, String shortName) {
        this.code = code;
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Short names of the role codes in a comma-separated list, joined with commas; codes that
     * are no ship-board role are left out. Null or empty in gives null.
     */
    public static String getShortNameByCode(String codes) {
        if (codes == null || codes.trim().isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String code : codes.split(",")) {
            for (RoleEnum role : values()) {
                if (role.code.equals(code.trim())) {
                    names.add(role.shortName);
                    break;
                }
            }
        }
        return names.isEmpty() ? null : String.join(",", names);
    }
}
