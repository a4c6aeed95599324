/*
 * Job-title view with name, code, order number, a boxed enabled flag that may be null, and
 * creation and update timestamps.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 职务
 */
@Data
public class JobTitleVo implements Serializable {

    /**
     * Fixed serialization version, independent of field changes.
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

    /** 创建时间 */
    private LocalDateTime createTime;

    /** 更新时间 */
    private LocalDateTime updateTime;
}
