/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.norredex.seacon.backend.system.exception;

import java.io.Serial;

/**
 * 导入缺陷代码时找不到对应的备忘录(MOU)
 */
public class MouIdNullException extends Exception {

    @Serial
    private static final long serialVersionUID = 1L;

    public MouIdNullException(String message) {
        super(message);
    }
}
