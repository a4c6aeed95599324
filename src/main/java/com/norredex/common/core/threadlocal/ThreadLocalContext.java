package com.norredex.common.core.threadlocal;

import java.util.Locale;

/**
 * Per-request values set by the request interceptor: the language and the client platform
 * ("pc" or "app"). Cleared when the request completes.
 */
public class ThreadLocalContext {

    /** Language of the current request. */
    public static final ThreadLocal<Locale> localeThreadLocal = new ThreadLocal<>();

    /** Platform of the current request: "pc" or "app". */
    public static final ThreadLocal<String> requestPlatformLocal = new ThreadLocal<>();

    private ThreadLocalContext() {
    }

    public static void clear() {
        localeThreadLocal.remove();
        requestPlatformLocal.remove();
    }
}
