/*
 * Reads user data for authentication, paging, export, profiles, option lists and role-based
 * lookups, mostly as view or export objects rather than entities.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.dto.UserDtoVo;
import com.norredex.seacon.backend.system.model.dto.UserExportDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.query.UserQuery;
import com.norredex.seacon.backend.system.model.vo.UserRoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户表 Mapper 接口
 *
 */
@Mapper
public interface UserMapper extends BaseDao<UserEntity> {

    /**
     * 根据用户名获取认证信息
     *
     * @param username 用户名
     * @return 用户认证信息
     */
    UserVo getUserAuthInfo(String username);

    /**
     * 获取用户分页列表
     *
     * @param page        分页对象
     * @param userPageDTO 查询参数
     * @return 用户分页列表
     */
    IPage<UserVo> getUserPage(Page<UserVo> page, @Param("queryParams") UserQuery userPageDTO);

    /**
     * 获取用户表单详情
     *
     * @param userId 用户ID
     * @return 用户表单详情
     */
    UserEntity getUserFormData(Long userId);


    List<UserExportDto> listExportUsers(@Param("queryParams") UserQuery queryParams);

    UserVo getUserProfile(Long id);

    /**
     * Both parameters are bound by name. Here docId is an Integer, whereas getDocUserByRoleCode
     * takes a Long docId.
     */
    List<UserVo> getUserByCondition(@Param("roleCode") String roleCode,@Param("docId") Integer docId);

    /**
     * Same shape as getDocUserByRoleCode, but filtered by companyId instead of docId, and it
     * returns user-role rows.
     */
    List<UserRoleVo> getCompanyUserByRoleCode(@Param("roleCode") String roleCode,@Param("companyId") Long CompanyId);

    List<UserRoleVo> getDocUserByRoleCode(@Param("roleCode") String roleCode,@Param("docId") Long docId);


    List<UserVo> getOptions();

    List<UserDtoVo> getUserAndRoles();


    /**
     * The user id arrives as a String, unlike the Long ids taken by getUserProfile and
     * getUserFormData.
     */
    List<String> cargoOrTankByUserId(@Param("userId") String loginId);
    /**
     * Adds a set of role codes, bound as "roles", to the same String user id and returns the
     * matching strings.
     */
    List<String> cargoOrTankByUserIdRoleCodes(@Param("roles") Set<String> roles,@Param("userId") String userId);
}
