/*
 * Static helpers for work permit numbers and form completeness. getNextPermitNo derives the next
 * number from the last one issued. checkProgress requires every listed key to hold a non-empty
 * value, while checkKeySet only requires some key containing each listed name.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class PermitNumUtil {
    public static String getNextPermitNo(String shortName, String permitNo) {
        int wpIndexOf = permitNo.lastIndexOf("WP");
        // skip "WP" and the four-digit year to reach the sequence number
        String num = permitNo.substring(wpIndexOf + 6);
        // Example: "ABCWP2023007" has "WP" at index 3, so substring(9) is "007", giving 8; text
        // that isn't digits throws NumberFormatException.
        long conversion = Long.valueOf(num) + 1;
        String no;
        // Pads to at least three digits: 8 becomes "008", 42 becomes "042", 1000 stays as is; the
        // year written is always the current one.
        if (Long.toString(conversion).length() == 1) {
            no = "00" + conversion;
        } else if (Long.toString(conversion).length() == 2) {
            no = "0" + conversion;
        } else {
            no = String.valueOf(conversion);
        }
        return shortName + "WP" + LocalDateTime.now().getYear() + no;
    }

    public static Boolean checkProgress(JSONObject data, List<String> paramList) {
        for (String para : paramList) {
            if (!data.containsKey(para)) {
                return false;
            }

            // A key mapped to null makes toString throw NullPointerException; an empty paramList
            // yields true.
            if (StringUtils.isEmpty(data.get(para).toString())) {
                return false;
            }

        }
        return true;
    }

    public static Boolean checkKeySet(JSONObject data, List<String> paramList) {
        Set<String> keySet = data.keySet();
        for (String para : paramList) {
            // The name is used as a regular expression, so "cargoName" is satisfied by a key
            // "cargoName1", and characters such as '.' in a name act as regex syntax.
            Pattern pattern = Pattern.compile(".*" + para + ".*");
            if (!keySet.stream().anyMatch(s -> pattern.matcher(s).matches())) {
                return false;
            }
        }
        return true;
    }
}
