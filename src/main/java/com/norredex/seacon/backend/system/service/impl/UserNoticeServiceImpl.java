/*
 * Works on the user notice table for whichever user SecurityUtil reports as current. readAll turns
 * that user's unread rows to read with a single update statement. getMyNoticePage pages the same
 * user's notices through a mapper query.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.UserNoticeMapper;
import com.norredex.seacon.backend.system.model.entity.UserNoticeEntity;
import com.norredex.seacon.backend.system.model.query.NoticeQuery;
import com.norredex.seacon.backend.system.model.vo.NoticeVo;
import com.norredex.seacon.backend.system.model.vo.UserNoticeVo;
import com.norredex.seacon.backend.system.service.UserNoticeService;

import java.time.LocalDateTime;

import org.springframework.stereotype.Service;

/**
 * 系统用户通知表 服务实现类。Both methods act for the current user.
 */
@Service
public class UserNoticeServiceImpl extends BaseServiceImpl<UserNoticeMapper, UserNoticeEntity> implements UserNoticeService {

    /**
     * Marks every unread notice of the current user as read now.
     */
    @Override
    public boolean readAll() {
        // Only rows with isRead 0 match, so notices already read keep their earlier readTime.
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        return this.update(new LambdaUpdateWrapper<UserNoticeEntity>()
                .eq(UserNoticeEntity::getUserId, userId)
                .eq(UserNoticeEntity::getIsRead, 0)
                .set(UserNoticeEntity::getIsRead, 1)
                .set(UserNoticeEntity::getReadTime, LocalDateTime.now()));
    }

    /**
     * The query's userId is always the current user, whatever the caller set.
     */
    @Override
    public IPage<UserNoticeVo> getMyNoticePage(Page<UserNoticeVo> page, NoticeQuery query) {
        // A null query is replaced so that the user id can still be set on it.
        NoticeQuery params = query == null ? new NoticeQuery() : query;
        params.setUserId(Long.valueOf(SecurityUtil.getUserId()));
        // A new Page of NoticeVo is built from the caller's current page and size for the mapper
        // call; the result comes from the mapper, and the caller's page object is not filled.
        Page<NoticeVo> noticePage = new Page<>(page.getCurrent(), page.getSize());
        return baseMapper.getMyNoticePage(noticePage, params);
    }
}
