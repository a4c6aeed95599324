/*
 * Table row for crew_injury_illness_info_file, holding one injury or illness attachment joined by
 * injuryId. Each @TableField names its column, and equals and hashCode also cover the fields
 * inherited from BaseAssignIDEntity.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 人员伤病关联附件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_injury_illness_info_file")
public class CrewInjuryIllnessInfoFile extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 伤病记录ID */
    @TableField("injury_id")
    private Long injuryId;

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
