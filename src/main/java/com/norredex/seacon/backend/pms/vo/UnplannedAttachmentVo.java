/*
 * One attachment of an unplanned job, linked through basicId, with the file name, stored file code
 * and resolved file URL. It also exposes audit fields with String users and the integer isDeleted
 * flag.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 非计划工作附件展示对象
 */
@Data
public class UnplannedAttachmentVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 非计划工作ID
     */
    private Long basicId;

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 文件编码
     */
    private String fileCode;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 创建时间
     */
    private LocalDateTime createTime;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 更新时间
     */
    private LocalDateTime updateTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 删除标记
     */
    private Integer isDeleted;
}
