/*
 * Manages the rows that link a user to a ship under a role. Most methods are thin wrappers over
 * MyBatis-Plus list, save and remove calls or over custom mapper queries. Lookups filter by ship,
 * user, role id or role code. The single-value getters take the first matching row and return null
 * when none match. batchUpdate reconciles a ship's stored role 3 and 4 rows with a new list by
 * building a delete list and an add list, then passing them to batchDelete and batchAdd. The ship
 * that getShipsByUserRole returns comes only from configuration.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.UserVesselRolesMapper;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class UserVesselRolesServiceImpl extends BaseServiceImpl<UserVesselRolesMapper, UserVesselRolesEntity> implements UserVesselRolesService {


    /**
     * Injected from ship.code at startup; getShipsByUserRole parses it as a long, so a non-numeric
     * value fails there with NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * This name and the English name below are copied unchanged into the single entry built by
     * getShipsByUserRole.
     */
    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * 根据船舶id查询对应的关系
     *
     * @param shipId
     * @return
     */
    @Override
    public List<UserVesselRolesEntity> getByShipId(Long shipId) {
        // Matches on shipId only, so rows of every role type for the ship are returned.
        return this.list(new LambdaQueryWrapper<UserVesselRolesEntity>().
                eq(UserVesselRolesEntity::getShipId, shipId));
    }

    /**
     * 根据船舶id和角色类型查询对应的关系
     *
     * @param shipId
     * @param types
     * @return
     */
    @Override
    public List<UserVesselRolesEntity> getByShipAndType(Long shipId, Set<Integer> types) {
        return baseMapper.getVesselRolesInfoByShipIdAndRoles(shipId, types);
    }


    /**
     * 批量添加用户跟船舶角色关系
     *
     * @param userVesselRolesEntities
     * @return
     */
    @Override
    public boolean batchAdd(List<UserVesselRolesEntity> userVesselRolesEntities) {
        // MyBatis-Plus saveBatch inserts the entities in batches and reports whether the insert
        // succeeded.
        return this.saveBatch(userVesselRolesEntities);
    }

    /**
     * 批量删除用户船舶关系
     *
     * @param userVesselRolesEntities
     */
    @Override
    public boolean batchDelete(List<UserVesselRolesEntity> userVesselRolesEntities) {
        // Builds one delete per entry, matching userId, shipId, roleId and ifDoc together.
        // Every remove is run even after one returns false; the result is true only if all of them
        // returned true. An empty list returns true.
        return userVesselRolesEntities.stream().map(m -> {
            LambdaQueryWrapper<UserVesselRolesEntity> wrapper = new LambdaQueryWrapper<>();
            wrapper = wrapper.eq(UserVesselRolesEntity::getUserId, m.getUserId())
                    .eq(UserVesselRolesEntity::getShipId, m.getShipId())
                    .eq(UserVesselRolesEntity::getRoleId, m.getRoleId())
                    .eq(UserVesselRolesEntity::isIfDoc, m.isIfDoc());
            return wrapper;
        }).map(m -> this.remove(m)).reduce(true, (a, b) -> a && b);
    }

    /**
     * 根据船舶id批量更新用户船舶关系
     *
     * @param newList
     */
    @Override
    public void batchUpdate(List<UserVesselRolesEntity> newList, Long shipId) {
        // Only stored rows with role 3 or 4 are loaded, so only those rows can end up in the
        // delete list; stored rows of other roles are left alone.
        Set<Integer> roleIdSet = new HashSet<>();
        // 只处理角色3和角色4的关系
        roleIdSet.add(3);
        roleIdSet.add(4);
        // The membership tests below use contains, which relies on the entity's equals. Example:
        // stored {A, B} and new {B, C} give the add list {C} and the delete list {A}, and B is
        // left untouched.
        List<UserVesselRolesEntity> dbList = getByShipAndType(shipId, roleIdSet);
        // 新增的数据
        List<UserVesselRolesEntity> addList = newList.stream().
                filter(x -> !dbList.contains(x)).collect(Collectors.toList());
        // 移除的数据
        List<UserVesselRolesEntity> deleteList = dbList.stream().
                filter(x -> !newList.contains(x)).collect(Collectors.toList());
        // Deletes run before inserts, and each step is skipped when its list is empty.
        if (!deleteList.isEmpty()) {
            this.batchDelete(deleteList);
        }
        if (!addList.isEmpty()) {
            this.batchAdd(addList);
        }
    }

    @Override
    public List<String> getRoleIdsByUserIdAndShipId(String UserId, String shipId) {
        // Selects by both user and ship; each matching row yields one roleId as a string, in the
        // order the query returns them.
        List<UserVesselRolesEntity> rolesEntityList = baseMapper.selectList(new LambdaQueryWrapper<UserVesselRolesEntity>()
                .eq(UserVesselRolesEntity::getUserId, UserId)
                .eq(UserVesselRolesEntity::getShipId, shipId));
        //用stream流的map方法，转换为roleId
        return rolesEntityList.stream().map(e -> e.getRoleId().toString()).collect(Collectors.toList());
    }

    @Override
    public List<String> getRoleCodesByUserIdAndShipId(String UserId, String shipId) {
        // shipId is parsed to a long first, so a null or non-numeric value throws
        // NumberFormatException before the query runs.
        List<UserVesselRolesVo> userVesselRolesVoList = baseMapper.getRoleCodeListByUserIdAndShipId(UserId, Long.parseLong(shipId));
        //用stream流的map方法，转换为roleCode
        return userVesselRolesVoList.stream().map(e -> e.getRoleCode()).collect(Collectors.toList());
    }

    /**
     * 根据用户ID和角色名查询有这个角色的船
     *
     * @param userId
     * @param roleCode
     * @return
     */
    @Override
    public List<UserVesselRolesVo> getRolesByUserIdAndCode(String userId, String roleCode) {
        // A null or empty userId falls back to the user from SecurityUtil, so callers can leave it
        // out to mean the current user.
        if (StringUtil.isEmpty(userId)) {
            userId = SecurityUtil.getUserId();
        }
        return baseMapper.getVesselsRolesInfo(userId, null, roleCode, null);
    }

    /**
     * 根據用户id和角色名查詢船id
     *
     * @param userId
     * @return
     */
    @Override
    public Long getShipIdByUserId(String userId, String roleCode) {
        // Reuses getRolesByUserIdAndCode, so an empty userId here also means the current user;
        // when several ships match, only the first row's ship is returned.
        List<UserVesselRolesVo> userVesselRolesVoList = getRolesByUserIdAndCode(userId, roleCode);
        if (CollectionUtil.isEmpty(userVesselRolesVoList)) {
            return null;
        }
        // 取第一条记录的船id
        return userVesselRolesVoList.get(0).getShipId();
    }

    /**
     * 根據角色名和船id查詢userId
     *
     * @param shipId
     * @return
     */
    @Override
    public Long getUserIdByShipIdAndRoleCode(String shipId, String roleCode) {
        // Only shipId and roleCode are set and the user filter is null; when several users match,
        // only the first row's user is returned.
        List<UserVesselRolesVo> userVesselRolesVoList = baseMapper.getVesselsRolesInfo(null, shipId, roleCode, null);
        if (CollectionUtil.isEmpty(userVesselRolesVoList)) {
            return null;
        }
        // The user id goes through String.valueOf and then Long.parseLong, so it must print as a
        // number; a null id becomes the string null and throws NumberFormatException.
        return Long.parseLong(String.valueOf(userVesselRolesVoList.get(0).getUserId()));
    }

    /**
     * 根據角色id和船id查詢userId
     *
     * @param shipId
     * @return
     */
    @Override
    public Long getUserIdByShipIdAndRoleId(String shipId, String roleId) {
        // Queries the link rows directly by role id and ship id; the first row's userId is
        // returned, or null when no row matches.
        List<UserVesselRolesEntity> rolesEntityList = baseMapper.selectList(new LambdaQueryWrapper<UserVesselRolesEntity>()
                .eq(UserVesselRolesEntity::getRoleId, roleId)
                .eq(UserVesselRolesEntity::getShipId, shipId));
        if (rolesEntityList.isEmpty()) {
            return null;
        }
        return rolesEntityList.get(0).getUserId();
    }

    /**
     * 根据用户代码获取其对应的所有关联船舶id
     *
     * @param userId 用户代码
     * @return 船舶id列表
     */
    @Override
    public List<Long> getShipIdByUserId(String userId) {
        return baseMapper.getShipIdByUserId(userId);
    }

    @Override
    public List<UserVesselRolesVo> getVesselsRolesInfo(Long shipId, Integer roleType) {
        return baseMapper.getVesselRolesInfoByShipId(shipId, roleType);

    }

    /**
     * 返回由配置项指定的本船信息
     *
     * @param
     * @return
     */
    @Override
    public List<ShipBaseInfoEntity> getShipsByUserRole() {
        // A new one-element list is built from the injected fields on each call, so the result
        // never depends on the caller or on stored roles.
        List<ShipBaseInfoEntity> ships = new ArrayList<>();
        ShipBaseInfoEntity infoEntity = new ShipBaseInfoEntity();
        infoEntity.setId(Long.parseLong(shipCode));
        infoEntity.setShipName(shipName);
        infoEntity.setShipNameEn(shipNameEn);
        ships.add(infoEntity);
        return ships;
    }


    @Override
    public void deleteByRoles(List<UserVesselRolesEntity> list) {
        // A null or empty list returns before the mapper is called.
        if (CollectionUtil.isEmpty(list)) {
            return;
        }

        baseMapper.deleteByRoles(list);
    }

    @Override
    public List<UserVesselRolesVo> getVesselUsersByShipId(Long shipId, Integer roleType) {
        return baseMapper.getVesselUsersByShipId(shipId, roleType);
    }
}
