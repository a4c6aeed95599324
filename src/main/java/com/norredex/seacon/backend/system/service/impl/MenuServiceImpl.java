/*
 * Builds and maintains a menu tree stored as flat rows linked by parent id. listRoutes and
 * listMenuOptions both load rows and group them by parent through parentKey, so a row whose parent
 * was not loaded falls under the root. They then recurse down from root 0, carrying the set of ids
 * on the current branch. saveMenu derives the level from the parent and refuses a parent that is
 * the menu itself or one of its descendants. deleteMenu gathers the whole subtree level by level,
 * then removes those menus and their role links in one transaction.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.MenuMapper;
import com.norredex.seacon.backend.system.dao.RoleMenuMapper;
import com.norredex.seacon.backend.system.mapstruct.MenuConverter;
import com.norredex.seacon.backend.system.model.dto.MenuDto;
import com.norredex.seacon.backend.system.model.entity.MenuEntity;
import com.norredex.seacon.backend.system.model.entity.RoleMenuEntity;
import com.norredex.seacon.backend.system.model.query.MenuQuery;
import com.norredex.seacon.backend.system.model.vo.MenuVo;
import com.norredex.seacon.backend.system.model.vo.RouteVo;
import com.norredex.seacon.backend.system.model.vo.TreeObj;
import com.norredex.seacon.backend.system.service.MenuService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 菜单表 服务实现类。Menus form a tree by parentId (0 for top level); menuType 1 is a catalog, 2 a
 * menu and 3 a button.
 * </p>
 */
@Service
public class MenuServiceImpl extends BaseServiceImpl<MenuMapper, MenuEntity> implements MenuService {

    private static final int MENU_TYPE_CATALOG = 1;

    private static final int MENU_TYPE_MENU = 2;

    private static final int MENU_TYPE_BUTTON = 3;

    /**
     * Parent id of top-level menus, and the key under which parentKey puts rows whose parent is
     * missing; it is a Long so equals compares it by value with getParentId.
     */
    private static final Long ROOT_PARENT_ID = 0L;

    @Autowired
    private MenuConverter menuConverter;

    @Autowired
    private RoleMenuMapper roleMenuMapper;

    /**
     * Catalogs and menus the roles may see, as a route tree. Disabled menus (status 0) are left
     * out; hidden ones are kept with meta.hidden set.
     */
    @Override
    public List<RouteVo> listRoutes(Set<String> roles) {
        if (CollectionUtils.isEmpty(roles)) {
            return Collections.emptyList();
        }
        // Only catalog and menu types are asked for, so buttons never reach the route tree.
        List<MenuEntity> menus = baseMapper.listRoutes(roles, List.of(MENU_TYPE_CATALOG, MENU_TYPE_MENU));
        if (CollectionUtils.isEmpty(menus)) {
            return Collections.emptyList();
        }
        // A null status counts as enabled. Rows with the same id are collapsed to the first one,
        // and the LinkedHashMap keeps arrival order until the sort by orderNum then id.
        List<MenuEntity> enabled = menus.stream()
                .filter(it -> it.getStatus() == null || it.getStatus() != 0)
                .collect(Collectors.toMap(MenuEntity::getId, it -> it, (a, b) -> a, LinkedHashMap::new))
                .values().stream()
                .sorted(menuOrder())
                .collect(Collectors.toList());
        Set<Long> ids = enabled.stream().map(MenuEntity::getId).collect(Collectors.toSet());
        // groupingBy keeps encounter order, so each parent's child list stays in the sorted order.
        Map<Long, List<MenuEntity>> byParent = enabled.stream()
                .collect(Collectors.groupingBy(it -> parentKey(it, ids)));
        return buildRoutes(ROOT_PARENT_ID, byParent, new HashSet<>());
    }

    private List<RouteVo> buildRoutes(Long parentId, Map<Long, List<MenuEntity>> byParent, Set<Long> path) {
        List<MenuEntity> children = byParent.get(parentId);
        if (CollectionUtils.isEmpty(children)) {
            return new ArrayList<>();
        }
        List<RouteVo> routes = new ArrayList<>();
        for (MenuEntity menu : children) {
            // path holds the ids on the branch being built, and an id already on it is skipped, so
            // a loop in parent links cannot recurse without end. Rows in a loop that never reaches
            // the root are not reached at all and are left out.
            if (!path.add(menu.getId())) {
                continue;
            }
            RouteVo route = new RouteVo();
            // A blank routeName falls back to the menu code.
            route.setName(StrUtil.isNotBlank(menu.getRouteName()) ? menu.getRouteName() : menu.getMenuCode());
            route.setPath(menu.getRouteUrl());
            route.setComponent(menu.getComponent());
            route.setRedirect(menu.getRedirect());

            RouteVo.Meta meta = new RouteVo.Meta();
            meta.setTitle(menu.getMenuName());
            meta.setIcon(menu.getIcon());
            // Hidden only when isVisible is exactly 0, so null counts as visible; the flags below
            // are true only for exactly 1.
            meta.setHidden(Integer.valueOf(0).equals(menu.getIsVisible()));
            meta.setKeepAlive(Integer.valueOf(1).equals(menu.getIsCache()));
            meta.setAlwaysShow(Integer.valueOf(1).equals(menu.getAlwaysShow()));
            meta.setAffix(Integer.valueOf(1).equals(menu.getAffix()));
            meta.setActiveMenu(menu.getActiveMenu());
            meta.setFrameSrc(menu.getFrameSrc());
            route.setMeta(meta);

            List<RouteVo> childRoutes = buildRoutes(menu.getId(), byParent, path);
            // Leaf routes get no children list set.
            if (!childRoutes.isEmpty()) {
                route.setChildren(childRoutes);
            }
            // Removed after its subtree so path again holds only the ancestors of the next
            // sibling.
            path.remove(menu.getId());
            routes.add(route);
        }
        return routes;
    }

    /**
     * keywords match the menu name or code in part, belongShipType in part; status, when given,
     * matches exactly. Ordered by orderNum.
     */
    @Override
    public List<MenuVo> listMenus(MenuQuery queryParams) {
        // Only rows with isDeleted 0 are listed.
        LambdaQueryWrapper<MenuEntity> wrapper = new LambdaQueryWrapper<MenuEntity>()
                .eq(MenuEntity::getIsDeleted, 0);
        if (queryParams != null) {
            String keywords = queryParams.getKeywords();
            // and() puts the name/code OR inside parentheses, so it cannot loosen the status and
            // ship type conditions. Each condition is applied only when its flag is true.
            wrapper.and(StrUtil.isNotBlank(keywords), w -> w.like(MenuEntity::getMenuName, keywords)
                            .or().like(MenuEntity::getMenuCode, keywords))
                    .eq(queryParams.getStatus() != null, MenuEntity::getStatus, queryParams.getStatus())
                    .like(StrUtil.isNotBlank(queryParams.getBelongShipType()), MenuEntity::getBelongShipType,
                            queryParams.getBelongShipType());
        }
        // id breaks ties between equal orderNum values, giving a stable order.
        wrapper.orderByAsc(MenuEntity::getOrderNum).orderByAsc(MenuEntity::getId);
        List<MenuEntity> menus = this.list(wrapper);
        return menus.stream().map(menuConverter::toVO).collect(Collectors.toList());
    }

    /**
     * The whole menu tree; with onlyParent, buttons are left out.
     */
    @Override
    public List<TreeObj> listMenuOptions(boolean onlyParent) {
        // The button exclusion applies only when onlyParent is true. Unlike listRoutes, there is
        // no status filter here.
        List<MenuEntity> menus = this.list(new LambdaQueryWrapper<MenuEntity>()
                .eq(MenuEntity::getIsDeleted, 0)
                .ne(onlyParent, MenuEntity::getMenuType, MENU_TYPE_BUTTON)
                .orderByAsc(MenuEntity::getOrderNum)
                .orderByAsc(MenuEntity::getId));
        if (CollectionUtils.isEmpty(menus)) {
            return Collections.emptyList();
        }
        Set<Long> ids = menus.stream().map(MenuEntity::getId).collect(Collectors.toSet());
        Map<Long, List<MenuEntity>> byParent = menus.stream()
                .collect(Collectors.groupingBy(it -> parentKey(it, ids)));
        return buildOptions(ROOT_PARENT_ID, byParent, new HashSet<>());
    }

    private List<TreeObj> buildOptions(Long parentId, Map<Long, List<MenuEntity>> byParent, Set<Long> path) {
        List<MenuEntity> children = byParent.get(parentId);
        if (CollectionUtils.isEmpty(children)) {
            return new ArrayList<>();
        }
        List<TreeObj> options = new ArrayList<>();
        for (MenuEntity menu : children) {
            // Same branch guard as in buildRoutes, so a looping parent chain ends here too.
            if (!path.add(menu.getId())) {
                continue;
            }
            TreeObj option = new TreeObj(menu.getId(), menu.getMenuName());
            List<TreeObj> childOptions = buildOptions(menu.getId(), byParent, path);
            if (!childOptions.isEmpty()) {
                option.setChildren(childOptions);
            }
            path.remove(menu.getId());
            options.add(option);
        }
        return options;
    }

    /**
     * Inserts when the form has no id, otherwise updates. A top-level menu gets parentId 0 and
     * level 1; a child is one level below its parent.
     */
    @Override
    public boolean saveMenu(MenuDto menuForm) {
        MenuEntity entity = menuConverter.toEntity(menuForm);
        // A form without a parent is saved as top level.
        if (entity.getParentId() == null) {
            entity.setParentId(ROOT_PARENT_ID);
        }
        // For example, id 7 with parentId 7 is refused.
        Assert.isFalse(entity.getId() != null && entity.getId().equals(entity.getParentId()), "上级菜单不能为自己");
        if (ROOT_PARENT_ID.equals(entity.getParentId())) {
            entity.setLevel(1);
        } else {
            MenuEntity parent = this.getById(entity.getParentId());
            Assert.notNull(parent, "上级菜单不存在");
            // The ancestor walk is needed only on update, since a new menu has no descendants yet.
            if (entity.getId() != null) {
                Set<Long> visited = new HashSet<>();
                MenuEntity ancestor = parent;
                // Climbs from the parent towards the root, and stops at root, at a missing row, or
                // at a repeated id via visited. For example, moving menu 3 under 9 when 9's parent
                // is 3 fails at the first step.
                while (ancestor != null && ancestor.getParentId() != null
                        && !ROOT_PARENT_ID.equals(ancestor.getParentId()) && visited.add(ancestor.getId())) {
                    Assert.isFalse(entity.getId().equals(ancestor.getParentId()), "上级菜单不能为自己的下级");
                    ancestor = this.getById(ancestor.getParentId());
                }
            }
            // A parent without a level is taken as level 1, so the child gets 2.
            entity.setLevel(parent.getLevel() == null ? 2 : parent.getLevel() + 1);
        }
        if (entity.getId() == null) {
            return this.save(entity);
        }
        return this.updateById(entity);
    }

    @Override
    public boolean updateMenuVisible(Long id, Integer visible) {
        // Changes only isVisible for that id, and returns the result of the update.
        return this.update(new LambdaUpdateWrapper<MenuEntity>()
                .eq(MenuEntity::getId, id)
                .set(MenuEntity::getIsVisible, visible));
    }

    @Override
    public MenuVo getMenuForm(Long id) {
        // A null id returns null without a query.
        if (id == null) {
            return null;
        }
        return menuConverter.toVO(this.getById(id));
    }

    /**
     * Deletes the menu with all menus below it, and their role assignments.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteMenu(Long id) {
        if (id == null) {
            return false;
        }
        // Breadth-first walk: level holds the ids of one generation, starting with the menu
        // itself.
        List<Long> toDelete = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        List<Long> level = Collections.singletonList(id);
        while (!level.isEmpty()) {
            // seen drops ids already collected, so a parent loop among descendants ends the walk
            // instead of repeating it.
            List<Long> fresh = level.stream().filter(seen::add).collect(Collectors.toList());
            if (fresh.isEmpty()) {
                break;
            }
            toDelete.addAll(fresh);
            // Loads only the ids of the children of this generation.
            level = this.list(new LambdaQueryWrapper<MenuEntity>()
                            .select(MenuEntity::getId)
                            .in(MenuEntity::getParentId, fresh))
                    .stream().map(MenuEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
        }
        // Role links go first. Both deletes run in the transaction, so any exception rolls back
        // both.
        roleMenuMapper.delete(new LambdaQueryWrapper<RoleMenuEntity>().in(RoleMenuEntity::getMenuId, toDelete));
        return this.removeByIds(toDelete);
    }

    /**
     * A menu whose parent is not among the loaded ones hangs under the root.
     */
    private static Long parentKey(MenuEntity menu, Set<Long> ids) {
        Long parentId = menu.getParentId();
        // For example, in listRoutes a menu whose parent is disabled (status 0) is shown at top
        // level.
        return parentId != null && ids.contains(parentId) ? parentId : ROOT_PARENT_ID;
    }

    private static Comparator<MenuEntity> menuOrder() {
        // orderNum first, then id, with nulls of either sorted last.
        return Comparator.comparing(MenuEntity::getOrderNum, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(MenuEntity::getId, Comparator.nullsLast(Comparator.naturalOrder()));
    }
}
