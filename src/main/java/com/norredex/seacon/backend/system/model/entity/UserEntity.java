package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 用户
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_user")
public class UserEntity extends BaseEntity {

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 英文昵称 */
    private String nicknameEn;

    /** 密码 */
    private String password;

    /** 邮箱 */
    private String email;

    /** 电话 */
    private String phone;

    /** 性别 */
    private Integer gender;

    /** 头像 */
    private String avatar;

    /** 签名图片 */
    private String signUrl;

    /** 部门ID */
    private Long deptId;

    /** 职务ID */
    private Long jobId;

    /** DOC ID */
    private Long docId;

    /** 公司ID */
    private Long companyId;

    /** 状态 */
    private Integer status;

    /** 用户类型 */
    private String userType;

    /** 来源 */
    private Integer source;

    /** 角色ID */
    @TableField(exist = false)
    private List<Long> roleIds;

    /** DOC角色ID */
    @TableField(exist = false)
    private List<Long> docRoleIds;

    /** 船舶角色ID */
    @TableField(exist = false)
    private List<Long> shipRoleIds;

    /** 角色编码，逗号分隔 */
    @TableField(exist = false)
    private String roleCodes;
}
