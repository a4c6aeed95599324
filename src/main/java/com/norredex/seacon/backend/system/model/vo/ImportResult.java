/*
 * Outcome of a file import: counts and per-file lists sit in separate fields, and nothing in this
 * class keeps total equal to successCount plus failCount.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 文件导入结果
 */
@Data
public class ImportResult implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 文件总数 */
    private Integer total;

    /** 成功数 */
    private Integer successCount;

    /** 失败数 */
    private Integer failCount;

    /** 成功的文件 */
    private List<String> successFiles;

    /** 失败的文件及原因 */
    private List<String> failFiles;
}
