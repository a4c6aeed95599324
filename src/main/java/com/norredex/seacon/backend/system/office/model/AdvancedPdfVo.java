package com.norredex.seacon.backend.system.office.model;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * PDF 增强结果
 */
@Data
public class AdvancedPdfVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 增强后 PDF 的访问地址 */
    private String url;

    /** 增强后 PDF 的文件名 */
    private String fileName;
}
