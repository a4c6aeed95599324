/*
 * Pairs one user with one role on one ship, carrying the user's names and signature image, the
 * ship's id and name, the role's id, code, names and type, and the company id. ifDoc is a
 * primitive boolean, so it defaults to false and Lombok names its getter isIfDoc.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 用户在船舶上的角色
 */
@Data
public class UserVesselRolesVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 用户ID */
    private Integer userId;

    /** 用户名 */
    private String username;

    /** 昵称 */
    private String nickname;

    /** 英文昵称 */
    private String nicknameEn;

    /** 签名图片 */
    private String signUrl;

    /** 船舶ID */
    private Long shipId;

    /** 船名 */
    private String shipName;

    /** 角色ID */
    private Long roleId;

    /** 角色编码 */
    private String roleCode;

    /** 角色名称 */
    private String roleName;

    /** 角色英文名称 */
    private String roleNameEn;

    /** 角色类型 */
    private Integer roleType;

    /** 公司ID */
    private Integer companyId;

    /** 是否DOC角色 */
    private boolean ifDoc;
}
