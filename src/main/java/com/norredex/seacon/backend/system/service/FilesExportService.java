package com.norredex.seacon.backend.system.service;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Output goes to the supplied HttpServletResponse instead of a return value. Any failure is thrown
 * as a checked Exception.
 */
public interface FilesExportService {

    /**
     * 分包导出方法
     * @param filePaths 文件路径列表
     * @param sizeLimitBytes 单个ZIP文件的大小限制（字节）
     * @param response HTTP响应对象
     * @throws Exception 导出过程中的异常
     */
    public void exportZipWithSizeLimit(List<String> filePaths,
                                              long sizeLimitBytes,
                                              HttpServletResponse response) throws Exception;
}
