/*
 * Converts strings, and for BigDecimal any object, into numbers without throwing on bad text. The
 * string parsers run input through sanitize and return the caller's default when it is blank,
 * "null" or unparsable. The Optional variants pass a null default, and the short overloads default
 * to zero.
 */
package com.norredex.seacon.backend.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Optional;

/**
 * 数字与字符串的安全转换工具
 */
public final class NumberUtils {
    private NumberUtils() {}

    // 统一预处理：去空格、空串/字面量 "null" → 视为 null；千分位逗号去除
    private static String sanitize(String s) {
        // Examples: " 1,234 " becomes "1234", "NULL" becomes null. Commas are stripped anywhere,
        // so "1,2,3" parses as 123.
        if (s == null) return null;
        s = s.trim();
        if (s.isEmpty()) return null;
        if ("null".equalsIgnoreCase(s)) return null;
        return s.replace(",", "");
    }

    /* ---------- Integer ---------- */

    /** 安全解析为 Integer，失败返回默认值 */
    public static Integer toInt(String s, Integer defaultValue) {
        String v = sanitize(s);
        if (v == null) return defaultValue;
        try {
            // Decimals and out-of-range values fail here: "3.5" or "3000000000" both return the
            // default.
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 安全解析为 Integer，失败返回 Optional.empty() */
    public static Optional<Integer> toIntOptional(String s) {
        // Empty covers both blank input and unparsable input; the two cases cannot be told apart.
        return Optional.ofNullable(toInt(s, null));
    }

    /* ---------- Long ---------- */

    public static Long toLong(String s, Long defaultValue) {
        String v = sanitize(s);
        if (v == null) return defaultValue;
        try {
            return Long.valueOf(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Optional<Long> toLongOptional(String s) {
        return Optional.ofNullable(toLong(s, null));
    }

    /* ---------- Double ---------- */

    public static Double toDouble(String s, Double defaultValue) {
        String v = sanitize(s);
        if (v == null) return defaultValue;
        try {
            // Double.valueOf also accepts forms such as "1e3" (1000.0), "NaN" and "Infinity".
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Optional<Double> toDoubleOptional(String s) {
        return Optional.ofNullable(toDouble(s, null));
    }

    /* ---------- BigDecimal ---------- */

    /** 安全解析为 BigDecimal，失败返回默认值（金额场景推荐） */
    public static BigDecimal toBigDecimal(String s, BigDecimal defaultValue) {
        String v = sanitize(s);
        if (v == null) return defaultValue;
        try {
            // Scale is kept from the text: "1.50" stays at scale 2, and exponent forms such as
            // "2E3" are accepted.
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 适用于数据库查询返回的 Object（可能是 BigDecimal、Double、String 等） */
    public static BigDecimal toBigDecimal(Object obj, BigDecimal defaultValue) {
        if (obj == null) return defaultValue;
        
        // 如果已经是 BigDecimal，直接返回
        if (obj instanceof BigDecimal) {
            return (BigDecimal) obj;
        }
        
        // 如果是 Number 类型（包括 Double, Integer, Long 等）
        if (obj instanceof Number) {
            if (obj instanceof BigInteger) {
                return new BigDecimal((BigInteger) obj);
            }
            if (obj instanceof Long || obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
                // Integral types go through long, so their value stays exact.
                return BigDecimal.valueOf(((Number) obj).longValue());
            }
            // Other numbers go through a double and its shortest decimal text: a Double 0.1 gives
            // 0.1, but a Float 0.1f gives 0.10000000149011612.
            return BigDecimal.valueOf(((Number) obj).doubleValue());
        }
        
        // 其他类型按字符串解析
        String str = obj.toString().trim();
        if (str.isEmpty()) {
            return defaultValue;
        }
        
        try {
            return new BigDecimal(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Optional<BigDecimal> toBigDecimalOptional(String s) {
        return Optional.ofNullable(toBigDecimal(s, null));
    }

    /** 金额自动去 null：null → BigDecimal.ZERO */
    public static BigDecimal safeAmount(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }

    /* ---------- 便捷快捷方法（简单默认值） ---------- */

    public static int toInt(String s) { return toInt(s, 0); }
    /**
     * These defaults are never null, so the unboxing to a primitive cannot fail.
     */
    public static long toLong(String s) { return toLong(s, 0L); }
    public static double toDouble(String s) { return toDouble(s, 0.0); }
    public static BigDecimal toBigDecimal(String s) { return toBigDecimal(s, BigDecimal.ZERO); }
    public static BigDecimal toBigDecimal(Object obj) { return toBigDecimal(obj, BigDecimal.ZERO); }
}
