package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 用户表单
 */
@Data
public class UserDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private String id;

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

    /** 角色ID */
    private List<Long> roleIds;

    /** 状态 */
    private String status;

    /** DOC ID */
    private Long docId;

    /** 公司ID */
    private Long companyId;

    /** DOC角色ID */
    private List<Long> docRoleIds;

    /** 船舶角色ID */
    private List<Long> shipRoleIds;

    /** 用户类型 */
    private String userType;

    /** 是否删除 */
    private Integer isDeleted;
}
