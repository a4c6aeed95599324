/*
 * Request to process a PDF. It gives the PDF's URL, the template code to apply and the ship id,
 * which is a String here.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * PDF生成请求
 */
@Data
public class PdfRequestDto implements Serializable {

    /**
     * The serial version is fixed at 1, so adding fields does not change it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** PDF地址 */
    private String pdfUrl;

    /** 模板编码 */
    private String templateCode;

    /** 船舶ID */
    private String shipId;
}
