package com.norredex.common.core.utils;

import com.norredex.common.core.threadlocal.ThreadLocalContext;
import org.springframework.context.support.ResourceBundleMessageSource;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Texts of the message keys in classpath i18n/messages*.properties, in the language of the
 * current request. An unknown key answers the key itself.
 */
public class MessageUtil {

    private static final ResourceBundleMessageSource MESSAGE_SOURCE = new ResourceBundleMessageSource();

    static {
        MESSAGE_SOURCE.setBasename("i18n/messages");
        MESSAGE_SOURCE.setDefaultEncoding(StandardCharsets.UTF_8.name());
        MESSAGE_SOURCE.setFallbackToSystemLocale(false);
        MESSAGE_SOURCE.setUseCodeAsDefaultMessage(true);
    }

    private MessageUtil() {
    }

    public static String getMessage(String key, Object... args) {
        Locale locale = ThreadLocalContext.localeThreadLocal.get();
        if (locale == null) {
            locale = Locale.forLanguageTag(RequestContextUtil.getCurrentLang());
        }
        return MESSAGE_SOURCE.getMessage(key, args, locale);
    }
}
