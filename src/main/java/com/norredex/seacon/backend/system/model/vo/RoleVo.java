/*
 * Role view with bilingual names, an English short name, code, status, sort, type and category,
 * plus timestamps; unlike RoleEntity it carries no dataScope field.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 角色
 */
@Data
public class RoleVo implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 英文简称 */
    private String shortNameEn;

    /** 编码 */
    private String code;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer sort;

    /** 角色类型 */
    private Integer roleType;

    /** 角色类别 */
    private String roleCategory;

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 更新时间 */
    private LocalDateTime updateTime;
}
