package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 稽核类型与船舶类型关系
 *
 */
@Data
@TableName("sys_audit_ship_category")
public class AuditCategoryEntity {

    /** id */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 船舶类别id */
    private Long shipCategoryId;

    /** 稽核类型id */
    private Long auditTypeId;

    /** 间隔时间 */
    private Integer intervalTime;


}
