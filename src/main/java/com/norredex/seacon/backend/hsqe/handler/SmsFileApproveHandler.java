/*
 * Applies shore approval results to local SMS file records and stores the related approval
 * history. Each file in the received DTO is updated by id with its new status and approver, an
 * approve date from the local clock, and a cleared current approver. History rows are then
 * inserted or updated in one batch when present. The method is annotated to roll back on any
 * exception, and it returns null on every path.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileSyncDto;
import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.SmsFileService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Slf4j
public class SmsFileApproveHandler extends AbstractMsgHandler {

    @Autowired
    private ApprovalHistoryService historyService;
    
    @Autowired
    private SmsFileService smsFileService;
    
    @Override
    public String getCode() {
        return "smsFileApprove";
    }
    
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        
        log.info("SmsFileApproveHandler jsonStr is {}", jsonStr);
        
        SmsFileSyncDto syncDto = JSON.parseObject(jsonStr, SmsFileSyncDto.class);
        if (syncDto == null) {
            log.error("syncDto is null, jsonStr:{}", jsonStr);
            return null;
        }
        
        // The DTO must carry a file list; an empty list updates no files, but history is still
        // stored.
        List<SmsFileEntity> smsFileEntities = syncDto.getSmsFileEntities();
        for (SmsFileEntity entity : smsFileEntities) {
            // An update by id that matches no row changes nothing and raises no error, so files
            // unknown on the ship are skipped silently.
            smsFileService.update(
                new LambdaUpdateWrapper<SmsFileEntity>()
                    .eq(SmsFileEntity::getId, entity.getId())
                    .set(SmsFileEntity::getStatus, entity.getStatus())
                    .set(SmsFileEntity::getApproveBy, entity.getApproveBy())
                    .set(SmsFileEntity::getApproveDate, LocalDateTime.now())
                    .set(SmsFileEntity::getCurrentApprover, null)
            );
        }
        
        // Skipped for a null or empty history list.
        if (!CollectionUtils.isEmpty(syncDto.getApprovalHistory())) {
            historyService.batchInsertOrUpdate(syncDto.getApprovalHistory());
        }
        
        return null;
    }
}
