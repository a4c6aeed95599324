/*
 * Applies a cancelled job plan approval carried as JSON. The stored job plan is looked up by the
 * planId in the message, given the message's job status, stripped of its approval status and
 * saved. Any approval history rows are written after that. All of it runs in one transaction that
 * is rolled back on any exception.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
class JobPlanCancelApproveHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(JobPlanCancelApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;
    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Override
    public String getCode() {
        return "jobPlanCancelApprove";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("JobPlanCancelApproveHandler jsonStr is {}", jsonStr);
        JobPlanSyncDto dto = JSON.parseObject(jsonStr, JobPlanSyncDto.class);
        if(dto == null){
            log.error("dto is null, jsonStr:{}", jsonStr);
            return null;
        }

        EquipmentJobPlanEntity jobPlanEntity = dto.getJobPlanEntity();
        // Only planId and jobStatus are taken from the message entity, so every other field of the
        // stored row is left as it was.
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(jobPlanEntity.getPlanId());
        jobPlan.setJobStatus(jobPlanEntity.getJobStatus());
        jobPlan.setJobApprovalStatus(null);
        jobPlanService.update(jobPlan);

        // History is written only when the list is neither null nor empty.
        if(!CollectionUtils.isEmpty(dto.getHistoryList())){
            historyService.batchInsertOrUpdate(dto.getHistoryList());
        }
        return null;
    }
}
