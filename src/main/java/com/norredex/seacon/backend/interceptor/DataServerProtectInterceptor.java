/*
 * Lets every request through: preHandle returns true without reading the request or writing to the
 * response.
 */
package com.norredex.seacon.backend.interceptor;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;

public class DataServerProtectInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(DataServerProtectInterceptor.class);
    private final static String TOKENHEADER = "gatewayToken";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {

        return true;

    }

}
