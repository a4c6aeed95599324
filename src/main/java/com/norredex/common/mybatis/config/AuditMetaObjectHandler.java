package com.norredex.common.mybatis.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.norredex.common.core.utils.SecurityUtil;
import org.apache.ibatis.reflection.MetaObject;

import java.time.LocalDateTime;

/**
 * Fills the audit columns of the base entities when the code left them empty: on insert
 * createBy, createTime, updateBy, updateTime and isDeleted (0); on update updateBy and
 * updateTime. The user is the signed-in one; with nobody signed in the user columns stay empty.
 */
public class AuditMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        LocalDateTime now = LocalDateTime.now();
        String userId = SecurityUtil.getUserId();
        this.strictInsertFill(metaObject, "createTime", LocalDateTime.class, now);
        this.strictInsertFill(metaObject, "updateTime", LocalDateTime.class, now);
        this.strictInsertFill(metaObject, "isDeleted", Integer.class, 0);
        if (userId != null) {
            this.strictInsertFill(metaObject, "createBy", String.class, userId);
            this.strictInsertFill(metaObject, "updateBy", String.class, userId);
        }
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "updateTime", LocalDateTime.class, LocalDateTime.now());
        String userId = SecurityUtil.getUserId();
        if (userId != null) {
            this.strictUpdateFill(metaObject, "updateBy", String.class, userId);
        }
    }
}
