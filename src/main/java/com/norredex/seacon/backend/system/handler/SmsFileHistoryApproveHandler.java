/*
 * Applies approval results for SMS file history records carried in an "smsFileHistoryApprove"
 * message. For each entity in the payload it updates the row with the same id, setting status,
 * approver and file code, stamping the current time as the approval date and clearing the current
 * approver. It then saves any approval history records in bulk. Both steps run in one transaction,
 * so an exception in either rolls back all the updates.
 */
package com.norredex.seacon.backend.system.handler;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.SmsFileHistorySyncDto;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class SmsFileHistoryApproveHandler extends AbstractMsgHandler{

    private static final Logger log = LoggerFactory.getLogger(SmsFileHistoryApproveHandler.class);
    @Autowired
    private ApprovalHistoryService historyService;

    @Autowired
    private SmsFileHistoryService smsFileService;

    @Override
    public String getCode() {
        return "smsFileHistoryApprove";
    }

    /**
     * rollbackFor = Exception.class extends rollback to checked exceptions such as
     * BusinessException, not only runtime ones.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("SmsFileHistoryApproveHandler jsonStr is {}", jsonStr);
        SmsFileHistorySyncDto syncDto = JSON.parseObject(jsonStr, SmsFileHistorySyncDto.class);
        if (syncDto == null) {
            log.error("syncDto is null, jsonStr:{}", jsonStr);
            return null;
        }
        List<SmsFileHistoryEntity> smsFileEntities = syncDto.getSmsFileEntities();
        for (SmsFileHistoryEntity entity: smsFileEntities) {
            // Only the listed columns are written, and other fields of the incoming entity are
            // ignored. The approval date comes from this node's clock rather than from the
            // payload.
            smsFileService.update(new LambdaUpdateWrapper<SmsFileHistoryEntity>()
                    .eq(SmsFileHistoryEntity::getId, entity.getId())
                    .set(SmsFileHistoryEntity::getStatus, entity.getStatus())
                    .set(SmsFileHistoryEntity::getApproveBy, entity.getApproveBy())
                    .set(SmsFileHistoryEntity::getApproveDate, LocalDateTime.now())
                    .set(SmsFileHistoryEntity::getFileCode, entity.getFileCode())
                    .set(SmsFileHistoryEntity::getCurrentApprover, null));
        }

        // Skipped when the history list is null or empty, so a message with only file updates is
        // still applied.
        if (!CollectionUtils.isEmpty(syncDto.getApprovalHistory())) {
            historyService.batchInsertOrUpdate(syncDto.getApprovalHistory());
        }
        return null;
    }


}
