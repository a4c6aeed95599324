package com.norredex.seacon.backend.system.office.model;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * PDF 增强请求：原 PDF 的地址和文件名，及追加的图片
 */
@Data
public class AdvancedPdfDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 原 PDF 下载地址 */
    private String fileUrl;

    /** 原文件名 */
    private String originalFilename;

    /** 追加的图片：data:image/...;base64,... 、http(s) 地址或文件路径，空串表示无图片 */
    private String imageBase64 = "";
}
