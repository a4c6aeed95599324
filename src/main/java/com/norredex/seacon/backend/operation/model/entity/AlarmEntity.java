/*
 * Maps rows of the oper_alarm table through MyBatis-Plus, with Lombok generating accessors,
 * equality and toString.
 */
package com.norredex.seacon.backend.operation.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

@TableName(value = "oper_alarm")
@Data
public class AlarmEntity {
    /**
     * sourceId is the primary key, so each alarm source maps to one row.
     */
    @TableId
    private String sourceId; //告警源ID

    private Long shipId;

    private String alarmTypeCode; //告警类型编码

    private Integer alarmLevel; //告警级别

    private String alarmDes; //告警描述

    private LocalDateTime alarmCreateTime; //告警创建时间

    private Boolean ifRestored; //恢复标识

    private Boolean restoreDel; //删除标识

    private String roleCode;
}
