/*
 * Works out which ships, audit types and DOC companies a user may reach, from permission rows read
 * through the permission mapper. Most methods return an empty list without querying when a key
 * argument (user id, ship list or role code) is missing, and turn a null mapper result into an
 * empty list so callers can stream it directly. Lookups for the logged-in user go through
 * permittedShipIds, which reads the current user id from SecurityUtil and collects the ship ids of
 * their permission rows. shipsByIds then loads those ships in one batch query. Role-based lookups
 * use ship ids from the role query, with nulls and duplicates removed.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.DataPermissionMapper;
import com.norredex.seacon.backend.system.dao.DocMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.ShipManageInfoMapper;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 数据权限 服务实现类。A permission row grants a user, through a role, one audit type on
 * one ship with a permission kind (1 view, 2 edit).
 */
@Service
public class DataPermissionServiceImpl implements DataPermissionService {

    /**
     * Source of every permission row, audit type id and role-based ship id used here.
     */
    @Autowired
    private DataPermissionMapper dataPermissionMapper;

    /**
     * Loads ship records for the ship ids collected by the permission lookups.
     */
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;

    /**
     * Links ships to the DOC companies that manage them, read only by getDocsByPermission.
     */
    @Autowired
    private ShipManageInfoMapper shipManageInfoMapper;

    /**
     * Loads DOC company rows once their ids are known.
     */
    @Autowired
    private DocMapper docMapper;

    /**
     * The user's permission rows of kind roleId (1 view, 2 edit).
     */
    @Override
    public List<ShipAuditTypeEntity> getShipAuditType(Integer userId, Integer roleId) {
        if (userId == null) {
            return Collections.emptyList();
        }
        List<ShipAuditTypeEntity> list = dataPermissionMapper.getShipAuditType(userId, roleId);
        // A null mapper result becomes an empty list so callers never need a null check.
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * The user's permission rows (any kind) on the given ships.
     */
    @Override
    public List<ShipAuditTypeEntity> getShipAuditType(Integer userId, List<Long> shipIds) {
        if (CollectionUtils.isEmpty(shipIds)) {
            return Collections.emptyList();
        }
        // The set gives constant-time lookups and ignores repeats: shipIds [3, 3, 8] becomes {3,
        // 8}. Rows of every permission kind pass, so a ship held with both view and edit yields
        // two rows.
        Set<Long> ships = new HashSet<>(shipIds);
        // A null userId needs no check here, since the one-argument overload returns an empty list
        // for it.
        return getShipAuditType(userId).stream()
                .filter(it -> ships.contains(it.getShipId()))
                .collect(Collectors.toList());
    }

    @Override
    public List<ShipAuditTypeEntity> getShipAuditType(Integer userId) {
        if (userId == null) {
            return Collections.emptyList();
        }
        List<ShipAuditTypeEntity> list = dataPermissionMapper.getPermissionByUserId(userId);
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Audit type ids the user holds with permission kind roleId on ship dept.
     */
    @Override
    public List<Long> getAuditType(Integer userId, Integer roleId, Long dept) {
        if (userId == null) {
            return Collections.emptyList();
        }
        List<Long> list = dataPermissionMapper.getAuditType(userId, roleId, dept);
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * Ships on which the current user holds permission kind userId (callers pass 1 for view).
     */
    @Override
    public List<ShipBaseInfoEntity> getShipsByPermission(Integer userId) {
        // Empty when no user is logged in or none of their matching rows names a ship.
        return shipsByIds(permittedShipIds(userId));
    }

    /**
     * DOC companies managing the ships returned by getShipsByPermission with the same argument.
     */
    @Override
    public List<DocEntity> getDocsByPermission(Integer userId) {
        Set<Long> shipIds = permittedShipIds(userId);
        if (shipIds.isEmpty()) {
            return Collections.emptyList();
        }
        // The set merges ships managed by the same company: ships 1 and 2 both under DOC 9 give
        // {9}. Ships with no DOC id are dropped.
        Set<Long> docIds = shipManageInfoMapper.selectList(new LambdaQueryWrapper<ShipManageInfoEntity>()
                        .in(ShipManageInfoEntity::getShipId, shipIds))
                .stream().map(ShipManageInfoEntity::getDocId).filter(Objects::nonNull)
                .collect(Collectors.toSet());
        // Returning early avoids calling selectBatchIds with an empty id collection.
        if (docIds.isEmpty()) {
            return Collections.emptyList();
        }
        return docMapper.selectBatchIds(docIds);
    }

    @Override
    public List<Long> findShipIdsByUserRole(Integer userId, String roleCode) {
        if (StringUtils.isBlank(roleCode)) {
            return Collections.emptyList();
        }
        // userId is passed through as it is, including the null that getShipsByRole sends.
        List<Long> ids = dataPermissionMapper.getShipIdByUserId(userId, roleCode);
        // distinct keeps first occurrences in order: [4, null, 4, 6] becomes [4, 6].
        return ids == null ? Collections.emptyList() : ids.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    @Override
    public List<ShipBaseInfoEntity> getShipsByUserRole(Integer userId, String roleCode) {
        return shipsByIds(findShipIdsByUserRole(userId, roleCode));
    }

    /**
     * Ships any user holds through the role.
     */
    @Override
    public List<ShipBaseInfoEntity> getShipsByRole(String roleCode) {
        // A null user id is passed on to the mapper in place of a specific user.
        return shipsByIds(findShipIdsByUserRole(null, roleCode));
    }

    /**
     * Ships on which the user holds permission kind type for the audit type auditTypeCode or any
     * of codes.
     */
    @Override
    public List<Long> queryShipIdsByUserIdAndAuditCode(Long userId, String auditTypeCode, List<String> codes, Integer type) {
        if (userId == null) {
            return Collections.emptyList();
        }
        // A ship can come back in several rows, for example once per matching code, hence the
        // distinct below.
        List<ShipAuditTypeEntity> rows = dataPermissionMapper.queryShipIdsByUserIdAndAuditCode(userId, auditTypeCode, codes, type);
        if (rows == null) {
            return Collections.emptyList();
        }
        return rows.stream().map(ShipAuditTypeEntity::getShipId).filter(Objects::nonNull).distinct()
                .collect(Collectors.toList());
    }

    private Set<Long> permittedShipIds(Integer permission) {
        // Integer.valueOf below throws NumberFormatException if this id is not numeric text.
        String currentUser = SecurityUtil.getUserId();
        if (StringUtils.isBlank(currentUser)) {
            return Collections.emptySet();
        }
        // Because permission is an Integer, this call resolves to the overload filtering by
        // permission kind, not the one taking a ship list. The set collapses a ship held for
        // several audit types into one id.
        return getShipAuditType(Integer.valueOf(currentUser), permission).stream()
                .map(ShipAuditTypeEntity::getShipId).filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }

    private List<ShipBaseInfoEntity> shipsByIds(Collection<Long> shipIds) {
        if (CollectionUtils.isEmpty(shipIds)) {
            return Collections.emptyList();
        }
        // All ships are fetched in a single query, whatever the number of ids.
        return shipBaseInfoMapper.selectBatchIds(shipIds);
    }
}
