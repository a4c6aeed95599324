/*
 * Maps table `sys_app_role_menu`, linking an app role to an app menu. Because `callSuper` is
 * false, Lombok's equals ignores inherited fields such as the id. Two links with the same role and
 * menu compare equal even when their ids differ.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * APP角色菜单关联
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@TableName("sys_app_role_menu")
public class AppRoleMenuEntity extends BaseEntity {

    /** 角色ID */
    private Long roleId;

    /** APP菜单ID */
    private Long menuId;

    public AppRoleMenuEntity(Long id, Long roleId, Long menuId) {
        // The id lives in `BaseEntity`, so it is set through the inherited setter rather than a
        // local field.
        setId(id);
        this.roleId = roleId;
        this.menuId = menuId;
    }
}
