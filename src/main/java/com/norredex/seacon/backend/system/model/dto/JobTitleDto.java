/*
 * Job title form with a name, a code, an `orderNum` for ordering and a Boolean enable flag.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 职务表单
 */
@Data
public class JobTitleDto implements Serializable {

    /**
     * The serial version stays at 1 regardless of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 编码 */
    private String code;

    /** 排序 */
    private Integer orderNum;

    /** 是否启用 */
    private Boolean isEnable;
}
