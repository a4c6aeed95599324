/*
 * Spring Security entry point for requests that fail authentication: it answers with HTTP 401 and
 * a JSON error body whose code is also 401. The text is whatever MessageUtil returns for the key
 * invalid.token. Because authException is never read, every authentication failure reports that
 * same message, whatever its cause.
 */
package com.norredex.seacon.backend.handler;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.ResponseUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;

public class DataAuthExceptionEntryPoint implements AuthenticationEntryPoint {
    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response, AuthenticationException authException) throws IOException {
        ResponseUtil.makeResponse(response, "application/json", HttpServletResponse.SC_UNAUTHORIZED,
                ResponseEntity.error(HttpServletResponse.SC_UNAUTHORIZED, MessageUtil.getMessage("invalid.token")));
    }
}
