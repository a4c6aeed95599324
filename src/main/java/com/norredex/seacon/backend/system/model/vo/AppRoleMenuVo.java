/*
 * App role-to-menu link as seen by clients: one row pairs a role ID with a menu ID.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * APP角色菜单
 */
@Data
public class AppRoleMenuVo implements Serializable {

    /**
     * Fixed serialization version.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 角色ID */
    private Long roleId;

    /** 菜单ID */
    private Long menuId;
}
