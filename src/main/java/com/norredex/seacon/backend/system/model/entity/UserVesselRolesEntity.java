package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户船舶角色
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_user_vessel_roles")
public class UserVesselRolesEntity extends BaseEntity {

    /** 用户ID */
    private Long userId;

    /** 船舶ID */
    private Long shipId;

    /** 角色ID */
    private Long roleId;

    /** 公司ID */
    private Long companyId;

    /** 是否DOC角色 */
    private boolean ifDoc;
}
