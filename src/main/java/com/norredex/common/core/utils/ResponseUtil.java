package com.norredex.common.core.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a body as JSON straight to a servlet response (used where no controller answers, e.g.
 * the security handlers).
 */
public class ResponseUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ResponseUtil() {
    }

    public static void makeResponse(HttpServletResponse response, String contentType, int status, Object value)
            throws IOException {
        response.setStatus(status);
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(contentType);
        MAPPER.writeValue(response.getOutputStream(), value);
    }
}
