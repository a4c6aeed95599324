/*
 * Carries the old and new password for a password change request.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 修改密码
 */
@Data
public class PasswordChangeDto implements Serializable {

    /**
     * The serial version is fixed at 1 explicitly.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 原密码 */
    private String oldPassword;

    /** 新密码 */
    private String newPassword;
}
