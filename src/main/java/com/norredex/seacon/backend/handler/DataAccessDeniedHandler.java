/*
 * Spring Security access-denied handler: when an authenticated request is refused, it writes a
 * JSON body with HTTP 403 through ResponseUtil. The body is an error ResponseEntity carrying the
 * same 403 code and a fixed message, so the client gets this JSON instead of the framework's
 * default error response.
 */
package com.norredex.seacon.backend.handler;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.ResponseUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;

public class DataAccessDeniedHandler implements AccessDeniedHandler {
    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException accessDeniedException) throws IOException {
        ResponseUtil.makeResponse(response, "application/json", HttpServletResponse.SC_FORBIDDEN,
                ResponseEntity.error(HttpServletResponse.SC_FORBIDDEN, "没有权限访问该资源"));
    }
}
