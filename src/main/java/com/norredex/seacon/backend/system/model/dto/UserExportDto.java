/*
 * One user row prepared for export. Department, roles, gender and status are already Strings for
 * display, while `UserDto` keeps gender as an Integer and roles as id lists. Role names arrive as
 * a single String.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 用户导出行
 */
@Data
public class UserExportDto implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes do not alter it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 英文昵称 */
    private String nicknameEn;

    /** 部门 */
    private String deptName;

    /** 角色 */
    private String roleNames;

    /** 邮箱 */
    private String email;

    /** 电话 */
    private String phone;

    /** 性别 */
    private String gender;

    /** 状态 */
    private String status;

    /** 创建时间 */
    private LocalDateTime createTime;
}
