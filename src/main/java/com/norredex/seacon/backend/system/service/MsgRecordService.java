package com.norredex.seacon.backend.system.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;

import java.util.List;

/**
 * transferTasks is overloaded: one form takes a list of ids with a target user, the other a single
 * message id.
 */
public interface MsgRecordService extends BaseService<MsgRecordEntity> {

    boolean insert(MsgRecordEntity recordEntity);

    /**
     * 待办任务转移
     *
     * @param ids  待办任务ID列表
     * @param userId 转移目标用户ID
     */
    void transferTasks(List<Long> ids, Long userId);

    /**
     *
     * 更新 RecId=0 且 UserId=所有用户ID 的待办任务的 RecId 为新任务的 RecId
     * @param msgId
     */
    void transferTasks(Long msgId);
}
