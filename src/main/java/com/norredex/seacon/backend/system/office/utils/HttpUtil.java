package com.norredex.seacon.backend.system.office.utils;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * 下载 OnlyOffice 文档服务提供的文件
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /**
     * 下载文件内容
     *
     * @param url     文件地址
     * @param headers 请求头，可为 null
     * @return 文件字节
     * @throws IOException 应答不是 2xx 时
     */
    public static byte[] downloadFile(String url, Map<String, String> headers) throws IOException {
        HttpRequest request = HttpRequest.get(url).setFollowRedirects(true);
        if (headers != null) {
            request.addHeaders(headers);
        }
        try (HttpResponse response = request.execute()) {
            if (!response.isOk()) {
                throw new IOException("Download failed with HTTP " + response.getStatus() + ": " + url);
            }
            return response.bodyBytes();
        }
    }
}
