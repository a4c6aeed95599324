package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 稽核项角色权限
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_audit_role")
public class AuditRoleEntity extends BaseEntity {

    /** 稽核类型ID */
    private Long auditId;

    /** 角色ID */
    private Long roleId;

    /** 权限 */
    private String permission;
}
