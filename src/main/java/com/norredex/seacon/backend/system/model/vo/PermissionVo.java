/*
 * Pairs one menu permission code with the endpoint address it covers.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 角色的一项权限（菜单权限编码）
 */
@Data
public class PermissionVo implements Serializable {

    /**
     * Fixed serialization version.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 权限编码 */
    private String permissionCode;

    /** 接口地址 */
    private String url;
}
