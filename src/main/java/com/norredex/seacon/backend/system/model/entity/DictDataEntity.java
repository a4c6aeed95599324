package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 字典数据
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_dict_data")
public class DictDataEntity extends BaseEntity {

    /** 字典编码 */
    private String dictCode;

    /** 值 */
    private String value;

    /** 标签 */
    private String label;

    /** 英文标签 */
    private String labelEn;

    /** 排序 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 标签样式 */
    private String tagType;
}
