/*
 * Extends BaseService for user notices with a call that marks all notices as read and a paged
 * query of notice views.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.UserNoticeEntity;
import com.norredex.seacon.backend.system.model.query.NoticeQuery;
import com.norredex.seacon.backend.system.model.vo.UserNoticeVo;

/**
 *
 * 系统用户通知表
 *
 */
public interface UserNoticeService extends BaseService<UserNoticeEntity> {

    /**
     * Takes no user argument, so whose notices it marks cannot come from its parameters.
     */
    boolean readAll();

    /**
     * The page object is passed separately from the query filters.
     */
    IPage<UserNoticeVo> getMyNoticePage(Page<UserNoticeVo> page, NoticeQuery query);
}
