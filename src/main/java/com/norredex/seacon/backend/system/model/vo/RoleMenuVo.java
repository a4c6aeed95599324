/*
 * Pairs a role code with a Set of permissions, so duplicate permissions collapse.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.util.Set;

/**
 * 角色权限
 *
 */
@Data
public class RoleMenuVo {

    private String roleCode;
    private Set<PermissionVo> perms;
}
