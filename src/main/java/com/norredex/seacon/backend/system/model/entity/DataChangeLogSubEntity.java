package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 数据变更日志明细（字段级）
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_data_change_log_sub")
public class DataChangeLogSubEntity extends BaseEntity {

    /** 主日志ID */
    private Long mainId;

    /** 字段名 */
    private String fieldName;

    /** 旧值 */
    private String oldValue;

    /** 新值 */
    private String newValue;
}
