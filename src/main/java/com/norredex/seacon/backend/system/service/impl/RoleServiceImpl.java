/*
 * Manages roles: paging and listing, create or update with a unique-code check, status changes,
 * deletion and the role's menu links. All list queries use buildWrapper, which keeps only rows
 * with isDeleted 0 and orders by sort, then id. Deletion and menu assignment run in transactions
 * that roll back on any exception, and both remove role-menu rows through RoleMenuMapper before
 * writing further. Checks use hutool Assert, which throws IllegalArgumentException with the given
 * message.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.hsqe.constants.DeficiencyApprovalConstant;
import com.norredex.seacon.backend.system.dao.RoleMapper;
import com.norredex.seacon.backend.system.dao.RoleMenuMapper;
import com.norredex.seacon.backend.system.mapstruct.RoleConverter;
import com.norredex.seacon.backend.system.model.dto.RoleDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.RoleMenuEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserRoleService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色 服务实现类
 */
@Service
public class RoleServiceImpl extends BaseServiceImpl<RoleMapper, RoleEntity> implements RoleService {

    @Autowired
    private RoleConverter roleConverter;

    @Autowired
    private RoleMenuMapper roleMenuMapper;

    @Autowired
    private UserRoleService userRoleService;

    @Override
    public IPage<RoleVo> getRolePage(RoleQuery queryParams) {
        // Page number and size come from queryParams, so a null queryParams throws a
        // NullPointerException here; the list methods accept null instead.
        Page<RoleEntity> page = new Page<>(queryParams.getPageNum(), queryParams.getPageSize());
        return roleConverter.toPageVo(this.page(page, buildWrapper(queryParams)));
    }

    /**
     * Enabled roles only, in sort order.
     */
    @Override
    public List<Option<Long>> listRoleOptions() {
        // Only id and name are selected, which is all the converter needs to build the option
        // pairs.
        List<RoleEntity> roles = this.list(new LambdaQueryWrapper<RoleEntity>()
                .eq(RoleEntity::getIsDeleted, 0)
                .eq(RoleEntity::getStatus, 1)
                .select(RoleEntity::getId, RoleEntity::getName)
                .orderByAsc(RoleEntity::getSort));
        return roleConverter.entities2Options(roles);
    }

    /**
     * Inserts when the dto has no id, otherwise updates. Role codes are unique.
     */
    @Override
    public boolean saveRole(RoleDto dto) {
        Long roleId = dto.getId();
        // Counts other live roles with the same code. The ne clause is added only on update, so a
        // role that keeps its own code counts 0. Updating role 5, whose code is already "CAPT",
        // finds no other row and passes; creating a new "CAPT" finds role 5 and fails.
        long count = this.count(new LambdaQueryWrapper<RoleEntity>()
                .eq(RoleEntity::getCode, dto.getCode())
                .eq(RoleEntity::getIsDeleted, 0)
                .ne(roleId != null, RoleEntity::getId, roleId));
        Assert.isTrue(count == 0L, "角色编码已存在");
        RoleEntity entity = roleConverter.toEntity(dto);
        // With no id the entity is inserted; otherwise updateById changes the existing row and
        // returns false when no row has that id.
        if (roleId == null) {
            return this.save(entity);
        }
        return this.updateById(entity);
    }

    @Override
    public RoleVo getRoleForm(Long roleId) {
        if (roleId == null) {
            return null;
        }
        return roleConverter.toVO(this.getById(roleId));
    }

    @Override
    public boolean updateRoleStatus(Long roleId, Integer status) {
        // Returns true only when at least one row changed.
        return this.update(new LambdaUpdateWrapper<RoleEntity>()
                .eq(RoleEntity::getId, roleId)
                .set(RoleEntity::getStatus, status));
    }

    /**
     * A role still assigned to a user cannot be deleted. Deleted roles lose their menu rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteRoles(String ids) {
        Assert.isTrue(StrUtil.isNotBlank(ids), "删除的角色数据为空");
        // The id string is split on commas, each piece is trimmed and empty pieces are skipped, so
        // "1, 2,,3" yields [1, 2, 3]. A non-numeric piece throws NumberFormatException before
        // anything is deleted.
        List<Long> roleIds = Arrays.stream(ids.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        if (roleIds.isEmpty()) {
            return false;
        }
        // Every role is checked before any row is removed, so one missing role or one role with
        // users stops the whole call with nothing deleted.
        for (Long roleId : roleIds) {
            RoleEntity role = this.getById(roleId);
            Assert.notNull(role, "角色不存在");
            Assert.isFalse(userRoleService.hasAssignedUsers(roleId), "角色【{}】已分配用户，请先解除关联后删除", role.getName());
        }
        // The menu links of all listed roles are deleted first, then the roles; the transaction
        // undoes both if removeByIds throws.
        roleMenuMapper.delete(new LambdaQueryWrapper<RoleMenuEntity>().in(RoleMenuEntity::getRoleId, roleIds));
        return this.removeByIds(roleIds);
    }

    @Override
    public List<Long> getRoleMenuIds(Long roleId) {
        if (roleId == null) {
            return Collections.emptyList();
        }
        // Null gives an empty list without a query; otherwise the ids come from the mapper.
        return roleMenuMapper.listMenuIdsByRoleId(roleId);
    }

    /**
     * Replaces the role's menus with the given ones; an empty list clears them.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean assignMenusToRole(Long roleId, List<Long> menuIds) {
        Assert.notNull(roleId, "角色ID不能为空");
        // Deleting the old rows first makes this a full replacement: menus [1, 2] followed by [2,
        // 3] leave [2, 3].
        roleMenuMapper.delete(new LambdaQueryWrapper<RoleMenuEntity>().eq(RoleMenuEntity::getRoleId, roleId));
        if (CollectionUtils.isNotEmpty(menuIds)) {
            // Nulls and repeats are dropped, and each menu is inserted with its own statement, one
            // row per menu.
            menuIds.stream().filter(Objects::nonNull).distinct().forEach(menuId -> {
                RoleMenuEntity roleMenu = new RoleMenuEntity();
                roleMenu.setRoleId(roleId);
                roleMenu.setMenuId(menuId);
                roleMenuMapper.insert(roleMenu);
            });
        }
        // Returns true whenever no exception was thrown, however many rows were written.
        return true;
    }

    @Override
    public Integer getMaximumDataScope(Set<String> roleCodes) {
        if (CollectionUtils.isEmpty(roleCodes)) {
            return null;
        }
        // Empty or null codes return null without a query; otherwise the value comes from the
        // mapper.
        return baseMapper.getMaximumDataScope(roleCodes);
    }

    @Override
    public List<RoleVo> getRoleList(RoleQuery queryParams) {
        // Uses the same wrapper as paging, with no limit; queryRoleInfo below returns the same
        // list.
        return roleConverter.toVO(this.list(buildWrapper(queryParams)));
    }

    @Override
    public List<RoleEntity> getRolesByCodes(Set<String> roleCodes) {
        if (CollectionUtils.isEmpty(roleCodes)) {
            return Collections.emptyList();
        }
        // Only live roles are returned, and codes with no match are simply absent.
        return this.list(new LambdaQueryWrapper<RoleEntity>()
                .in(RoleEntity::getCode, roleCodes)
                .eq(RoleEntity::getIsDeleted, 0));
    }

    @Override
    public RoleVo getRoleByCode(String roleCode) {
        if (StrUtil.isBlank(roleCode)) {
            return null;
        }
        // When several live rows share the code, the one with the lowest id is returned.
        List<RoleEntity> roles = this.list(new LambdaQueryWrapper<RoleEntity>()
                .eq(RoleEntity::getCode, roleCode)
                .eq(RoleEntity::getIsDeleted, 0)
                .orderByAsc(RoleEntity::getId));
        return roles.isEmpty() ? null : roleConverter.toVO(roles.get(0));
    }

    /**
     * Deficiencies are approved by the captain and the marine and technical superintendents.
     */
    @Override
    public List<RoleEntity> getDeficiencyApproveRole() {
        // The three role codes come from DeficiencyApprovalConstant, and the results follow the
        // roles' sort order.
        return this.list(new LambdaQueryWrapper<RoleEntity>()
                .in(RoleEntity::getCode, DeficiencyApprovalConstant.MASTER_ID,
                        DeficiencyApprovalConstant.MARIN_ID, DeficiencyApprovalConstant.TECH_ID)
                .eq(RoleEntity::getIsDeleted, 0)
                .orderByAsc(RoleEntity::getSort));
    }

    @Override
    public List<RoleVo> queryRoleInfo(RoleQuery queryParams) {
        return roleConverter.toVO(this.list(buildWrapper(queryParams)));
    }

    /**
     * keywords match name, English name or code in part; the other fields match exactly. An
     * empty ids or codes list matches nothing.
     */
    private LambdaQueryWrapper<RoleEntity> buildWrapper(RoleQuery query) {
        LambdaQueryWrapper<RoleEntity> wrapper = new LambdaQueryWrapper<RoleEntity>()
                .eq(RoleEntity::getIsDeleted, 0);
        if (query != null) {
            String keywords = query.getKeywords();
            // Wrapping the three ORs in and(...) keeps them inside parentheses, so a keyword match
            // cannot bypass the isDeleted filter or the other filters.
            wrapper.and(StrUtil.isNotBlank(keywords), w -> w.like(RoleEntity::getName, keywords)
                            .or().like(RoleEntity::getNameEn, keywords)
                            .or().like(RoleEntity::getCode, keywords))
                    .eq(query.getRoleId() != null, RoleEntity::getId, query.getRoleId())
                    .eq(StrUtil.isNotBlank(query.getCode()), RoleEntity::getCode, query.getCode())
                    .eq(query.getRoleType() != null, RoleEntity::getRoleType, query.getRoleType())
                    .eq(query.getStatus() != null, RoleEntity::getStatus, query.getStatus());
            // A null list adds no filter. An empty list adds the always-false 1 = 0, so asking for
            // no ids returns no roles rather than all of them.
            if (query.getIds() != null) {
                if (query.getIds().isEmpty()) {
                    wrapper.apply("1 = 0");
                } else {
                    wrapper.in(RoleEntity::getId, query.getIds());
                }
            }
            if (query.getCodes() != null) {
                if (query.getCodes().isEmpty()) {
                    wrapper.apply("1 = 0");
                } else {
                    wrapper.in(RoleEntity::getCode, query.getCodes());
                }
            }
        }
        // Sorting by sort with id as the tie-breaker gives paging a fixed order.
        wrapper.orderByAsc(RoleEntity::getSort).orderByAsc(RoleEntity::getId);
        return wrapper;
    }
}
