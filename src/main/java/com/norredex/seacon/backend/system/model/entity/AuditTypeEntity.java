package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 稽核类型
 *
 */
@Data
@TableName("sys_audit_type")
@EqualsAndHashCode(callSuper = false)
public class AuditTypeEntity extends BaseEntity  {


    /** 父id */
    private Long parentId;

    /** 稽核内容 */
    private String content;

    /** 稽核组 */
    private String auditGroup;

    /** 稽核编号 */
    private String auditCode;

    /** 稽核内容中文 */
    private String contentCn;

}
