/*
 * Maps a file attached to a leave or shift-change request to crew_request_relief_file_relation,
 * joined by reliefId, with the file's stored name, type and uploaded name. Each @TableField sets a
 * column name, and callSuper brings BaseAssignIDEntity's fields into equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 请假/换班申请附件关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_request_relief_file_relation")
public class CrewRequestReliefFileRelation extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 换班申请ID */
    @TableField("relief_id")
    private Long reliefId;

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
