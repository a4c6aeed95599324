/*
 * Notice form. It holds the title, content, type, level, target type and publish time. Target
 * users arrive as a list of String ids, which the entity side keeps as one comma-separated string.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 通知公告表单
 */
@Data
public class NoticeDto implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes leave it unchanged.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 类型 */
    private Integer type;

    /** 级别 */
    private Integer level;

    /** 目标类型 */
    private Integer targetType;

    /** 目标用户ID */
    private List<String> targetUserIds;

    /** 发布时间 */
    private LocalDateTime publishTime;
}
