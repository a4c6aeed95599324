/*
 * Current user's profile for the app, bundled with the role name, button permission codes and the
 * visible menu tree built from AppMenuVo nodes.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * APP当前用户信息
 */
@Data
public class AppUserVo implements Serializable {

    /**
     * Fixed serialization version, kept stable as fields change.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Long id;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 头像 */
    private String avatar;

    /** 电话 */
    private String phone;

    /** 邮箱 */
    private String email;

    /** 角色名称 */
    private String role;

    /** 按钮权限编码 */
    private List<String> permissionList;

    /** 可见菜单 */
    private List<AppMenuVo> menuList;
}
