/*
 * Manages user–role links over BaseService. It saves a user's roles together with ship and flag id
 * lists and checks whether a role has any users. It also offers role lookups by user or role id, a
 * captain check and bulk deletion by user ids.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.UserRoleCodeDto;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.vo.UserRoleCodeVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;

import java.util.List;

/**
 * 用户角色服务接口
 *
 */
public interface UserRoleService extends BaseService<UserRoleEntity> {

    boolean saveUserRoles(Long userId, List<Long> roleIds, List<Long> shipIds, List<Long> flagIds);

    boolean hasAssignedUsers(Long roleId);

    /**
     * User ids arrive as a String here, but as a Long in saveUserRoles and deleteByUsers.
     */
    List<UserVesselRolesVo> getAllUserRolesByUserId(String userId);

    boolean isCaptain(String userId);

    List<UserRoleCodeVo> getManagementByCode(List<UserRoleCodeDto> dto);

    UserVesselRolesVo getUserRoleByUserId(String id);


    void deleteByUsers(List<Long> userIds);

    List<UserRoleEntity> getFromRoleId(String roleId);
}
