/*
 * Orders dotted codes segment by segment, numerically where both segments parse as longs, and
 * picks the largest code in a collection.
 */
package com.norredex.seacon.backend.utils;

import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

/**
 * 分段编码（如 "3"、"3.01"、"3.01.002"）的比较：按 "." 分段逐段按数值比较，前缀相同时段少的小
 */
public final class CodeCompareUtil {

    /** 分段编码比较器 */
    private static final Comparator<String> CODE_COMPARATOR = CodeCompareUtil::compare;

    private CodeCompareUtil() {
    }

    /**
     * 最大的编码；集合为空（或只有 null）时返回 null
     */
    public static String getMaxCode(Collection<String> codes) {
        if (codes == null) {
            return null;
        }
        // Nulls are filtered out because compare splits both strings. Example: {"3.2", "3.10",
        // "3"} gives "3.10", since segment 10 > 2.
        return codes.stream().filter(Objects::nonNull).max(CODE_COMPARATOR).orElse(null);
    }

    /**
     * 逐段比较；某段不是数字时按字符串比较
     */
    private static int compare(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        int n = Math.min(as.length, bs.length);
        for (int i = 0; i < n; i++) {
            int c = compareSegment(as[i], bs[i]);
            if (c != 0) {
                return c;
            }
        }
        // When every shared segment matches, the shorter code is smaller, so "3" < "3.01".
        return Integer.compare(as.length, bs.length);
    }

    private static int compareSegment(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
        } catch (NumberFormatException e) {
            // A non-numeric segment such as "A" falls back to String.compareTo on the untrimmed
            // text.
            return a.compareTo(b);
        }
    }
}
