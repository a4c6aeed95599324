/*
 * Dictionary type view; it can carry its entries as DictDataVo items, so one object holds a type
 * together with its values.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 字典类型
 */
@Data
public class DictVo implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 字典编码 */
    private String dictCode;

    /** 状态 */
    private Integer status;

    /** 字典项 (getAllDictWithData) */
    private List<DictDataVo> dictDataList;
}
