package com.norredex.common.core.exception;

import com.norredex.common.core.constant.ResponseEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Turns the library's exceptions that reach a controller into the usual error envelope, with
 * the exception's message for the client.
 */
@RestControllerAdvice
public class CommonExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(CommonExceptionHandler.class);

    @ExceptionHandler(DataException.class)
    public ResponseEntity handleDataException(DataException e) {
        log.warn("data error: {}", e.getMessage());
        return ResponseEntity.error(e.getMessage());
    }

    /** A refused argument (hutool Assert, a duplicate code, a missing row) keeps its message. */
    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity handleIllegalArgument(IllegalArgumentException e) {
        log.warn("bad argument: {}", e.getMessage());
        return ResponseEntity.error(e.getMessage());
    }

    @ExceptionHandler(BusinessException.class)
    public ResponseEntity handleBusinessException(BusinessException e) {
        log.warn("business error: {}", e.getMessage());
        return ResponseEntity.error(e.getMessage());
    }
}
