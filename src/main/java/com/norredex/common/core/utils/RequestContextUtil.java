package com.norredex.common.core.utils;

import com.norredex.common.core.threadlocal.ThreadLocalContext;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import javax.servlet.http.HttpServletRequest;
import java.util.Locale;

/**
 * Language and platform of the current request. The language comes from the locale the request
 * interceptor stored, else from the request's "lang" header, else from Accept-Language;
 * English when none is known. The platform is "app" for /app/ paths or a "platform: app" header.
 */
public class RequestContextUtil {

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";

    private RequestContextUtil() {
    }

    /** The current request, or null outside a request thread. */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }

    /** Language code of the current request: "zh", "en" or another ISO code; "en" by default. */
    public static String getCurrentLang() {
        Locale locale = ThreadLocalContext.localeThreadLocal.get();
        if (locale != null && !locale.getLanguage().isEmpty()) {
            return locale.getLanguage();
        }
        HttpServletRequest request = getRequest();
        if (request != null) {
            String lang = request.getHeader("lang");
            if (StringUtil.isNotBlank(lang)) {
                return normalize(lang);
            }
            String acceptLanguage = request.getHeader("Accept-Language");
            if (StringUtil.isNotBlank(acceptLanguage)) {
                return normalize(acceptLanguage.split(",")[0].split(";")[0]);
            }
        }
        return LANG_EN;
    }

    private static String normalize(String lang) {
        String code = lang.trim().toLowerCase(Locale.ROOT).replace('_', '-');
        int dash = code.indexOf('-');
        return dash > 0 ? code.substring(0, dash) : code;
    }

    public static boolean isChinese() {
        return LANG_ZH.equals(getCurrentLang());
    }

    public static boolean isEnglish() {
        return LANG_EN.equals(getCurrentLang());
    }

    /** True when the current request comes from the mobile app. */
    public static boolean isAppRequest() {
        String platform = ThreadLocalContext.requestPlatformLocal.get();
        if (platform != null) {
            return "app".equals(platform);
        }
        HttpServletRequest request = getRequest();
        if (request == null) {
            return false;
        }
        String uri = request.getRequestURI();
        return (uri != null && uri.startsWith("/app/")) || "app".equals(request.getHeader("platform"));
    }
}
