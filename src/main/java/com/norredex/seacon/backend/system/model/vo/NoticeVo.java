/*
 * Notice view with content, publish state, type, level and target type; its publish, creation and
 * revocation times are written to second precision, target users are string IDs, and the publisher
 * name and a per-reader isRead flag are filled in beside the stored fields.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 通知公告
 */
@Data
public class NoticeVo implements Serializable {

    /**
     * Fixed serialization version, so serialized notices stay compatible after field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 发布状态 */
    private Integer publishStatus;

    /** 类型 */
    private Integer type;

    /** 级别 */
    private Integer level;

    /** 发布时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime publishTime;

    /** 目标类型 */
    private Integer targetType;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /** 撤回时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime revokeTime;

    /** 目标用户ID */
    private List<String> targetUserIds;

    /** 发布人 */
    private String publisherName;

    /** 是否已读 */
    private Integer isRead;
}
