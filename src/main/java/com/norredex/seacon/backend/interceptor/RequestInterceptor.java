/*
 * Stores a locale and a platform for each request in ThreadLocalContext before a controller method
 * runs, and clears the context once the request completes. preHandle takes the locale from the
 * lang header and the platform from the platform header or the URI. The clear in afterCompletion
 * keeps these values from staying on the worker thread.
 */
package com.norredex.seacon.backend.interceptor;

import com.norredex.common.core.threadlocal.ThreadLocalContext;
import com.norredex.seacon.backend.utils.StringUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

// 拦截器：设置请求相关参数到ThreadLocal中
@Component
public class RequestInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(RequestInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Handlers that are not controller methods, such as static resources, pass through without
        // setting any values.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        String uri = request.getRequestURI();
        // 语言：请求头未传递语言时默认英文
        String lang = request.getHeader("lang") == null ? "en" : request.getHeader("lang");
        Locale locale;
        // en maps to Locale.US, and zh or zh_cn to simplified Chinese. Any other value becomes a
        // language-only Locale, so fr gives French with no country.
        switch (lang) {
            case "en":
                locale = Locale.US;
                break;
            case "zh":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh_cn":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                locale = new Locale(lang);
                break;

        }
        // 将本次请求的语言，存入线上下文中，后续可通过 ThreadLocalContext 获取
        // 本次请求逻辑完成后，需要进行 clear，防止内存泄漏
        ThreadLocalContext.localeThreadLocal.set(locale);

        String platform = request.getHeader("platform");
        // Paths under /app/ are always tagged app, whatever the header says; otherwise an empty or
        // missing header gives pc.
        if (uri.startsWith("/app/")) {
            platform = "app";
        }
        if (StringUtil.isEmpty(platform)) {
            ThreadLocalContext.requestPlatformLocal.set("pc");
        } else {
            ThreadLocalContext.requestPlatformLocal.set(platform);
        }
        // The log shows the header value, which can be null even when pc was stored.
        log.info("RequestInterceptor 拦截器拦截  URI: {},  Platform: {}, Lang: {} ", uri, platform, lang);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response,
                                Object handler, Exception ex) throws Exception {
        ThreadLocalContext.clear();
    }

}
