package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * 通知公告
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("sys_notice")
public class NoticeEntity extends BaseEntity {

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

    /** 目标用户ID，逗号分隔 */
    private String targetUserIds;

    /** 发布状态 */
    private Integer publishStatus;

    /** 发布人ID */
    private Long publisherId;

    /** 发布时间 */
    private LocalDateTime publishTime;

    /** 撤回时间 */
    private LocalDateTime revokeTime;
}
