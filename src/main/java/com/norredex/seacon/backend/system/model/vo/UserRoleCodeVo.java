/*
 * Pairs one user, with login name, Chinese and English nicknames and email, with one role's code
 * and Chinese and English names.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 按角色编码查到的管理人员
 */
@Data
public class UserRoleCodeVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Long userId;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 英文昵称 */
    private String nicknameEn;

    /** 角色编码 */
    private String code;

    /** 角色名称 */
    private String roleName;

    /** 角色英文名称 */
    private String roleNameEn;

    /** 邮箱 */
    private String email;
}
