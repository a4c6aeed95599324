/*
 * Message definition view: it repeats the owning module's ID, name and code beside the message
 * code, type, level, bilingual content and parameters; isCombined is an integer flag for merging
 * messages of one kind.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 消息定义
 */
@Data
public class MsgDefineVo implements Serializable {

    /**
     * Fixed serialization version, so serialized definitions survive field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 模块ID */
    private Long moduleId;

    /** 模块名称 */
    private String moduleName;

    /** 消息类别 */
    private Integer category;

    /** 模块编码 */
    private String moduleCode;

    /** 消息编码 */
    private String messageCode;

    /** 消息类型 */
    private Integer msgType;

    /** 消息级别 */
    private Integer msgLevel;

    /** 内容 */
    private String content;

    /** 英文内容 */
    private String contentEn;

    /** 消息参数 */
    private String params;

    /** 同一类消息合并 */
    private Integer isCombined;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
