package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.AppRoleMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppRoleMenuVo;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * APP平台角色菜单表 服务类
 * </p>
 *
 */
public interface AppRoleMenuService extends BaseService<AppRoleMenuEntity> {

    /**
     * 查询菜单详情
     * @param id 主键
     * @return AppRoleMenuVo对象实例
     */
    AppRoleMenuVo getById(Long id);

    /**
     * 新增角色菜单
     * @param appRoleMenuDto 角色菜单实例
     * @return 影响行
     */
    Integer save(AppRoleMenuDto appRoleMenuDto);

    /**
     * 更新菜单信息
     * @param appRoleMenuDto 角色菜单实例
     * @return 影响行
     */
    Integer update(AppRoleMenuDto appRoleMenuDto);

    /**
     * 删除角色的菜单关联
     * @param roleId roleId
     */
    void removeByRoleId(Long roleId);

    /**
     * Returns a List for a single role, so it may hold repeats.
     */
    List<Long> getMenusByRoleId(Long roleId);

    /**
     * Returns a Set across several roles, so a menu shared by several roles appears only once.
     */
    Set<Long> getMenusByRoleIds(List<Long> roleIds);

}
