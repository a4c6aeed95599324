/*
 * Form for one dictionary entry. Entries are grouped by `dictCode`, and each pairs a stored value
 * with Chinese and English labels, a sort order, a status and a display tag style.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 字典数据表单
 */
@Data
public class DictDataDto implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes do not alter it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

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
