/*
 * Maps a crew_injury_illness_detail row onto a MyBatis-Plus entity with Lombok accessors. Each row
 * links the record in injury_id to a template type, a template UID and a file code.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 伤病记录文件信息对象 crew_injury_illness_detail
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_injury_illness_detail")
public class CrewInjuryIllnessDetail extends BaseEntity {

    /**
     * equals and hashCode ignore inherited fields, so two details with the same injury, template
     * and file code compare equal.
     */
    private static final long serialVersionUID = 1L;

    /** 伤病记录外键 */
    @TableField("injury_id")
    private Long injuryId;

    /** 模板类型 */
    @TableField("template_type")
    private String templateType;

    /** 模板UID */
    @TableField("template_uid")
    private String templateUid;

    /** 文件编号 */
    @TableField("file_code")
    private String fileCode;

}
