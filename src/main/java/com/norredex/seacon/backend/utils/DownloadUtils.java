/*
 * Streams a Spring Resource to the servlet response as an attachment whose file name is
 * percent-encoded.
 */
package com.norredex.seacon.backend.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.core.io.Resource;
import org.springframework.util.StreamUtils;

/**
 * 文件下载
 */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    /**
     * 把资源作为附件写入响应，下载文件名为 fileName（UTF-8 编码）
     */
    public static void asAttachment(HttpServletResponse response, Resource resource, String fileName) {
        // URLEncoder uses form encoding, which turns a space into +. Replacing + with %20 makes "a
        // b.pdf" arrive as a%20b.pdf.
        String encoded = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setHeader("Content-Disposition", "attachment; filename=" + encoded + "; filename*=UTF-8''" + encoded);
        // Only the resource's input stream is closed here; an IOException from reading or writing
        // is rethrown as UncheckedIOException.
        try (InputStream in = resource.getInputStream()) {
            OutputStream out = response.getOutputStream();
            StreamUtils.copy(in, out);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException("download " + fileName + " failed", e);
        }
    }
}
