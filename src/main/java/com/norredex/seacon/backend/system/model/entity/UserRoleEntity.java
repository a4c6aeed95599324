/*
 * Maps one sys_user_role row through MyBatis-Plus, linking a user ID to a role ID and storing that
 * role's type beside the link.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 用户角色关联
 */
@Data
@TableName("sys_user_role")
public class UserRoleEntity implements Serializable {

    /**
     * Pinned version, so serialized instances stay readable after field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Long userId;

    /** 角色ID */
    private Long roleId;

    /** 角色类型 */
    private Integer roleType;
}
