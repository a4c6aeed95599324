package com.norredex.common.core.exception;

import java.io.Serial;

/**
 * The data of a request is wrong or missing (bad parameter, row not found, duplicate).
 */
public class DataException extends RuntimeException {

    @Serial
    private static final long serialVersionUID = 1L;

    public DataException(String message) {
        super(message);
    }

    public DataException(Throwable cause) {
        super(cause);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
