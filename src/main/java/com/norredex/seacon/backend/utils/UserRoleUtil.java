/*
 * Answers role checks for the current user from the role codes SecurityUtil returns.
 */
package com.norredex.seacon.backend.utils;

import com.norredex.common.core.utils.SecurityUtil;

public class UserRoleUtil {
    public static boolean isCaptain() {
        if (SecurityUtil.getUserRoleCodes().contains("captain")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTopFour() {
        // True when the user holds any of captain, chief_engineer, chief_officer or
        // second_engineer; the role codes are fetched again for each test.
        if (SecurityUtil.getUserRoleCodes().contains("captain")
                || SecurityUtil.getUserRoleCodes().contains("chief_engineer")
                || SecurityUtil.getUserRoleCodes().contains("chief_officer")
                || SecurityUtil.getUserRoleCodes().contains("second_engineer")) {
            return true;
        } else {
            return false;
        }
    }
}
