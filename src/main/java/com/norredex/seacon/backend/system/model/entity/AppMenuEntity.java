/*
 * Maps rows of the sys_app_menu table onto a Lombok data class whose chained setters return the
 * entity, so several fields can be set in one expression; shared columns come from BaseEntity.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 菜单实体
 *
 */
@Data
@TableName("sys_app_menu")
@Accessors(chain = true)
public class AppMenuEntity extends BaseEntity {

    /**
     * Fixed serialization version; changing it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /** 父菜单ID */
    private Long parentId;

    /** 菜单名称 */
    private String menuName;

    /** 菜单英文名称 */
    private String menuNameEn;

    /** 菜单编码 */
    private String menuCode;

    /** 菜单类型 */
    private Integer menuType;

    /** 菜单链接 */
    private String menuLink;

    /** 状态 */
    private Integer status;

}
