package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 字典类型
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_dict")
public class DictEntity extends BaseEntity {

    /** 名称 */
    private String name;

    /** 字典编码 */
    private String dictCode;

    /** 状态 */
    private Integer status;
}
