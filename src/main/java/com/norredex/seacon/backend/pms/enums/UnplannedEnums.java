/*
 * Integer-coded states of an unplanned job with display labels; fromCode converts a stored code
 * back to a constant.
 */
package com.norredex.seacon.backend.pms.enums;

public enum UnplannedEnums {

    UNPLANNED_TO_BE_SUBMITTED(0,"Unsubmitted"),
    UNPLANNED_CAPTAIN(1,"Pending Master Approval"),
    UNPLANNED_IN_PROGRESS(2,"Pending Supt Approval"),
    UNPLANNED_APPROVED(3,"Master Returned"),
    UNPLANNED_RETURN(4,"Supt Returmed"),
    UNPLANNED_COMPLETE(5,"Done"),
    ;

    private final Integer code;
    private final String name;

   UnplannedEnums(Integer code,String name){
        this.code = code;
        this.name = name;
    }

    /**
     * Scans values() with Integer.equals; a null code or an unknown one such as 6 returns null.
     * Code 0 is a valid state, not an unset marker.
     */
    public static UnplannedEnums fromCode(Integer code) {
        if( code == null) {
            return null;
        }
        for (UnplannedEnums level : UnplannedEnums.values()) {
            if (level.code.equals(code)) {
                return level;
            }
        }
        return null;
    }

    public Integer getCode() { return code; }
    public String getName() { return name; }
}
