package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.MenuDto;
import com.norredex.seacon.backend.system.model.entity.MenuEntity;
import com.norredex.seacon.backend.system.model.query.MenuQuery;
import com.norredex.seacon.backend.system.model.vo.MenuVo;
import com.norredex.seacon.backend.system.model.vo.RouteVo;
import com.norredex.seacon.backend.system.model.vo.TreeObj;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 菜单表 服务类
 * </p>
 *
 */
public interface MenuService extends BaseService<MenuEntity> {

    /**
     * 获取路由列表
     *
     * @param roles
     * @return 路由列表
     */
    List<RouteVo> listRoutes(Set<String> roles);

    /**
     * 获取菜单列表
     *
     * @return 菜单列表
     */
    List<MenuVo> listMenus(MenuQuery queryParams);


    /**
     * 获取菜单下拉选项
     *
     * @return 菜单树形列表
     */
    List<TreeObj> listMenuOptions(boolean onlyParent);

    /**
     * 保存菜单
     *
     * @param menuForm 菜单表单对象
     * @return 是否保存成功
     */
    boolean saveMenu(MenuDto menuForm);

    /**
     * 更新显示状态
     *
     * @param id         菜单ID
     * @param visible 是否显示(1->显示；0->隐藏)
     * @return
     */
    boolean updateMenuVisible(Long id, Integer visible);

    /**
     * 获取菜单表单数据
     *
     * @param id 菜单ID
     * @return 菜单表单数据
     */
    MenuVo getMenuForm(Long id);


    /**
     * 删除菜单
     *
     * @param id 菜单ID
     * @return 是否删除成功
     */
    boolean deleteMenu(Long id);
}
