/*
 * Null-tolerant conversions of arbitrary objects to String and Long.
 */
package com.norredex.seacon.backend.utils;

/**
 * 类型转换：转换不了时返回 null，不抛异常
 */
public final class ConvertUtil {

    private ConvertUtil() {
    }

    /**
     * 转为字符串；null 返回 null
     */
    public static String toStr(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * 转为字符串；null 返回 defaultValue
     */
    public static String toStr(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * 转为 Long；null、空白或不是整数时返回 null
     */
    public static Long toLong(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof Number) {
            // Other Number types are narrowed by longValue, so 3.9 becomes 3, and a BigInteger
            // beyond the long range keeps only its low 64 bits instead of giving null.
            return ((Number) value).longValue();
        }
        String str = String.valueOf(value).trim();
        if (str.isEmpty()) {
            return null;
        }
        try {
            // After trimming, the text must be a plain integer: " 42 " gives 42, while "4.2" or
            // "1e3" give null.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
