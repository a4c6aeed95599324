/*
 * One dictionary entry: a value with Chinese and English labels, sort order, status and a tag
 * style, grouped under its dictCode.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 字典数据
 */
@Data
public class DictDataVo implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 字典编码 */
    private String dictCode;

    /** 标签 */
    private String label;

    /** 值 */
    private String value;

    /** 英文标签 */
    private String labelEn;

    /** 排序 */
    private Integer sort;

    /** 状态 */
    private Integer status;

    /** 标签样式 */
    private String tagType;
}
