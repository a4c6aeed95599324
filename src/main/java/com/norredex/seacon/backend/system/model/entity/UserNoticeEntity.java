package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * 用户通知
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_user_notice")
public class UserNoticeEntity extends BaseEntity {

    /** 通知ID */
    private Long noticeId;

    /** 用户ID */
    private Long userId;

    /** 是否已读 */
    private Integer isRead;

    /** 阅读时间 */
    private LocalDateTime readTime;
}
