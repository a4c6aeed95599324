/*
 * Checked exception for a failed business rule, so callers must catch or declare it; the
 * two-argument form keeps the underlying cause.
 */
package com.norredex.seacon.backend.system.exception;

import java.io.Serial;

/**
 * 业务异常：业务规则不满足或处理失败时抛出，消息会直接返回给调用方
 */
public class BusinessException extends Exception {

    @Serial
    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
