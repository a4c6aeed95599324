/*
 * Null-safe emptiness and blankness checks on CharSequence, plus parsing digits that have leading
 * zeros.
 */
package com.norredex.seacon.backend.utils;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉前导 0 后转为整数，如 "0042" 得 42、"000" 得 0
     */
    public static int removeLeadingZeros(String str) {
        if (isBlank(str)) {
            return 0;
        }
        // The lookahead (?=.) keeps the last character, so "000" becomes "0" rather than "". Input
        // such as "12a" makes Integer.parseInt throw NumberFormatException.
        String digits = str.trim().replaceFirst("^0+(?=.)", "");
        return Integer.parseInt(digits);
    }
}
