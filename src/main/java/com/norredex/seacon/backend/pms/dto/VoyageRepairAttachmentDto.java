/*
 * Carries one file attached to a voyage repair defect, tied by defectId. type is an Integer code
 * not defined here.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * 航修附件参数
 */
@Data
public class VoyageRepairAttachmentDto implements Serializable {

    /**
     * Fixed at 1 for serialization.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 缺陷ID
     */
    private Long defectId;

    /**
     * 附件名称
     */
    private String attachName;

    /**
     * 附件路径
     */
    private String attachPath;

    /**
     * 备注
     */
    private String remark;

    /**
     * 类型
     */
    private Integer type;
}
