/*
 * Declares the links between users, ships and roles over BaseService. Lookups work by ship, by
 * ship and role type, by user and ship, or by user and role code, and the links can be added,
 * updated and deleted in batches. Ids are a Long in some methods and a String in others, so
 * callers must convert them to match each signature.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;

import java.util.List;
import java.util.Set;

public interface UserVesselRolesService extends BaseService<UserVesselRolesEntity> {
    List<UserVesselRolesEntity> getByShipId(Long shipId);

    List<UserVesselRolesEntity> getByShipAndType(Long shipId, Set<Integer> collect);

    boolean batchAdd(List<UserVesselRolesEntity> userVesselRolesEntities);

    /**
     * Returns a boolean, while deleteByRoles takes the same list type and returns nothing.
     */
    boolean batchDelete(List<UserVesselRolesEntity> userVesselRolesEntityList);

    /**
     * The batch is passed together with a single ship id argument.
     */
    void batchUpdate(List<UserVesselRolesEntity> userVesselRolesEntities, Long shipId);

    List<String> getRoleIdsByUserIdAndShipId(String userId, String shipId);

    List<String> getRoleCodesByUserIdAndShipId(String userId, String shipId);

    List<UserVesselRolesVo> getRolesByUserIdAndCode(String userId, String roleCode);

    /**
     * This two-argument overload returns one Long, while getShipIdByUserId(String) returns a list.
     */
    Long getShipIdByUserId(String userId, String roleCode);

    Long getUserIdByShipIdAndRoleCode(String shipId, String roleCode);

    Long getUserIdByShipIdAndRoleId(String shipId, String roleId);

    List<Long> getShipIdByUserId(String userId);

    List<UserVesselRolesVo> getVesselsRolesInfo(Long shipId,Integer roleType);

    /**
     * Takes no arguments and returns ship base entities rather than role records.
     */
    List<ShipBaseInfoEntity> getShipsByUserRole();

    void deleteByRoles(List<UserVesselRolesEntity> userVesselRolesEntityList);

    List<UserVesselRolesVo> getVesselUsersByShipId(Long shipId,Integer roleType);
}
