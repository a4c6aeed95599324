/*
 * Pairs a logged-in user's details with their permission identifiers in one serializable object.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class UserInfo implements Serializable {
    /**
     * Fixed serialization version keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户登录信息
     */
    private UserVo userVo;
    /**
     * 权限标识集合
     */
    private Set<String> perms;
}
