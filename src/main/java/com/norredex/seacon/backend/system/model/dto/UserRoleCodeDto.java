/*
 * Query condition for finding users by role code, optionally narrowed by company id, DOC id and
 * ship id.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 按角色编码查询管理人员的条件
 */
@Data
public class UserRoleCodeDto implements Serializable {

    /**
     * The serial version is fixed at 1 explicitly.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 角色编码 */
    private String code;

    /** 公司ID */
    private Long companyId;

    /** DOC ID */
    private Long docId;

    /** 船舶ID */
    private Long shipId;
}
