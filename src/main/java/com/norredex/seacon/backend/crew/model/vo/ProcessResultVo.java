/*
 * Result of a processing step, pairing a business id with its moduleCode.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 处理结果
 */
@Data
public class ProcessResultVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 业务ID */
    private Long id;

    /** 模块代码 */
    private String moduleCode;
}
