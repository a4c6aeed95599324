/*
 * Carries one attachment of a purchase requisition, tied to it by reqId. attachPath holds a file
 * code, not a filesystem path.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 采购附件参数
 */
@Data
public class PurchaseAttachmentDto implements Serializable {

    /**
     * Fixed at 1 for serialization compatibility.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 采购申请ID
     */
    private Long reqId;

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
     * 创建人
     */
    private String createBy;

    /**
     * 更新人
     */
    private String updateBy;
}
