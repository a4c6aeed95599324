/*
 * Answers a set of role codes with the union of their permissions. It reads Redis first and goes
 * to the database only for roles that are not cached. Cache entries are JSON arrays of
 * PermissionVo written by this method. A role with no permissions is stored as an empty array, so
 * later calls find it in the cache.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.redis.service.RedisService;
import com.norredex.seacon.backend.system.dao.RoleMenuMapper;
import com.norredex.seacon.backend.system.model.entity.RoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.PermissionVo;
import com.norredex.seacon.backend.system.model.vo.RoleMenuVo;
import com.norredex.seacon.backend.system.service.RoleMenuService;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Role-to-menu links; the permissions of each role are cached in Redis under role:perms:{code}.
 */
@Service
public class RoleMenuServiceImpl extends BaseServiceImpl<RoleMenuMapper, RoleMenuEntity> implements RoleMenuService {

    /**
     * The role code is appended to this prefix, as in role:perms:ADMIN.
     */
    private static final String PERMS_KEY = "role:perms:";

    @Autowired
    private RedisService redisService;

    @Override
    public Set<PermissionVo> getRolePermsFormCache(Set<String> roles) {
        // The LinkedHashSet keeps the order in which roles and their permissions are added and
        // drops entries that PermissionVo treats as equal.
        Set<PermissionVo> perms = new LinkedHashSet<>();
        Set<String> missing = new HashSet<>();
        for (String role : roles) {
            Object cached = redisService.get(PERMS_KEY + role);
            if (cached == null) {
                missing.add(role);
            } else {
                // The cached text is parsed back into PermissionVo objects and merged.
                perms.addAll(JSON.parseArray(cached.toString(), PermissionVo.class));
            }
        }
        if (!missing.isEmpty()) {
            // one read of every role's permissions; each role asked for is cached, an empty one too
            List<RoleMenuVo> all = baseDao.getRolePermsList(null);
            for (String role : missing) {
                Set<PermissionVo> rolePerms = new LinkedHashSet<>();
                // Rows are matched by role code, and one role may have several rows; rows whose
                // perms are null are skipped.
                all.stream().filter(vo -> role.equals(vo.getRoleCode()) && vo.getPerms() != null)
                        .forEach(vo -> rolePerms.addAll(vo.getPerms()));
                // The entry is written even when rolePerms is empty, so the next call for this
                // role is answered from Redis.
                redisService.set(PERMS_KEY + role, JSON.toJSONString(rolePerms));
                perms.addAll(rolePerms);
            }
        }
        return perms;
    }
}
