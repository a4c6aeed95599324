package com.norredex.common.core.utils;

import org.apache.commons.lang3.StringUtils;

import java.util.Collection;

/**
 * String helpers: everything of commons-lang3 {@link StringUtils}, plus emptiness checks for
 * collections and the parsing of zero-padded sequence numbers.
 */
public class StringUtil extends StringUtils {

    /** True when the collection is null or has no element. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True when the collection has at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * The number a zero-padded digit string stands for: "008" gives 8, "000" gives 0.
     * A null or blank string gives 0.
     */
    public static int removeLeadingZeros(String str) {
        if (isBlank(str)) {
            return 0;
        }
        String digits = str.trim().replaceFirst("^0+", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
