/*
 * Provides the user-account service: it reads and writes the user table through the inherited
 * MyBatis-Plus base mapper, and it attaches role data through the user-role mapper and service. It
 * revokes OAuth2 tokens through the injected TokenStore, and reads user details back out of a
 * stored token. Create and update are transactional and write the user row before its role links,
 * so a failure in either rolls back both. A profile change that carries a signature URL also sends
 * a "signatureUpdate" message through SendUtil once the row is updated. Password changes end by
 * revoking the token of the current request.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.UserMapper;
import com.norredex.seacon.backend.system.dao.UserRoleMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.mapstruct.UserConverter;
import com.norredex.seacon.backend.system.model.dto.PasswordChangeDto;
import com.norredex.seacon.backend.system.model.dto.UserDto;
import com.norredex.seacon.backend.system.model.dto.UserDtoVo;
import com.norredex.seacon.backend.system.model.dto.UserExportDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.query.UserQuery;
import com.norredex.seacon.backend.system.model.vo.PermissionVo;
import com.norredex.seacon.backend.system.model.vo.UserInfo;
import com.norredex.seacon.backend.system.model.vo.UserRoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.RoleMenuService;
import com.norredex.seacon.backend.system.service.UserRoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.DataUserAuthenticationConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.security.oauth2.common.OAuth2RefreshToken;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.token.DefaultAccessTokenConverter;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.UserAuthenticationConverter;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose collaborators are all field-injected; besides them, the only state it
 * holds is the configured default password.
 */
@Slf4j
@Service
public class UserServiceImpl extends BaseServiceImpl<UserMapper, UserEntity> implements UserService {

    @Autowired
    private UserConverter userConverter;

    @Autowired
    private RoleMenuService roleMenuService;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private TokenStore tokenStore;
    @Autowired
    private UserRoleMapper userRoleMapper;
    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private PhotoMessageService photoMessageService;

    /**
     * Plain-text initial password from configuration; saveUser encodes it on every call, so every
     * user it creates starts with the same password.
     */
    @Value("${user.default-password}")
    private String defaultPassword;

    /**
     * delete the access token and its refresh token
     *
     * @param token access token value
     */
    @Override
    public void logout(String token) {
        // readAccessToken yields null for an unknown value, so logging out with an expired or
        // bogus token does nothing.
        OAuth2AccessToken accessToken = tokenStore.readAccessToken(token);
        if (accessToken == null || StrUtil.isBlank(accessToken.getValue())) {
            return;
        }
        tokenStore.removeAccessToken(accessToken);
        // The refresh token is read from the access token object fetched above, so it can still be
        // removed after the access token is gone from the store.
        OAuth2RefreshToken refreshToken = accessToken.getRefreshToken();
        tokenStore.removeRefreshToken(refreshToken);
    }

    @Override
    public UserVo getUserFromAk(String accessToken) {
        // Both the authentication and the token object are needed, because convertAccessToken
        // merges token data with user details from the authentication.
        OAuth2Authentication authentication = tokenStore.readAuthentication(accessToken);
        OAuth2AccessToken token = tokenStore.readAccessToken(accessToken);
        if ((null != authentication) && (null != token)) {
            DefaultAccessTokenConverter accessTokenConverter = new DefaultAccessTokenConverter();
            // The custom user converter decides which user keys go into the map; the casts below
            // throw ClassCastException if "id" is not stored as a Long or the names are not
            // Strings.
            UserAuthenticationConverter userTokenConverter = new DataUserAuthenticationConverter();
            accessTokenConverter.setUserTokenConverter(userTokenConverter);
            Map<String, ?> map = accessTokenConverter.convertAccessToken(token, authentication);
            UserVo user = new UserVo();
            user.setId((Long) map.get("id"));
            user.setNickname((String) map.get("nickname"));
            user.setUsername((String) map.get("username"));
            return user;
        } else {
            log.error("getUserFromAk got invalid ak");
        }

        // Reached only when the store has no authentication or no token for the value; callers get
        // null instead of an exception.
        return null;
    }

    /**
     * 根据用户名获取用户信息
     */
    @Override
    public UserInfo getUserByUsername(String username) {
        // A null or empty username returns null rather than a UserInfo with no user.
        if (StringUtils.isEmpty(username)) {
            return null;
        }

        UserInfo userInfo = new UserInfo();
        UserVo userVo = baseMapper.getUserAuthInfo(username);
        userInfo.setUserVo(userVo);
        return userInfo;
    }

    /**
     * 获取当前登录用户信息
     */
    @Override
    public UserVo getCurrentUserInfo() {
        String username = SecurityUtil.getUserName();
        // 获取用户基本信息
        UserEntity user = this.getOne(new LambdaQueryWrapper<UserEntity>()
                .eq(UserEntity::getUsername, username)
                .select(
                        UserEntity::getId,
                        UserEntity::getUsername,
                        UserEntity::getNickname,
                        UserEntity::getNicknameEn,
                        UserEntity::getAvatar
                )
        );
        UserVo userInfoVO = userConverter.toVO(user);
        // 获取角色集合
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        userInfoVO.setRoles(roles);
        // 获取权限集合
        if (CollectionUtil.isNotEmpty(roles)) {
            Set<PermissionVo> perms = roleMenuService.getRolePermsFormCache(roles);
            userInfoVO.setPerms(perms);
        }

        return userInfoVO;
    }

    /**
     * 获取用户分页列表
     *
     * @param queryParams 查询参数
     * @return {@link IPage<UserVo>} 用户分页列表
     */
    @Override
    public IPage<UserVo> getUserPage(UserQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        // The Page carries the paging numbers into the mapper query, and the same object is
        // returned holding the records and total.
        Page<UserVo> page = new Page<>(pageNum, pageSize);
        return baseMapper.getUserPage(page, queryParams);
    }

    /**
     * 获取用户表单详情
     *
     * @param userId 用户ID
     * @return {@link UserVo} 用户表单实体
     */
    @Override
    public UserVo getUserFormData(Long userId) {
        UserEntity entity = baseMapper.getUserFormData(userId);
        UserVo userVo = userConverter.toVO(entity);
        List<UserRoleVo> userRoleVoList = this.userRoleMapper.listRolesByUserId(userId);
        if (CollectionUtil.isNotEmpty(userRoleVoList)) {
            // Groups role ids by role type; for rows (type "3", 5), (type "3", 7), (type "2", 9)
            // the map is {"3": [5, 7], "2": [9]}, so roleIds becomes [5, 7] and shipRoleIds [9].
            Map<String, List<Long>> userRoleMap = userRoleVoList.stream()
                    .collect(Collectors.groupingBy(
                            UserRoleVo::getRoleType,
                            Collectors.mapping(UserRoleVo::getRoleId, Collectors.toList()))
                    );
            // Collectors.groupingBy throws NullPointerException on a null key, so every row must
            // have a role type; unknown types are dropped by the default branch.
            userRoleMap.forEach((roleType, roleIds) -> {
                switch (roleType) {
                    case "2" -> userVo.setShipRoleIds(roleIds);
                    case "3" -> userVo.setRoleIds(roleIds);
                    case "4" -> userVo.setDocRoleIds(roleIds);
                    default -> {
                        // 忽略未知角色类型
                    }
                }
            });
        }
        return userVo;
    }

    /**
     * 添加用户
     *
     * @param userForm 用户表单
     * @return 是否添加成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveUser(UserDto userForm) {
        String username = userForm.getUsername();
        // Any existing row with the same username fails the Assert, which throws and rolls the
        // transaction back before anything is written.
        long count = this.count(new LambdaQueryWrapper<UserEntity>().eq(UserEntity::getUsername, username));
        Assert.isTrue(count == 0L, "用户名已存在");
        UserEntity entity = userConverter.toEntity(userForm);
        // 设置默认密码（配置项 user.default-password）
        String defaultEncryptPwd = passwordEncoder.encode(defaultPassword);
        entity.setPassword(defaultEncryptPwd);

        entity.setSource(1);
        // MyBatis-Plus fills the generated id into the entity on insert, and the role save below
        // relies on it.
        boolean result = this.save(entity);
        // Roles are saved only when the insert succeeds, inside the same transaction, so a
        // role-save failure also undoes the user row.
        if (result) {
            // 保存用户角色
            userRoleService.saveUserRoles(entity.getId(), userForm.getRoleIds(), userForm.getDocRoleIds(), userForm.getShipRoleIds());
        }
        return result;
    }

    /**
     * 修改用户
     *
     * @param userId   用户ID
     * @param userForm 用户表单
     * @return 是否修改成功
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateUser(Long userId, UserDto userForm) {
        String username = userForm.getUsername();
        // Excluding the user's own id lets the user keep their current username while still
        // blocking a name held by someone else.
        long count = this.count(new LambdaQueryWrapper<UserEntity>()
                .eq(UserEntity::getUsername, username)
                .ne(UserEntity::getId, userId)
        );
        Assert.isTrue(count == 0L, "用户名已存在");
        UserEntity entity = userConverter.toEntity(userForm);
        // The path id overrides any id carried in the form, so the form cannot redirect the update
        // to another row.
        entity.setId(userId);

        boolean result = this.updateById(entity);
        if (result) {
            // 保存用户角色
            userRoleService.saveUserRoles(entity.getId(), userForm.getRoleIds(), userForm.getDocRoleIds(), userForm.getShipRoleIds());
        }
        return result;
    }

    /**
     * 删除用户
     *
     * @param idsStr 用户ID，多个以英文逗号(,)分割
     * @return 是否删除成功
     */
    @Override
    public boolean deleteUsers(String idsStr) {
        // A null or blank string fails here before parsing.
        Assert.isTrue(StrUtil.isNotBlank(idsStr), "删除的用户数据为空");
        // 逻辑删除
        List<Long> ids = Arrays.stream(idsStr.split(",")).map(Long::parseLong).collect(Collectors.toList());
        // Soft delete: rows keep existing with isDeleted set to 1 and updateBy set to the caller,
        // in a single UPDATE with an IN list.
        return this.update(new LambdaUpdateWrapper<UserEntity>()
                .in(UserEntity::getId, ids)
                .set(UserEntity::getIsDeleted, 1)
                .set(UserEntity::getUpdateBy, SecurityUtil.getUserId()));
    }

    @Override
    public List<UserExportDto> listExportUsers(UserQuery queryParams) {
        return this.baseMapper.listExportUsers(queryParams);
    }

    @Override
    public UserVo getUserProfile(Long userId) {
        UserVo ret = baseMapper.getUserProfile(userId);
        // For English requests the English role names replace the default ones; a null profile is
        // returned unchanged.
        if (ret != null && ContextUtil.isEnglish()) {
            ret.setRoleNames(ret.getRoleNamesEn());
        }
        return ret;
    }

    @Override
    public boolean updateUserProfile(UserDto formData) {
        // The id always comes from the security context, so callers can only edit their own
        // profile, whatever id the form holds.
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        UserEntity entity = userConverter.toEntity(formData);
        entity.setId(userId);
        this.updateById(entity);
        // A message is sent only when a signature URL was submitted and a photo record exists for
        // it; the method returns true regardless of the update result.
        if (StringUtils.isNotEmpty(entity.getSignUrl())) {
            //根据signUrl查询photoMessage，查到后发送签名更新消息
            String urlPath = getUrlPath(entity.getSignUrl());
            log.info("updateUserProfile urlPath is {}", urlPath);
            if (StringUtils.isNotEmpty(urlPath)) {
                // updateBy is set after the database update, so only the outgoing message payload
                // carries it.
                entity.setUpdateBy(SecurityUtil.getUserId());
                DataTransDto dataTransDto = new DataTransDto();
                dataTransDto.setCode("signatureUpdate");
                dataTransDto.setTargetList(Collections.singletonList("base"));
                // The business id joins the user id and a random UUID, e.g. "42_" followed by the
                // UUID, so repeated updates by one user get distinct ids.
                dataTransDto.setBsId(entity.getId() + "_" + UUID.fastUUID());
                dataTransDto.setData(entity);
                dataTransDto.getPicCodes().add(urlPath);
                this.sendUtil.sendMsg(dataTransDto);
            }
        }
        return true;
    }

    @Override
    public boolean changePassword(Long userId, PasswordChangeDto data) {
        // Each failure path logs a localized message and returns false instead of throwing.
        UserEntity user = this.getById(userId);
        if (user == null) {
            log.error(MessageUtil.getMessage("user.not.found"));
            return false;
        }
        String oldPassword = data.getOldPassword();
        if (!passwordEncoder.matches(oldPassword, user.getPassword())) {
            log.error(MessageUtil.getMessage("sys.password.wrong"));
            return false;
        }
        // The new password is checked against the stored hash, so reusing the current password is
        // refused.
        if (passwordEncoder.matches(data.getNewPassword(), user.getPassword())) {
            log.error(MessageUtil.getMessage("sys.password.same"));
            return false;
        }
        String newPassword = data.getNewPassword();
        boolean result = this.update(new LambdaUpdateWrapper<UserEntity>()
                .eq(UserEntity::getId, userId)
                .set(UserEntity::getPassword, passwordEncoder.encode(newPassword)));
        // After a successful change the token of the current request is revoked, forcing a fresh
        // login; the token comes from the request, not from the userId argument.
        if (result) {
            String token = SecurityUtil.getTokenFromRequest();
            if (StrUtil.isNotBlank(token)) {
                this.logout(token);
            }
        }
        return result;
    }

    @Override
    public boolean resetPassword(Long userId, String password) {
        // Unlike changePassword this needs no old password and revokes no tokens; the given
        // password is encoded before storing.
        return this.update(new LambdaUpdateWrapper<UserEntity>()
                .eq(UserEntity::getId, userId)
                .set(UserEntity::getPassword, passwordEncoder.encode(password)));
    }

    @Override
    public List<Option<String>> listUserOptions() {
        List<UserVo> list = baseMapper.getOptions();
        if (CollectionUtil.isNotEmpty(list)) {
            // Users with no role codes, or whose codes contain ADMIN or ROOT, are left out; each
            // remaining user becomes an option built from its id as a string, nickname, an empty
            // string and English nickname.
            return list.stream().filter(user -> user.getRoleCodes() != null
                            && !user.getRoleCodes().contains("ADMIN") &&
                            !user.getRoleCodes().contains("ROOT"))
                    .map(user -> new Option<>(user.getId().toString(), user.getNickname(), "", user.getNicknameEn()))
                    .collect(Collectors.toList());
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public UserVo getOne(String id) {
        UserEntity userEntity = this.getById(id);
        if (userEntity == null) {
            return null;
        }

        // Role ids of every type are merged into roleIds here, unlike getUserFormData which splits
        // them by role type.
        List<Long> userRoleIds =
                userRoleService.list(new LambdaQueryWrapper<UserRoleEntity>().eq(UserRoleEntity::getUserId, userEntity.getId())).stream().map(UserRoleEntity::getRoleId).collect(
                        Collectors.toList());
        UserVo vo = userConverter.toVO(userEntity);
        vo.setRoleIds(userRoleIds);
        return vo;
    }


    @Override
    public List<UserVo> getByRoleCode(String roleCode, Integer docId) {
        // An empty role code returns an empty list without querying.
        if (StringUtils.isEmpty(roleCode)) {
            return Collections.emptyList();
        }

        return this.baseMapper.getUserByCondition(roleCode, docId);
    }

    @Override
    public List<UserRoleVo> getCompanyUserByRoleCode(String roleCode, Long companyId) {
        if (StringUtils.isEmpty(roleCode)) {
            return Collections.emptyList();
        }

        return this.baseMapper.getCompanyUserByRoleCode(roleCode, companyId);
    }

    @Override
    public List<UserRoleVo> getDocUserByRoleCode(String roleCode, Long docId) {
        if (StringUtils.isEmpty(roleCode)) {
            return Collections.emptyList();
        }

        return this.baseMapper.getDocUserByRoleCode(roleCode, docId);
    }

    @Override
    public List<UserVo> getByIds(Set<Long> ids) {
        // A null or empty set returns early, so selectBatchIds is never called with an empty IN
        // list.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        List<UserEntity> users = this.baseMapper.selectBatchIds(ids);
        return userConverter.toVO(users);
    }

    @Override
    public List<UserDtoVo> getUserAndRoles() {
        return this.baseMapper.getUserAndRoles();
    }

    /*
     * 通过用户id获取用户是否有集装箱或者散货权限
     * 1--集装箱
     * 2--散货
     * 3--有散货权限和集装箱权限
     * 0--集装箱和散货都没有
     * */
    @Override
    public String cargoOrTankByUserId() throws BusinessException {
        // The result follows the list size: empty gives "0", more than one gives "3" whatever the
        // values (["1", "2"] gives "3"), and a single entry is returned as is (["2"] gives "2").
        List<String> cargoTypes = this.baseMapper.cargoOrTankByUserId(SecurityUtil.getUserId());
        if (CollectionUtils.isEmpty(cargoTypes)) {
            return "0";
        }
        if (cargoTypes.size() > 1) {
            return "3";
        }
        return cargoTypes.get(0);
    }

    @Override
    public String cargoOrTankByUserIdRoleCodes() throws BusinessException {
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        // The query uses the caller's role codes and user id; only the first row is used, and no
        // row means a BusinessException.
        List<String> cargoTypes = this.baseMapper.cargoOrTankByUserIdRoleCodes(roleCodes, SecurityUtil.getUserId());
        if (cargoTypes != null && !cargoTypes.isEmpty()) {
            return cargoTypes.get(0);
        }
        throw new BusinessException("No management permission");
    }

    /**
     * @param firstUserId  first user id
     * @param secondUserId second user id
     * @return whether both users exist and have the same user type
     */
    @Override
    public boolean checkUsersSameEnd(Long firstUserId, Long secondUserId) {
        log.info("checkUsersSameEnd receive param: firstUserId : {}  secondUserId: {} ", firstUserId, secondUserId);
        // Both users are loaded the same way as getUserFormData; false is returned when either is
        // missing or their user types differ.
        UserEntity firstUserEntity = this.baseMapper.getUserFormData(firstUserId);
        UserEntity secondUserEntity = this.baseMapper.getUserFormData(secondUserId);
        if (firstUserEntity != null && secondUserEntity != null) {
            if (firstUserEntity.getUserType().equals(secondUserEntity.getUserType())) {
                return true;
            }
        }


        return false;
    }

    /**
     * @param urlStr signature url
     * @return photo name stored for the url, or empty if none
     */
    private String getUrlPath(String urlStr) {
        // Returns the stored photo name for the URL, or an empty string, which updateUserProfile
        // treats as no photo found.
        PhotoMessageEntity messageEntity = photoMessageService.getByUrl(urlStr);
        if (messageEntity != null) {
            return messageEntity.getPhName();
        }
        return "";
    }
}
