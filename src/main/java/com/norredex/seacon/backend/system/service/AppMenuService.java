/*
 * Service contract for app menus. It covers reading one menu, the full list or the cascade view,
 * creating, updating and deleting menus, assigning menus to a role, and fetching a role's assigned
 * menus and an app user's info; it builds on the shared BaseService for the menu entity.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.AppMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppAssignMenuVo;
import com.norredex.seacon.backend.system.model.vo.AppMenuVo;
import com.norredex.seacon.backend.system.model.vo.AppUserVo;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * APP 菜单表 服务类
 * </p>
 *
 */
public interface AppMenuService extends BaseService<AppMenuEntity> {

    /**
     * 查询菜单详情
     * @param id
     * @return
     */
    AppMenuVo getById(Long id);

    /**
     * 新增菜单
     * @param appMenuDto
     * @return
     */
    Integer save(AppMenuDto appMenuDto);

    /**
     * 更新菜单信息
     * @param appMenuDto
     * @return
     */
    Integer update(AppMenuDto appMenuDto);

    /**
     * 删除菜单
     * @param id
     * @return
     */
    String deleteById(Long id);

    /**
     * 查询菜单列表
     * @return
     */
    List<AppMenuVo> getMenuList();

    /**
     * 级联查询
     * @return
     */
    List<AppMenuVo> getCascade();

    /**
     * Declared to roll back on any Exception, checked ones included, and not only on runtime
     * exceptions and errors.
     */
    @Transactional(rollbackFor = Exception.class)
    void assignMenu(Long roleId, List<Long> menuIds);

    AppAssignMenuVo getAssignedMenus(Long roleId);

    AppUserVo getAppUserInfo(String userName);
}
