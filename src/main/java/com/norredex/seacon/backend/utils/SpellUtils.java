/*
 * Checks whether an id appears in a comma-separated id string, trimming each entry and skipping
 * entries that are not valid longs; null or empty input returns false.
 */
package com.norredex.seacon.backend.utils;

public class SpellUtils {

    public static boolean isRankInList(Long dutyId, String dutyIdListStr) {
        if (dutyId == null || dutyIdListStr == null || dutyIdListStr.isEmpty()) return false;
        String[] dutyIds = dutyIdListStr.split(",");
        for (String idStr : dutyIds) {
            try {
                if (dutyId.equals(Long.parseLong(idStr.trim()))) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 跳过非法数字
            }
        }
        return false;
    }
}
