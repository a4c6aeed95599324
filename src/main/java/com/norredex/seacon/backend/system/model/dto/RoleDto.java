/*
 * Role form. It holds names, an English short name, a code, a sort order and a status. It also
 * carries a data-scope Integer, an Integer role type and a String role category.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 角色表单
 */
@Data
public class RoleDto implements Serializable {

    /**
     * The serial version is fixed at 1 and does not track field changes.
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

    /** 排序 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 数据权限范围 */
    private Integer dataScope;

    /** 角色类型 */
    private Integer roleType;

    /** 角色类别 */
    private String roleCategory;
}
