/*
 * Entity that MyBatis-Plus maps to the crew_training_file_relation table, one row per file
 * attached to a training record through trainingId. Each @TableField string binds a field to its
 * column, Lombok @Data generates the accessors, and equality also covers the BaseAssignIDEntity
 * fields because callSuper is true.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员培训附件关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_training_file_relation")
public class CrewTrainingFileRelation extends BaseAssignIDEntity {

    /**
     * Fixed stream version: changing it makes instances serialized under 1L fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 培训ID */
    @TableField("training_id")
    private Long trainingId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 原始文件名 */
    @TableField("file_originalfilename")
    private String fileOriginalfilename;

    /** 文件地址 */
    @TableField("file_url")
    private String fileUrl;

    /** 备注 */
    @TableField("remark")
    private String remark;
}
