/*
 * One row pairing a user with a role inside a company. It gives the user's id, username and
 * nicknames, the role's id and code, and the company's id and name, so no further lookups are
 * needed to display the pairing.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 公司下某角色的用户
 */
@Data
public class SysUserRoleCompanyDto implements Serializable {

    /**
     * The serial version is fixed at 1 regardless of field changes.
     */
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

    /** 角色ID */
    private Long roleId;

    /** 角色编码 */
    private String roleCode;

    /** 公司ID */
    private Long companyId;

    /** 公司名称 */
    private String companyName;
}
