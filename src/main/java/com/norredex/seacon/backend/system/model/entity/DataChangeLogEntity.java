package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 数据变更日志
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_data_change_log")
public class DataChangeLogEntity extends BaseEntity {

    /** 业务类型 */
    private String businessType;

    /** 业务数据ID */
    private String entityId;

    /** 表名 */
    private String tableName;

    /** 字段名 */
    private String fieldName;

    /** 旧值 */
    private String oldValue;

    /** 新值 */
    private String newValue;

    /** 描述 */
    private String description;

    /** 英文描述 */
    private String descriptionEn;

    /** 操作人ID */
    private Long operatorId;

    /** 操作人 */
    private String operatorName;

    /** 操作时间 */
    private LocalDateTime operateTime;

    /** 方法 */
    private String method;

    /** 操作类型：insert/update/delete */
    private String methodType;

    /** 字段变更明细 */
    @TableField(exist = false)
    private List<DataChangeLogSubEntity> dataChangeLogSubEntities;
}
