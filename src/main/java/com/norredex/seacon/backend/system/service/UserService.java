/*
 * Declares user account operations over BaseService. It covers logout and user lookup by access
 * token, current-user and profile reads, and paged and export listings. It also creates, updates
 * and deletes users, changes and resets passwords, and finds users by role, ship or id set.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.PasswordChangeDto;
import com.norredex.seacon.backend.system.model.dto.UserDto;
import com.norredex.seacon.backend.system.model.dto.UserDtoVo;
import com.norredex.seacon.backend.system.model.dto.UserExportDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.query.UserQuery;
import com.norredex.seacon.backend.system.model.vo.UserInfo;
import com.norredex.seacon.backend.system.model.vo.UserRoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;
import java.util.Set;

/**
 * 用户服务接口
 *
 */
public interface UserService extends BaseService<UserEntity> {

    void logout(String accessToken);

    UserVo getUserFromAk(String ak);

    UserInfo getUserByUsername(String username);
    
    UserVo getCurrentUserInfo();
    
    IPage<UserVo> getUserPage(UserQuery queryParams);
    
    UserVo getUserFormData(Long userId);
    
    boolean saveUser(UserDto userDto);
    
    boolean updateUser(Long userId, UserDto userDto);
    
    /**
     * Takes all the ids as one String rather than a list, so the caller must encode them in the
     * form the implementation parses.
     */
    boolean deleteUsers(String ids);

    List<UserExportDto> listExportUsers(UserQuery queryParams);

    UserVo getUserProfile(Long userId);

    boolean updateUserProfile(UserDto userProfileForm);

    boolean changePassword(Long userId, PasswordChangeDto passwordChangeDto);

    boolean resetPassword(Long userId, String password);
    
    List<Option<String>> listUserOptions();

    /**
     * Takes a String id and returns a view object rather than an entity.
     */
    UserVo getOne(String issuerId);

    List<UserVo> getByRoleCode(String roleCode, Integer schema);

    List<UserRoleVo> getCompanyUserByRoleCode(String docCompany, Long shipId);

    List<UserRoleVo> getDocUserByRoleCode(String roleCode, Long shipId);

    /**
     * Takes a Set, so duplicate ids cannot be passed.
     */
    List<UserVo> getByIds(Set<Long> userIds);

    List<UserDtoVo> getUserAndRoles();

    /**
     * Takes no arguments and declares the checked BusinessException, as does
     * cargoOrTankByUserIdRoleCodes.
     */
    String cargoOrTankByUserId() throws BusinessException;

    String cargoOrTankByUserIdRoleCodes() throws BusinessException;


    //检查这两个用户是否属于同一个船端或者岸段的人
    boolean checkUsersSameEnd(Long userIdFrom, Long userId);
}
