package com.norredex.common.mybatis.config;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

/**
 * Snowflake ids, the same generator MyBatis-Plus uses for ASSIGN_ID keys.
 */
public class IdGenerator {

    private static final IdGenerator INSTANCE = new IdGenerator();

    private IdGenerator() {
    }

    public static IdGenerator getInstance() {
        return INSTANCE;
    }

    /** A new unique 64-bit id. */
    public Long nextId() {
        return IdWorker.getId();
    }
}
