/*
 * Carries one user with department, company, DOC and job links, role ids split into general, DOC
 * and ship lists, role codes and names both as comma-separated strings and as sets, and a set of
 * permission objects. Duplicates in perms are judged by PermissionVo's equals and hashCode.
 * createTime is a java.util.Date that Jackson writes as yyyy-MM-dd HH:mm:ss text; with no timezone
 * in @JsonFormat, Jackson formats it in UTC unless the mapper sets another zone.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * 用户
 */
@Data
public class UserVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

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

    /** 状态 */
    private Integer status;

    /** 用户类型 */
    private String userType;

    /** 部门ID */
    private Long deptId;

    /** 部门名称 */
    private String deptName;

    /** 部门英文名称 */
    private String deptNameEn;

    /** 公司ID */
    private Long companyId;

    /** 公司名称 */
    private String companyName;

    /** DOC ID */
    private Long docId;

    /** 职务ID */
    private Long jobId;

    /** 角色ID */
    private List<Long> roleIds;

    /** DOC角色ID */
    private List<Long> docRoleIds;

    /** 船舶角色ID */
    private List<Long> shipRoleIds;

    /** 角色编码，逗号分隔 */
    private String roleCodes;

    /** 角色名称，逗号分隔 */
    private String roleNames;

    /** 角色英文名称，逗号分隔 */
    private String roleNamesEn;

    /** 角色编码集合 */
    private Set<String> roles;

    /** 角色类型集合 */
    private Set<String> roleTypes;

    /** 权限集合 */
    private Set<PermissionVo> perms;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
