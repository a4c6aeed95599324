/*
 * Carries SQL text to execute and a flag for running it in a transaction, which is true unless set
 * otherwise.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * SQL执行请求
 */
@Data
public class SqlExecuteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 要执行的SQL内容
     */
    private String sql;


    /**
     * 是否开启事务（默认开启）
     */
    private boolean transactional = true;
}
