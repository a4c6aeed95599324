/*
 * Maps a crew_form_data row to a MyBatis-Plus entity. Each row holds Chinese and English content
 * for a ship category, module and rank, with a sort value and a flag that marks remark rows.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * crew_form_data
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("crew_form_data")
public class CrewFormData extends BaseEntity {

    /**
     * Equality covers only the fields below, not inherited ones. isRemark is a Boolean wrapper, so
     * Lombok names its getter getIsRemark, and the field can be null when unset.
     */
    private static final long serialVersionUID = 1L;

    /** 船舶类别 */
    @TableField("ship_category")
    private String shipCategory;

    /** 模块 */
    @TableField("module")
    private String module;

    /** 职位 */
    @TableField("rank")
    private Long rank;

    /** 内容中文 */
    @TableField("content_cn")
    private String contentCn;

    /** 内容英文 */
    @TableField("content_en")
    private String contentEn;

    /** 排序 */
    @TableField("sort")
    private Integer sort;

    /** 是否是备注 */
    @TableField("is_remark")
    private Boolean isRemark;
}
