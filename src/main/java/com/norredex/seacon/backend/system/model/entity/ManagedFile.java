/*
 * Maps `sys_managed_file` and, unlike the other entities here, does not extend `BaseEntity`. It
 * keeps its own id plus a business code, a value, a ship and an Integer version with an update
 * time.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 受管文件（业务数据）的版本记录：每条业务数据(fileCode + fileValue)在每条船上一条
 */
@Data
@TableName("sys_managed_file")
public class ManagedFile {

    /**
     * `IdType.AUTO` leaves id generation to the database's auto-increment column, so the id is
     * null before insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 业务编码 */
    private String fileCode;

    /** 业务数据值（ID） */
    private String fileValue;

    /** （所属）船 */
    private String shipId;

    /** 版本号 */
    private Integer version;

    /** 更新时间 */
    private LocalDateTime updateTime;
}
