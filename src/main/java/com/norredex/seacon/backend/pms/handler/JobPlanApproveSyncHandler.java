/*
 * Mirrors a job plan approval that arrives as JSON. The approval entity is saved or updated and
 * the accompanying approval history rows are written, both inside one Spring transaction.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalSyncDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
class JobPlanApproveSyncHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(JobPlanApproveSyncHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;
    @Autowired
    private JobPlanApprovalService jobPlanApprovalService;

    @Override
    public String getCode() {
        return "jobPlanApproveSync";
    }

    /**
     * rollbackFor also covers checked exceptions, so a BusinessException from either service
     * undoes the approval save as well as any history rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("JobPlanApproveSyncHandler jsonStr is {}", jsonStr);
        JobPlanApprovalSyncDto dto = JSON.parseObject(jsonStr, JobPlanApprovalSyncDto.class);
        // A null parse result, as fastjson gives for empty input, is only logged. Nothing is
        // written and the transaction ends with no changes.
        if (dto == null) {
            log.error("dto is null, jsonStr:{}", jsonStr);
            return null;
        }

        JobPlanApprovalEntity jobPlanApproval = dto.getJobPlanApproval();
        jobPlanApprovalService.saveOrUpdate(jobPlanApproval);

        // A null or empty history list is skipped, so the batch call never receives an empty
        // collection.
        if(!CollectionUtils.isEmpty(dto.getHistoryList())){
            historyService.batchInsertOrUpdate(dto.getHistoryList());
        }
        return null;
    }
}
