package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 角色类别
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_role_category")
public class RoleCategoryEntity extends BaseEntity {

    /** 角色ID */
    private Long roleId;

    /** 类别 */
    private String category;
}
