/*
 * Outcome of running one SQL statement. It echoes the statement and a success flag. `affectedRows`
 * holds a row count, and `rows` holds result rows as column-name-to-value maps. On failure,
 * `message` carries the error text.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 单条SQL执行结果
 */
@Data
public class SqlResult implements Serializable {

    /**
     * The serial version is fixed at 1 explicitly.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** SQL语句 */
    private String sql;

    /** 是否成功 */
    private Boolean success;

    /** 影响行数 */
    private Integer affectedRows;

    /** 查询结果 */
    private List<Map<String, Object>> rows;

    /** 信息（出错时为异常信息） */
    private String message;
}
