/*
 * Queries and removes user-role links: it counts users per role, lists a user's role ids or role
 * views, resolves vessel roles for a login id, and looks up management codes.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.dto.UserRoleCodeDto;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.vo.UserRoleCodeVo;
import com.norredex.seacon.backend.system.model.vo.UserRoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户角色关联表Mapper
 *
 */
@Mapper
public interface UserRoleMapper extends BaseDao<UserRoleEntity> {

    /**
     * 统计角色下的用户总数
     *
     * @param roleIds 角色ID
     * @return 用户总数
     */
    int countUsersForRole(Long roleIds);

    /**
     * 获取用户拥有的角色ID(s)
     *
     * @param userId 用户ID
     * @return 角色ID(s)
     */
    List<Long> listRoleIdsByUserId(Long userId);

    /**
     * 获取用户拥有的角色实体(s)
     *
     * @param userId 用户ID
     * @return 角色列表
     */
    List<UserRoleVo> listRolesByUserId(Long userId);

    /**
     * Takes the login id as a String and returns every vessel role row. getUserRoleByUserId
     * returns a single row for the same id, so MyBatis fails with a too-many-results error if its
     * mapping yields more than one row.
     */
    List<UserVesselRolesVo> getAllUserRolesByUserId(@Param("userId") String loginId);

    List<UserRoleCodeVo> getManagementByCode(@Param("codes") List<UserRoleCodeDto> managementCodes);

    UserVesselRolesVo getUserRoleByUserId(@Param("userId") String loginId);

    int deleteByUsers(@Param("list") List<Long> userList);
}
