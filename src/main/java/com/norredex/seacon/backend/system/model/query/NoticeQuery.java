/*
 * Notice search filters by partial title and publish status; userId and isRead together describe
 * one recipient's read state beside the inherited parameters.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 通知公告查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 标题（模糊） */
    private String title;

    /** 发布状态 */
    private Integer publishStatus;

    /** 接收用户ID */
    private Long userId;

    /** 是否已读 */
    private Integer isRead;
}
