/*
 * Finds the client address of the current HTTP request, checking proxy headers before the
 * connection address.
 */
package com.norredex.seacon.backend.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 客户端IP
 */
public final class IpUtils {

    private static final String UNKNOWN = "unknown";

    private IpUtils() {
    }

    /**
     * 当前请求的客户端IP；不在请求线程中时返回 null
     */
    public static String getIpAddr() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Request attributes exist only on a thread bound to a request, so other threads get null.
        // The instanceof check also covers a null holder.
        if (!(attributes instanceof ServletRequestAttributes)) {
            return null;
        }
        return getIpAddr(((ServletRequestAttributes) attributes).getRequest());
    }

    /**
     * 请求的客户端IP：依次看代理头 X-Forwarded-For、Proxy-Client-IP、WL-Proxy-Client-IP、X-Real-IP，
     * 都没有时取连接地址；多级代理时取第一个
     */
    private static String getIpAddr(HttpServletRequest request) {
        if (request == null) {
            return null;
        }
        String ip = request.getHeader("X-Forwarded-For");
        if (isUnknown(ip)) {
            ip = request.getHeader("Proxy-Client-IP");
        }
        if (isUnknown(ip)) {
            ip = request.getHeader("WL-Proxy-Client-IP");
        }
        if (isUnknown(ip)) {
            ip = request.getHeader("X-Real-IP");
        }
        if (isUnknown(ip)) {
            ip = request.getRemoteAddr();
        }
        // A header listing several hops, such as "client, proxy1", yields only the first entry,
        // "client".
        if (ip != null && ip.contains(",")) {
            ip = ip.split(",")[0].trim();
        }
        return "0:0:0:0:0:0:0:1".equals(ip) ? "127.0.0.1" : ip;
    }

    private static boolean isUnknown(String ip) {
        // The text "unknown", in any letter case, counts as missing, so the next source is tried.
        return ip == null || ip.isEmpty() || UNKNOWN.equalsIgnoreCase(ip);
    }
}
