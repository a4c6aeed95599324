/*
 * Writes message and to-do records and reassigns their receiver through MyBatis-Plus updates.
 * insert fills any missing timestamps before saving. The two transferTasks overloads differ in
 * which rows they touch: one picks rows by id, the other picks every row whose receiver is the
 * unassigned marker.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.MsgRecordMapper;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.service.MsgRecordService;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 消息/待办记录 服务实现类
 */
@Service
public class MsgRecordServiceImpl extends BaseServiceImpl<MsgRecordMapper, MsgRecordEntity> implements MsgRecordService {

    /**
     * Receiver id of to-do tasks that wait for a user to take them over.
     */
    private static final Long UNASSIGNED_RECEIVER = 0L;

    @Override
    public boolean insert(MsgRecordEntity recordEntity) {
        // A null entity returns false without touching the database.
        if (recordEntity == null) {
            return false;
        }
        if (recordEntity.getCreateTime() == null) {
            recordEntity.setCreateTime(LocalDateTime.now());
        }
        // Reusing createTime gives a new record two equal timestamps; when neither was given, both
        // get the same now() value.
        if (recordEntity.getUpdateTime() == null) {
            recordEntity.setUpdateTime(recordEntity.getCreateTime());
        }
        return this.save(recordEntity);
    }

    @Override
    public void transferTasks(List<Long> ids, Long userId) {
        // An empty id list or a missing user does nothing, so no IN clause without values is ever
        // built.
        if (CollectionUtils.isEmpty(ids) || userId == null) {
            return;
        }
        this.update(new LambdaUpdateWrapper<MsgRecordEntity>()
                .in(MsgRecordEntity::getId, ids)
                .set(MsgRecordEntity::getReceiverId, userId)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now()));
    }

    /**
     * Hands every to-do task still waiting with receiver 0 to the given (new) user.
     */
    @Override
    public void transferTasks(Long msgId) {
        if (msgId == null) {
            return;
        }
        // There is no id condition here: every row in the table with receiver 0 gets msgId as its
        // receiver, and updateTime is set to the current time.
        this.update(new LambdaUpdateWrapper<MsgRecordEntity>()
                .eq(MsgRecordEntity::getReceiverId, UNASSIGNED_RECEIVER)
                .set(MsgRecordEntity::getReceiverId, msgId)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now()));
    }
}
