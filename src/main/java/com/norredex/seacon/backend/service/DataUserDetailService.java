/*
 * Loads a user for Spring Security login by username, turns the user's role names into
 * authorities, and decides whether the account is enabled. A user with the ROOT or ADMIN role
 * skips the ship check. Any other user must have role type "2" and be linked to the ship whose id
 * comes from the ship.code property. A status of 0 disables any user. Only enabled users also get
 * their company, department and doc ids, as strings, on the returned DataUser.
 */
package com.norredex.seacon.backend.service;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.norredex.common.core.constant.DataUser;
import com.norredex.seacon.backend.system.model.vo.UserInfo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class DataUserDetailService implements UserDetailsService {
    private static final Logger log = LoggerFactory.getLogger(DataUserDetailService.class);

    @Autowired
    private UserService userService;

    @Autowired
    private UserVesselRolesService vesselRolesService;

    /**
     * Parsed with Long.valueOf only in the ship-check branch, so a non-numeric value makes that
     * branch throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 实现根据username获取相关信息
     */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // A null user and a user without a UserVo both end in UsernameNotFoundException, so this
        // method never returns null.
        UserInfo user = userService.getUserByUsername(username);
        if (user == null || user.getUserVo() == null) {
            throw new UsernameNotFoundException(StrUtil.format("{} 用户不存在", username));
        }
        // Roles are collected into a set, so duplicate role names give one authority each; a role
        // "ADMIN" becomes "ROLE_ADMIN".
        UserVo userVo = user.getUserVo();
        // 设置角色
        Collection<? extends GrantedAuthority> authorities = userVo.getRoles()
                .stream().map(s -> new SimpleGrantedAuthority("ROLE_" + s)).collect(Collectors.toSet());
        // Starts enabled; each check below can only switch it to disabled, never back.
        boolean isDisable = false;
        Set<String> roleTypeSet = userVo.getRoleTypes();
        // 如果角色不含有ROOT & ADMIN，并且无2类型角色，则后续不用判断
        if (userVo.getRoles().contains("ROOT") || userVo.getRoles().contains("ADMIN")) {
            // ROOT & ADMIN can skip check
        } else if(!roleTypeSet.contains("2")) {
            isDisable = true;
        } else{
            // With ship.code=12, ships [7, 12] keeps the user enabled and ships [7] disables it.
            List<Long> ships = vesselRolesService.getShipIdByUserId(String.valueOf(userVo.getId()));
            Long shipId = Long.valueOf(shipCode);
            log.info("ships is {}, shipId is {}", JSON.toJSONString(ships), shipId);
            if(!ships.contains(shipId)){
                isDisable = true;
            }
        }
        // Checked after the role branches, so even ROOT and ADMIN users with status 0 are
        // disabled.
        if(userVo.getStatus().equals(0)){
            isDisable = true;
        }
        if (isDisable){
            // Only the first boolean differs from the enabled path below. A disabled user keeps
            // its authorities but gets no company, department or doc id.
            DataUser dataUser = new DataUser(String.valueOf(userVo.getId()), userVo.getNickname(), userVo.getUsername(), userVo.getPassword(), false, true, true, true, authorities);
            log.info("{} is disabled.", userVo.getUsername());
            return dataUser;
        }

        DataUser dataUser = new DataUser(String.valueOf(userVo.getId()), userVo.getNickname(), userVo.getUsername(), userVo.getPassword(), true, true, true, true, authorities);
        // Each id is copied only when non-null, so a missing id leaves the field unset rather than
        // holding the string "null".
        if (userVo.getCompanyId() != null){
            dataUser.setCompanyId(String.valueOf(userVo.getCompanyId()));
        }
        if (userVo.getDeptId() != null){
            dataUser.setDept(String.valueOf(userVo.getDeptId()));
        }
        if (userVo.getDocId() != null){
            dataUser.setDocId(String.valueOf(userVo.getDocId()));
        }
        return dataUser;
    }
}
