/*
 * Result sent back after a PDF is parsed. It carries a task id, status info, the parsed content
 * and the template code.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * PDF解析结果回传
 */
@Data
public class ReceiveDataDto implements Serializable {

    /**
     * The serial version is fixed at 1. The `task_id` field is snake case, so Lombok produces
     * `getTask_id` and `setTask_id`, and getter-based binding sees the property as `task_id`.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 任务ID */
    private String task_id;

    /** 状态信息 */
    private String info;

    /** 解析内容 */
    private String content;

    /** 模板编码 */
    private String templateCode;
}
