/*
 * A minimal purchase attachment view with only the ID, attachment name and description; it carries
 * no file path or URL.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 采购附件展示对象
 */
@Data
public class PurchaseAttachmentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 附件名称
     */
    private String attachName;

    /**
     * 描述
     */
    private String description;
}
