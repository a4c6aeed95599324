/*
 * Applies a job plan extension approval result carried as JSON, in one transaction that is rolled
 * back on any exception. The extension row is first updated from the message. A DONE extension
 * then pushes its new due date and due running hours onto the job plan. Any other status reloads
 * the plan, clears its approval status and recomputes its job status from its due values and the
 * latest finished extension. Approval history rows are written last.
 */
package com.norredex.seacon.backend.pms.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.enums.CyclingPatternEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanExtensionState;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDate;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class JobPlanExtensionApproveHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(JobPlanExtensionApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;
    @Autowired
    private JobPlanExtensionService jobPlanExtensionService;
    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Override
    public String getCode() {
        return "jobPlanExtensionApprove";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("JobPlanExtensionApproveHandler jsonStr is {}", jsonStr);
        JobPlanSyncDto dto = JSON.parseObject(jsonStr, JobPlanSyncDto.class);
        if(dto == null){
            log.error("dto is null, jsonStr:{}", jsonStr);
            return null;
        }

        JobPlanExtensionEntity jobPlanExtension = dto.getJobPlanExtensionEntity();
        jobPlanExtensionService.updateById(jobPlanExtension);
        // The status is read from the message entity, not from the row that was just updated.
        if(JobPlanExtensionState.DONE.getCode().equals(jobPlanExtension.getApplyStatus())){
            // 完成,更新延期信息到job
            Long planId = jobPlanExtension.getPlanId();
            jobPlanService.updateExtensionInfo(planId, jobPlanExtension.getNewDueDate(), jobPlanExtension.getNewDueRHrs());
        }else {
            // 重置job状态，清除审批状态
            Long planId = jobPlanExtension.getPlanId();
            EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
            jobPlan.setJobApprovalStatus(null);
            setOriginalJobStatus(jobPlan);
            jobPlanService.update(jobPlan);
        }

        if(!CollectionUtils.isEmpty(dto.getHistoryList())){
            historyService.batchInsertOrUpdate(dto.getHistoryList());
        }
        return null;
    }


    /**
     * Recomputes the job status without the pending extension. The status starts at pending
     * execution, and a plan with no next due date stays pending. A due date before today makes it
     * overdue. When the latest DONE extension's new due value equals the plan's current one, the
     * status becomes extension and overrides overdue. Example: a periodic plan due five days ago,
     * whose latest done extension set that same date, ends as EXTENSION rather than OVERDUE.
     */
    private void setOriginalJobStatus(EquipmentJobPlanEntity jobPlan){
        JobPlanExtensionEntity extensionEntity = jobPlanExtensionService.getLatestExtension(jobPlan.getPlanId(), JobPlanExtensionState.DONE.getCode());

        jobPlan.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
        LocalDate nextDueDate = jobPlan.getNextDueDate(); // 周期任务
        LocalDate now = LocalDate.now();

        if(Objects.isNull(nextDueDate)){
            // 事件任务 一般都为待执行，此处不处理过期
            jobPlan.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
            return;
        }

        // The check is strictly before today, so a plan due today stays pending.
        if(nextDueDate.isBefore(now)){
            jobPlan.setJobStatus(JobPlanStateEnum.OVERDUE.getCode());
        }
        // With no finished extension, the result is pending or overdue from the date check alone.
        if(Objects.isNull(extensionEntity)){
            // 原状态
            return;
        }

        // 和最近的延期信息进行比对
        if(CyclingPatternEnum.PERIODIC.getCode().equals(jobPlan.getCyclingPattern())){
            // 日期类型
            LocalDate newDueDate = extensionEntity.getNewDueDate();
            if(newDueDate.isEqual(nextDueDate)){
                jobPlan.setJobStatus(JobPlanStateEnum.EXTENSION.getCode());
            }
        }else{
            // 读数的比较
            Integer newDueRHrs = extensionEntity.getNewDueRHrs();
            Integer nextDueHrs = jobPlan.getNextDueHrs();
            // Any other cycling pattern, null included, compares due running hours instead, using
            // equals on the boxed values.
            if(newDueRHrs.equals(nextDueHrs)){
                jobPlan.setJobStatus(JobPlanStateEnum.EXTENSION.getCode());
            }
        }
    }
}
