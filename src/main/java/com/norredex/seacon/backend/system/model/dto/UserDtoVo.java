/*
 * Holds a user's id, username, nickname and a list of role entities as a serializable object, with
 * no methods of its own.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.RoleEntity;

import java.io.Serializable;
import java.util.List;

public class UserDtoVo implements Serializable {

    /**
     * 用户ID
     */
    private String id;
    /**
     * 用户名
     */
    private String username;
    /**
     * 昵称
     */
    private String nickname;

    /**
     * 角色列表
     */
    private List<RoleEntity> roles;
}
