/*
 * Builds and reads dot-separated hierarchical product codes: it derives a first child from a
 * parent, increments the last segment to get the next sibling, extracts the root segment, and
 * delegates max-code lookup.
 */
package com.norredex.seacon.backend.utils;

import java.util.Collection;

public class ProductCodeUtil {

    public static String getMaxCode(Collection<String> parentCodes) {
        return CodeCompareUtil.getMaxCode(parentCodes);
    }

    public static String getFirstChildCode(String parentCode) {
        String[] codes = parentCode.split("\\.");
        // A short root gets digits appended with no dot ("12" becomes "1201"), while a root of
        // three or more characters gets a dotted level ("123" becomes "123.01").
        if (codes.length == 1) {
            if (parentCode.length() < 3) {
                return parentCode + "01";
            } else {
                return parentCode + ".01";
            }
        } else if (codes.length == 2) {
            return parentCode + ".001";
        }
        return parentCode + ".001";
    }

    public static String getNextRootCode(String code) {
        return String.valueOf(Long.parseLong(code) + 1);
    }

    public static String getNextCode(String code) {
        String[] codes;
        try {
            codes = code.split("\\.");
        } catch (Exception e) {
            // Reached when code is null, since split then throws.
            return null;
        }
        StringBuilder result = new StringBuilder();
        long lastPart = Long.parseLong(codes[codes.length - 1]);

        // 检查是否以"99"结尾
        String lastCode = codes[codes.length - 1];
        // Root codes longer than two characters stop at a trailing 99; second-level parts cap at
        // 99 and deeper parts at 999.
        boolean overflow = codes.length == 1
                ? lastCode.length() > 2 && com.norredex.common.core.utils.StringUtil.endsWith(lastCode, "99")
                : lastPart + 1 > (codes.length == 2 ? 99 : 999);
        if (overflow) {
            throw new IllegalArgumentException("No next code available after " + code);
        }
        lastPart += 1;

        for (int i = 0; i < codes.length - 1; i++) {
            if (i > 0) {
                result.append(".");
            }
            result.append(codes[i]);
        }

        // Width follows the level: "123.05" becomes "123.06", "123.01.009" becomes "123.01.010",
        // and a root "5" becomes "006".
        if (codes.length == 1) {
            result.append(String.format("%03d", lastPart));
        } else if (codes.length == 2) {
            result.append(".");
            result.append(String.format("%02d", lastPart));
        } else {
            result.append(".");
            result.append(String.format("%03d", lastPart));
        }
        return result.toString();
    }

    public static String getMainProductCode(String productCode) {
        if (productCode == null) return null;
        int dotIndex = productCode.indexOf('.');
        if (dotIndex == -1) return productCode;
        // Returns the text before the first dot, so "123.01.001" yields "123".
        return productCode.substring(0, dotIndex);
    }
}
