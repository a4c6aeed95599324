/*
 * Carries one notice as one user sees it: id is the per-user record and noticeId the shared
 * notice, with the notice's title, content, type, level and publisher plus this user's read flag
 * and read time. Both timestamps are written by Jackson as yyyy-MM-dd HH:mm:ss text instead of
 * Jackson's default LocalDateTime form.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 用户收到的通知
 */
@Data
public class UserNoticeVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 用户通知ID */
    private Long id;

    /** 通知ID */
    private Long noticeId;

    /** 标题 */
    private String title;

    /** 内容 */
    private String content;

    /** 类型 */
    private Integer type;

    /** 级别 */
    private Integer level;

    /** 发布时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime publishTime;

    /** 发布人 */
    private String publisherName;

    /** 是否已读 */
    private Integer isRead;

    /** 阅读时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime readTime;
}
