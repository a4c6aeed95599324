/*
 * Maps one row of the sys_role_menu table through MyBatis-Plus, pairing a single role ID with a
 * single menu ID.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 角色菜单关联
 */
@Data
@TableName("sys_role_menu")
public class RoleMenuEntity implements Serializable {

    /**
     * Pinned version, so serialized instances stay compatible when fields are added or removed.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 角色ID */
    private Long roleId;

    /** 菜单ID */
    private Long menuId;
}
