/*
 * Defines the body envelope that controllers return. Despite the name, it is not Spring's HTTP
 * ResponseEntity and sets no HTTP status. ok() gives code 200 with success true. error() gives 500
 * with success false. error(code, message) keeps success false whatever code is passed. Lombok's
 * chained setters return the same object, so calls like ok().setData(x) edit it in place.
 * PageResult reuses the success code and message.
 */
package com.norredex.common.core.constant;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serial;
import java.io.Serializable;

/**
 * The JSON envelope of the REST answers: code (200 on success), success, message and data.
 * Setters return this so calls can be chained: {@code ResponseEntity.ok().setData(x)}.
 */
@Data
@Accessors(chain = true)
public class ResponseEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    public static final int SUCCESS_CODE = 200;
    public static final int ERROR_CODE = 500;
    public static final String SUCCESS_MESSAGE = "Operation successfully!";
    public static final String ERROR_MESSAGE = "Operation failed!";

    private int code;

    private boolean success;

    private String message;

    private Object data;

    /**
     * Kept for JSON deserialization; it leaves code 0, success false and null message and data.
     */
    public ResponseEntity() {
    }

    public ResponseEntity(int code, boolean success, String message, Object data) {
        this.code = code;
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static ResponseEntity ok() {
        return new ResponseEntity(SUCCESS_CODE, true, SUCCESS_MESSAGE, null);
    }

    public static ResponseEntity ok(String message) {
        return new ResponseEntity(SUCCESS_CODE, true, message, null);
    }

    public static ResponseEntity error() {
        return new ResponseEntity(ERROR_CODE, false, ERROR_MESSAGE, null);
    }

    public static ResponseEntity error(String message) {
        return new ResponseEntity(ERROR_CODE, false, message, null);
    }

    /**
     * code is set independently of success, so error(200, "x") still answers success false.
     */
    public static ResponseEntity error(int code, String message) {
        return new ResponseEntity(code, false, message, null);
    }
}
