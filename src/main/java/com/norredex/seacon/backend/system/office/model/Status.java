/*
 * Lists the callback handling states, each tied to a fixed integer code.
 */
package com.norredex.seacon.backend.system.office.model;

/**
 * 回调处理类型
 */
public enum Status {
    /**
     * 编辑打开状态
     */
    EDITING(1),

    /**
     * 保存状态
     */
    SAVE(2),

    /**
     * 文件有错误
     */
    CORRUPTED(3),

    /**
     * 强制保存
     */
    MUST_FORCE_SAVE(6);

    /**
     * Codes run 1, 2, 3, 6 while ordinals run 0 to 3, so ordinal() cannot replace getCode().
     */
    private int code;

    Status(int codeParam) {
        this.code = codeParam;
    }

    public int getCode() {
        return code;
    }
}
