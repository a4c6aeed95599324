/*
 * Reads the current request's platform and locale from ThreadLocalContext thread-locals,
 * substituting "pc" and Locale.US when they are unset, and derives platform and language flags
 * from them.
 */
package com.norredex.seacon.backend.utils;

import com.norredex.common.core.threadlocal.ThreadLocalContext;

import java.util.Locale;

/**
 * 请求上下文工具类
 */
public class ContextUtil {

    /** 获取当前请求所属的平台 */
    public static String getCurrentPlatform(){
        String platform = ThreadLocalContext.requestPlatformLocal.get();
        if(platform != null) {
            return platform;
        }else {
            // The fallback is "pc" and isPcRequest is simply not-app, so any value other than
            // "app" counts as PC, unknown values included.
            return "pc";
        }
    }

    /** 此次请求是否来自APP */
    public static boolean isAppRequest(){
        String platform = getCurrentPlatform();
        return "app".equals(platform);
    }

    /** 此次请求是否来自PC */
    public static boolean isPcRequest(){
        return !isAppRequest();
    }

    /** 获取当前请求的语言代码 */
    public static Locale getCurrentLocale(){
        Locale locale = ThreadLocalContext.localeThreadLocal.get();
        if(locale != null) {
            return locale;
        }else {
            return Locale.US;
        }
    }

    /** 获取当前请求语言类型 */
    public static String getCurrentLang(){
        Locale locale = getCurrentLocale();
        return locale.getLanguage();
    }

    /** 此次请求是否是中文 */
    public static boolean isChinese(){
        // getLanguage returns only the language part, so a Chinese locale such as zh_CN yields
        // "zh".
        return "zh".equals(getCurrentLang()) || "zh_cn".equals(getCurrentLang());
    }

    /** 此次请求是否是英文 */
    public static boolean isEnglish(){
        return "en".equals(getCurrentLang());
    }
}
