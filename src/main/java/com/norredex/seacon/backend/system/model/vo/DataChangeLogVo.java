/*
 * One field-level data change: the table and field touched, old and new values held as strings,
 * the operator, and the method and operation type; entityId is also a string, so ids of any type
 * fit, and operateTime is written to second precision.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 数据变更日志
 */
@Data
public class DataChangeLogVo implements Serializable {

    /**
     * Fixed serialization version, so stored or sent instances stay readable after field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 业务类型 */
    private String businessType;

    /** 描述 */
    private String description;

    /** 英文描述 */
    private String descriptionEn;

    /** 表名 */
    private String tableName;

    /** 字段名 */
    private String fieldName;

    /** 旧值 */
    private String oldValue;

    /** 新值 */
    private String newValue;

    /** 操作人ID */
    private Long operatorId;

    /** 操作人 */
    private String operatorName;

    /** 操作时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime operateTime;

    /** 方法 */
    private String method;

    /** 操作类型 */
    private String methodType;

    /** 业务数据ID */
    private String entityId;
}
