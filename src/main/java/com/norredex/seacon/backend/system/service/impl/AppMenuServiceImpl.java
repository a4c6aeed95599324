/*
 * Manages menu records kept in one table, where type 1 rows are menus and type 2 rows are buttons
 * linked to a menu through their parent id. The create, read and update methods check their input
 * and map between DTO, entity and view object through the converter. Deletion sets a flag instead
 * of removing the row. getCascade groups buttons under their menus, getAssignedMenus turns that
 * into a two-level tree next to the role's stored menu ids, and assignMenu replaces a role's links
 * through the role-menu service. getAppUserInfo joins the current user's profile with the menus
 * and permission codes reached through that user's roles.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.AppMenuMapper;
import com.norredex.seacon.backend.system.mapstruct.AppMenuConverter;
import com.norredex.seacon.backend.system.model.dto.AppMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppMenuEntity;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.vo.AppAssignMenuVo;
import com.norredex.seacon.backend.system.model.vo.AppMenuVo;
import com.norredex.seacon.backend.system.model.vo.AppUserVo;
import com.norredex.seacon.backend.system.model.vo.TreeObj;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AppMenuService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppMenuServiceImpl extends ServiceImpl<AppMenuMapper, AppMenuEntity> implements AppMenuService {

    private final static Logger log = LoggerFactory.getLogger(AppMenuServiceImpl.class);

    @Autowired
    private AppMenuConverter converter;
    @Autowired
    private AppRoleMenuServiceImpl roleMenuService;
    @Autowired
    private UserService userService;
    @Autowired
    private RoleService roleService;

    @Override
    public AppMenuVo getById(Long id) {
        // A null id is rejected with DataException instead of being passed to selectById.
        if(id == null) {
            throw new DataException("Bad request!");
        }
        AppMenuEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(AppMenuDto dto) {
        if(dto == null) {
            log.info("AppMenuService save data error, dto:{}", dto);
            throw new DataException("Bad request!");
        }
        AppMenuEntity entity = converter.toEntity(dto);
        // Returns the affected-row count from the mapper insert.
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(AppMenuDto dto) {
        // The update needs the id because updateById matches rows on it, so a DTO without one is
        // logged and rejected.
        if(dto == null || dto.getId() == null) {
            log.info("AppMenuService update data error, dto:{}", dto);
            throw new DataException("Bad request!");
        }
        AppMenuEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if(id == null) {
            throw new DataException("Bad request!");
        }
        // Soft delete: the row is kept, its is-deleted column is set to 1 and the current user id
        // is recorded as updater. The list queries in this class filter on is-deleted 0, so the
        // row drops out of them. An empty string is returned whether or not any row matched.
        LambdaUpdateWrapper<AppMenuEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(BaseEntity::getId, id)
                .set(BaseEntity::getIsDeleted, Integer.valueOf(1))
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId());
        this.update(wrapper);
        return "";
    }

    @Override
    public List<AppMenuVo> getMenuList() {
        LambdaQueryWrapper<AppMenuEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Only status 1, undeleted, type 1 rows are returned, in ascending update-time order, so
        // buttons are left out.
        queryWrapper.eq(AppMenuEntity::getStatus, 1)
                .eq(BaseEntity::getIsDeleted, 0)
                .eq(AppMenuEntity::getMenuType, 1)
                .orderByAsc(BaseEntity::getUpdateTime);
        List<AppMenuEntity> menuList = this.list(queryWrapper);
        return converter.toVO(menuList);
    }

    @Override
    public List<AppMenuVo> getCascade() {

        LambdaQueryWrapper<AppMenuEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Unlike getMenuList, this query does not filter on status, so menus and buttons of any
        // status appear in the tree.
        queryWrapper.eq(BaseEntity::getIsDeleted, 0)
                .orderByAsc(BaseEntity::getUpdateTime);
        List<AppMenuEntity> allList = this.list(queryWrapper);
        if (CollectionUtil.isEmpty(allList)) {
            return Collections.emptyList();
        }
        List<AppMenuVo> allMenus = converter.toVO(allList);

        // build tree structure: menus (type 1) with their buttons (type 2) as children
        List<AppMenuVo> ret = allMenus.stream().filter(it -> it.getMenuType().equals(1)).collect(Collectors.toList());
        List<AppMenuVo> buttonList = allMenus.stream().filter(it -> it.getMenuType().equals(2)).collect(Collectors.toList());

        // Example: buttons 11 and 12 with parent 5 give {5: [11, 12]}, so menu 5 gets both as
        // children. A button whose parent is not a type 1 row in this list is never attached, and
        // a null parent id makes groupingBy throw.
        Map<Long, List<AppMenuVo>> menuMap = buttonList.stream().collect(Collectors.groupingBy(AppMenuVo::getParentId));

        for (AppMenuVo vo:ret) {
            // Menus without buttons keep whatever childButtons the converter produced.
            if (menuMap.containsKey(vo.getId())) {
                vo.setChildButtons(menuMap.get(vo.getId()));
            }
        }

        return ret;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void assignMenu(Long roleId, List<Long> menuIds) {
        // An empty menu list is rejected, so this method cannot clear all of a role's menus.
        if (roleId == null || CollectionUtil.isEmpty(menuIds)) {
            throw new DataException("Bad Request!");
        }
        // remove all menus according to roleId
        roleMenuService.removeByRoleId(roleId);

        // Each menu id becomes one link row built from null, the role id and the menu id.
        // Duplicate ids in the input give duplicate rows.
        List<AppRoleMenuEntity> menuList = menuIds.stream().map(id -> new AppRoleMenuEntity(null, roleId, id)).collect(Collectors.toList());

        roleMenuService.saveBatch(menuList);
    }

    @Override
    public AppAssignMenuVo getAssignedMenus(Long roleId) {
        if (roleId == null) {
            throw new DataException("Bad Request!");
        }

        AppAssignMenuVo ret = new AppAssignMenuVo();

        // Throws when there are no undeleted menu rows at all, instead of returning an empty tree.
        List<AppMenuVo> menus = getCascade();
        if (CollectionUtil.isEmpty(menus)) {
            throw new DataException("No any menu found!");
        }
        ret.setAllMenus(convertToTree(menus));

        // The assigned ids are the raw menu ids linked to the role, which can include button ids,
        // returned next to the full tree.
        ret.setAssignedMenus(roleMenuService.getMenusByRoleId(roleId));
        return ret;
    }

    /**
     * Builds a two-level tree of id and name: each menu becomes a node and its child buttons
     * become leaf children, with no deeper nesting. Null or empty input gives an empty list.
     */
    public List<TreeObj> convertToTree(List<AppMenuVo> menus) {
        if(CollectionUtils.isEmpty(menus)) {
            return Collections.emptyList();
        }

        List<TreeObj> ret = new ArrayList<>();
        for(AppMenuVo menu : menus) {
            TreeObj tree = new TreeObj(menu.getId(), menu.getMenuName());
            if(CollectionUtils.isNotEmpty(menu.getChildButtons())) {
                List<TreeObj> child = menu.getChildButtons().stream().map(but -> new TreeObj(but.getId(), but.getMenuName())).collect(Collectors.toList());
                tree.setChildren(child);
            }
            ret.add(tree);
        }
        return ret;
    }

    @Override
    public AppUserVo getAppUserInfo(String lang) {
        AppUserVo ret = new AppUserVo();
        // The security-context user id is parsed with Long.valueOf, which throws
        // NumberFormatException if it is not numeric.
        UserVo vo = userService.getUserProfile(Long.valueOf(SecurityUtil.getUserId()));

        ret.setAvatar(vo.getAvatar());
        ret.setId(vo.getId());
        ret.setNickname(vo.getNickname());
        ret.setUsername(vo.getUsername());
        ret.setPhone(vo.getPhone());
        // Role names follow the request context language, while menu names below follow the lang
        // argument, so the two can differ.
        if(ContextUtil.isEnglish()) {
            ret.setRole(vo.getRoleNamesEn());
        } else {
            ret.setRole(vo.getRoleNames());
        }
        ret.setEmail(vo.getEmail());

        // Menu ids are gathered across all roles the current user holds, and the set merges a menu
        // linked to several roles into one entry.
        List<RoleEntity> roleList = roleService.getRolesByCodes(SecurityUtil.getUserRoleCodes());
        List<Long> roleIds = roleList.stream().map(it -> it.getId()).collect(Collectors.toList());
        Set<Long> menuIds = roleMenuService.getMenusByRoleIds(roleIds);
        // With no linked menus, permissionList and menuList are left unset on the result.
        if(CollectionUtil.isNotEmpty(menuIds)) {
            LambdaQueryWrapper<AppMenuEntity> menuWrapper = new LambdaQueryWrapper<>();
            menuWrapper.in(BaseEntity::getId, menuIds)
                    .eq(AppMenuEntity::getStatus, 1)
                    .eq(BaseEntity::getIsDeleted, 0);
            List<AppMenuEntity> allMenus = this.list(menuWrapper);
            List<String> permissionList = new ArrayList<>();
            List<AppMenuVo> menuList = new ArrayList<>();
            for(AppMenuEntity menu : allMenus) {
                // Type 1 rows become menu entries with code, id and a localized name, and every
                // other type adds only its code to permissionList. "EN" is matched ignoring case,
                // and any other lang value, null included, picks the default name.
                if(menu.getMenuType().equals(1)) {
                    AppMenuVo menuVo = new AppMenuVo();
                    menuVo.setMenuCode(menu.getMenuCode());
                    menuVo.setId(menu.getId());
                    if("EN".equalsIgnoreCase(lang)) {
                        menuVo.setMenuName(menu.getMenuNameEn());
                    } else {
                        menuVo.setMenuName(menu.getMenuName());
                    }
                    menuList.add(menuVo);
                } else {
                    permissionList.add(menu.getMenuCode());
                }
            }
            ret.setPermissionList(permissionList);
            ret.setMenuList(menuList);
        }
        return ret;
    }
}
