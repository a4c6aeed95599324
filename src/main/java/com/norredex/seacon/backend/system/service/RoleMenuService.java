package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.RoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.PermissionVo;

import java.util.Set;

/**
 * 角色菜单关联
 */
public interface RoleMenuService extends BaseService<RoleMenuEntity> {

    /**
     * 从缓存取多个角色的权限并集；缓存中没有的角色从数据库读取并写入缓存
     *
     * @param roles 角色编码
     * @return 权限集合
     */
    Set<PermissionVo> getRolePermsFormCache(Set<String> roles);
}
