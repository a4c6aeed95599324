/*
 * Handles menu administration and route loading. listRoutes reads the caller's role codes from the
 * security context and asks MenuService for the routes those roles may use. The other endpoints
 * list, fetch, save, delete and set the visibility of menus. Create and edit both call the same
 * saveMenu with the submitted MenuDto, and each write endpoint turns the service's boolean into a
 * bare success or error response.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.log.annotation.LogAop;
import com.norredex.seacon.backend.system.model.dto.MenuDto;
import com.norredex.seacon.backend.system.model.query.MenuQuery;
import com.norredex.seacon.backend.system.model.vo.MenuVo;
import com.norredex.seacon.backend.system.model.vo.RouteVo;
import com.norredex.seacon.backend.system.model.vo.TreeObj;
import com.norredex.seacon.backend.system.service.MenuService;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 菜单控制器
 *
 */
@RestController
@RequestMapping("/menus")
public class MenuController {

    private static final Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    private MenuService menuService;

    @LogAop(module = "seacon-service-system", value = "获取路由")
    @GetMapping("/routes")
    public ResponseEntity listRoutes() {
        // Roles come from the current security context, not from any request parameter.
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        // CollectionUtils.isEmpty treats a null set like an empty one, so either case is logged
        // and answered with a generic error, and the service is never asked for routes without
        // roles.
        if (CollectionUtils.isEmpty(roles)) {
            log.error("bad roles from listRoutes!");
            return ResponseEntity.error();
        }
        // Role codes arrive as a Set, so any duplicates have already collapsed.
        List<RouteVo> routeList = menuService.listRoutes(roles);
        return ResponseEntity.ok().setData(routeList);
    }

    /**
     * 菜单列表
     *
     * @param queryParams
     * @return
     */
    @GetMapping
    public ResponseEntity listMenus(MenuQuery queryParams) {
        List<MenuVo> menuList = menuService.listMenus(queryParams);
        return ResponseEntity.ok().setData(menuList);
    }

    @GetMapping("/options")
    public ResponseEntity listMenuOptions(@RequestParam(required = false, defaultValue = "false") boolean onlyParent) {
        List<TreeObj> menus = menuService.listMenuOptions(onlyParent);
        return ResponseEntity.ok().setData(menus);
    }

    /**
     * 获取菜单表单数据
     *
     * @param id 菜单ID
     * @return 包含菜单信息的ResponseEntity对象
     */
    @GetMapping("/{id}/form")
    public ResponseEntity getMenuForm(@PathVariable Long id) {
        MenuVo menu = menuService.getMenuForm(id);
        return ResponseEntity.ok().setData(menu);
    }

    /**
     * 新增菜单
     *
     * @param menuForm
     * @return
     */
    @PostMapping
    public ResponseEntity addMenu(@RequestBody MenuDto menuForm) {
        // A false result becomes an error response with no message.
        boolean result = menuService.saveMenu(menuForm);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改菜单
     *
     * @param menuForm
     * @return
     */
    @PutMapping("/{id}")
    public ResponseEntity updateMenu(@RequestBody MenuDto menuForm) {
        boolean result = menuService.saveMenu(menuForm);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除菜单
     *
     * @param id 菜单ID
     * @return 是否删除成功
     */
    @DeleteMapping("/{id}")
    public ResponseEntity deleteMenu(@PathVariable("id") Long id) {
        // Deletion is by one Long id, and only the boolean result decides the response.
        boolean result = menuService.deleteMenu(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改菜单显示状态
     *
     * @param menuId 菜单ID
     * @param visible 是否可见(0->隐藏；1->显示)
     * @return 是否修改成功
     */
    @PatchMapping("/{menuId}")
    public ResponseEntity updateMenuVisible(@PathVariable Long menuId, Integer visible) {
        // visible has no binding annotation, so Spring reads it from a request parameter named
        // visible, and it is null when that parameter is absent.
        boolean result = menuService.updateMenuVisible(menuId, visible);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
