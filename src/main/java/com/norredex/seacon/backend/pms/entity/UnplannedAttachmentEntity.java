/*
 * Maps a file attached to an unplanned work record to pms_unplanned_attachment. The row links to
 * that record through basicId and holds the file name and code. It declares its own id beside the
 * fields inherited from BaseEntity.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 非计划工作附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("pms_unplanned_attachment")
public class UnplannedAttachmentEntity extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID: MyBatis-Plus fills a generated Long key on insert when this field is null.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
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
}
