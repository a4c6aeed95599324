/*
 * One attachment uploaded for a vendor in a repair inquiry: vendor ID, attachment name, a path
 * field that per its comment holds a file code, a description and the upload time.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 修理询价供应商的附件
 */
@Data
public class RepairAttachmentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 供应商ID
     */
    private Long vendorId;

    /**
     * 附件名称
     */
    private String attachName;

    /**
     * 附件路径(文件编码)
     */
    private String attachPath;

    /**
     * 描述
     */
    private String description;

    /**
     * 上传时间
     */
    private LocalDateTime createTime;
}
