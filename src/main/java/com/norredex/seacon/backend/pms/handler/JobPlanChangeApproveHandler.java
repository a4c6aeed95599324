/*
 * Applies a job plan change approval message in one transaction that is rolled back on any
 * exception. The message's job plan entity is written over the stored plan. When its approval
 * status is null, the plan's staged change rows are deleted and its device information is updated
 * first. Approval history rows are written last.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanChangeService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
class JobPlanChangeApproveHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(JobPlanChangeApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;
    @Autowired
    private EquipmentJobPlanService jobPlanService;
    @Autowired
    private JobPlanChangeService jobPlanChangeService;

    @Override
    public String getCode() {
        return "jobPlanChangeApprove";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("JobPlanChangeApproveHandler jsonStr is {}", jsonStr);
        JobPlanSyncDto dto = JSON.parseObject(jsonStr, JobPlanSyncDto.class);
        if(dto == null){
            log.error("dto is null, jsonStr:{}", jsonStr);
            return null;
        }

        EquipmentJobPlanEntity jobPlanEntity = dto.getJobPlanEntity();
        // A null approval status settles the change: the staged rows are removed and the device
        // data is written to the main plan. Any non-null status leaves the staging rows in place.
        Integer jobApprovalStatus = jobPlanEntity.getJobApprovalStatus();
        if(Objects.isNull(jobApprovalStatus)){ // 删除暂存表数据,同时更新主任务表设备信息
            jobPlanChangeService.deleteByPlanId(jobPlanEntity.getPlanId());
            jobPlanService.updateDevice(jobPlanEntity);
        }
        // This runs in both cases, after the staging cleanup when there was one.
        jobPlanService.update(jobPlanEntity);

        if(!CollectionUtils.isEmpty(dto.getHistoryList())){
            historyService.batchInsertOrUpdate(dto.getHistoryList());
        }
        return null;
    }
}
