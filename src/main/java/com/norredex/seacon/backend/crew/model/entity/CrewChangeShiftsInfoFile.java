/*
 * Maps a file attached to a crew shift-change record to table crew_change_shifts_info_file, linked
 * by handoverId. Each @TableField names its column, and callSuper brings BaseEntity's fields into
 * equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 换班记录关联附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_change_shifts_info_file")
public class CrewChangeShiftsInfoFile extends BaseEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 换班记录ID */
    @TableField("handover_id")
    private Long handoverId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 文件类型 */
    @TableField("file_type")
    private String fileType;

    /** 初始文件名称 */
    @TableField("file_original_name")
    private String fileOriginalName;
}
