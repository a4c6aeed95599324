package com.norredex.common.core.exception;

import java.io.Serial;

/**
 * A business rule failed; the message says which and is shown to the caller.
 */
public class BusinessException extends RuntimeException {

    @Serial
    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
