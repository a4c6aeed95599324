/*
 * Queries role-to-menu links: the menu ids of one role, the permission rows of one role, and the
 * permission strings across several roles.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.RoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.RoleMenuVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 角色与菜单对应Mapper
 *
 */
@Mapper
public interface RoleMenuMapper extends BaseDao<RoleMenuEntity> {

    /**
     * 获取角色的菜单列表
     *
     * @param roleId 角色ID
     * @return 菜单ID列表
     */
    List<Long> listMenuIdsByRoleId(Long roleId);

    /**
     * 获取角色的权限列表
     *
     * @param roleId 角色ID
     * @return 权限列表
     */
    List<RoleMenuVo> getRolePermsList(String roleId);


    /**
     * Returning a Set folds a permission shared by several roles into a single entry.
     */
    Set<String> listRolePerms(@Param("roles") Set<String> roles);

}
