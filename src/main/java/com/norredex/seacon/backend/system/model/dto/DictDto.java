/*
 * Dictionary type form. Its `dictCode` is the key that dictionary entries use to point back to
 * their type.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 字典类型表单
 */
@Data
public class DictDto implements Serializable {

    /**
     * The serial version is fixed at 1 and does not follow field changes.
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
}
