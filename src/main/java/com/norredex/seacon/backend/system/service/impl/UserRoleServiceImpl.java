/*
 * Manages the rows that link users to roles. saveUserRoles replaces a user's rows within one
 * transaction and looks each role up through RoleMapper to copy its role type. The other methods
 * guard null or blank input, returning false, null or an empty list or doing nothing before they
 * reach the database, and otherwise hand off to mapper queries. isCaptain builds on
 * getAllUserRolesByUserId.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.RoleMapper;
import com.norredex.seacon.backend.system.dao.UserRoleMapper;
import com.norredex.seacon.backend.system.model.dto.UserRoleCodeDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.vo.UserRoleCodeVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.UserRoleService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户角色服务实现类
 */
@Service
public class UserRoleServiceImpl extends BaseServiceImpl<UserRoleMapper, UserRoleEntity> implements UserRoleService {

    /**
     * 船长角色编码
     */
    private static final String CAPTAIN_ROLE_CODE = "captain";

    @Autowired
    private RoleMapper roleMapper;

    /**
     * Replaces all of the user's role rows with the roles in the three lists (office roles, DOC
     * roles and ship roles as UserServiceImpl passes them). Each row takes its role type from
     * the role itself; ids of unknown roles are skipped.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveUserRoles(Long userId, List<Long> roleIds, List<Long> shipIds, List<Long> flagIds) {
        if (userId == null) {
            return false;
        }
        // The LinkedHashSet drops duplicates across the three lists and keeps first-seen order;
        // e.g. [3, 5], null, [5, 7] gives 3, 5, 7.
        Set<Long> allRoleIds = new LinkedHashSet<>();
        // List.of rejects null elements, which is why each list first passes through nullToEmpty.
        for (List<Long> ids : List.of(nullToEmpty(roleIds), nullToEmpty(shipIds), nullToEmpty(flagIds))) {
            ids.stream().filter(Objects::nonNull).forEach(allRoleIds::add);
        }
        // Removal comes before the empty check, so a call with three empty or null lists clears
        // the user's roles and returns true.
        this.remove(new LambdaQueryWrapper<UserRoleEntity>().eq(UserRoleEntity::getUserId, userId));
        if (allRoleIds.isEmpty()) {
            return true;
        }
        // All roles are read in one batch select. The merge function keeps the first entry if an
        // id comes back twice, where toMap would otherwise throw IllegalStateException.
        Map<Long, RoleEntity> roles = roleMapper.selectBatchIds(allRoleIds).stream()
                .collect(Collectors.toMap(RoleEntity::getId, Function.identity(), (a, b) -> a));
        List<UserRoleEntity> rows = new ArrayList<>();
        for (Long roleId : allRoleIds) {
            RoleEntity role = roles.get(roleId);
            if (role == null) {
                continue;
            }
            UserRoleEntity row = new UserRoleEntity();
            row.setUserId(userId);
            row.setRoleId(roleId);
            row.setRoleType(role.getRoleType());
            rows.add(row);
        }
        // When no id names a known role, nothing is inserted and the call still reports success,
        // with the earlier removal kept.
        return rows.isEmpty() || this.saveBatch(rows);
    }

    private static List<Long> nullToEmpty(List<Long> ids) {
        return ids == null ? Collections.emptyList() : ids;
    }

    @Override
    public boolean hasAssignedUsers(Long roleId) {
        if (roleId == null) {
            return false;
        }
        // A count above 0 means at least one user row references the role.
        return baseMapper.countUsersForRole(roleId) > 0;
    }

    @Override
    public List<UserVesselRolesVo> getAllUserRolesByUserId(String userId) {
        if (StringUtils.isBlank(userId)) {
            return Collections.emptyList();
        }
        return baseMapper.getAllUserRolesByUserId(userId);
    }

    @Override
    public boolean isCaptain(String userId) {
        // A single role row with the captain code suffices; a blank id yields an empty list and so
        // false.
        return getAllUserRolesByUserId(userId).stream()
                .anyMatch(it -> CAPTAIN_ROLE_CODE.equals(it.getRoleCode()));
    }

    @Override
    public List<UserRoleCodeVo> getManagementByCode(List<UserRoleCodeDto> dto) {
        if (CollectionUtils.isEmpty(dto)) {
            return Collections.emptyList();
        }
        return baseMapper.getManagementByCode(dto);
    }

    @Override
    public UserVesselRolesVo getUserRoleByUserId(String id) {
        if (StringUtils.isBlank(id)) {
            return null;
        }
        return baseMapper.getUserRoleByUserId(id);
    }

    @Override
    public void deleteByUsers(List<Long> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            return;
        }
        baseMapper.deleteByUsers(userIds);
    }

    @Override
    public List<UserRoleEntity> getFromRoleId(String roleId) {
        if (StringUtils.isBlank(roleId)) {
            return Collections.emptyList();
        }
        // roleId is trimmed before parsing; a non-numeric value throws NumberFormatException
        // instead of returning an empty list.
        return this.list(new LambdaQueryWrapper<UserRoleEntity>()
                .eq(UserRoleEntity::getRoleId, Long.valueOf(roleId.trim())));
    }
}
