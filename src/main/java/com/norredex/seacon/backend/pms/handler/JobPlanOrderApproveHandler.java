/*
 * Applies a job order approval result received as JSON. The order row is written from the payload,
 * and then its job plan is either advanced or marked returned. After that, the order's approver
 * fields are cleared and the approval history is stored. A DONE status closes the plan's current
 * cycle: it records the last done date, computes the next due point, updates the equipment counter
 * reading and finishes the order's SMS form files. Every other status marks a plan that is waiting
 * on approval as returned. All writes share one transaction, so any exception undoes the whole
 * message.
 */
package com.norredex.seacon.backend.pms.handler;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.enums.JobOrderState;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.service.EquipmentCounterReadingService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSMSFormService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class JobPlanOrderApproveHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(JobPlanOrderApproveHandler.class);

    @Autowired
    private ApprovalHistoryService historyService;
    @Autowired
    private JobPlanOrderService jobPlanOrderService;
    @Autowired
    private EquipmentJobPlanService jobPlanService;
    @Autowired
    private SmsFileHistoryService smsFileService;
    @Autowired
    private JobPlanOrderSMSFormService orderSMSFormService;

    @Autowired
    private EquipmentDetailService equipmentDetailService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private EquipmentCounterReadingService counterReadingService;


    @Override
    public String getCode() {
        // Code string this handler reports to the message framework to identify the messages it
        // takes.
        return "jobPlanOrderApprove";
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("JobPlanOrderApproveHandler jsonStr is {}", jsonStr);
        // A null parse result leaves the database untouched, and the handler answers with null.
        JobPlanSyncDto dto = JSON.parseObject(jsonStr, JobPlanSyncDto.class);
        if(dto == null){
            log.error("dto is null, jsonStr:{}", jsonStr);
            return null;
        }
        // 更新JobPlanOrder
        JobPlanOrderEntity jobPlanOrder = dto.getJobPlanOrder();
        // The order is written before any status check, so the payload's order data is stored
        // whether or not it is DONE. MyBatis-Plus updateById skips null fields by default, which
        // is why the approver fields are cleared later with an explicit update wrapper.
        jobPlanOrderService.updateById(jobPlanOrder);

        // JobOrder Done，更新JobPlan的上次执行日期以及DueDate
        if(JobOrderState.DONE.getCode().equals(jobPlanOrder.getStatus())){
            Long planId = jobPlanOrder.getPlanId();
            EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
            // Only a plan still waiting on order approval is advanced. Because this block sets the
            // approval status to null, a repeated DONE message for the same plan finds no pending
            // status and does not move the due point twice.
            if(jobPlan != null && JobPlanApprovalStateEnum.JOB_ORDER_PENDING_APPROVAL.getCode().equals(jobPlan.getJobApprovalStatus())){
                jobPlan.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
                jobPlan.setJobApprovalStatus(null);
                LocalDate lastDoneDate = jobPlanOrder.getJobEndDateTime().toLocalDate();
                jobPlan.setLastDoneDate(lastDoneDate);
                // Pattern 1 schedules by calendar from the done date, and any other value
                // schedules by running hours. For example, order hours of 1250.7 and an interval
                // of 500 give present and previous hours of 1250, because intValue truncates, and
                // next due hours of 1750. A null interval counts as 0, so next due then equals
                // present.
                if(1 == jobPlan.getCyclingPattern()) {
                    jobPlanService.setNextWorkDays(jobPlan, lastDoneDate);
                }else {
                    jobPlan.setPresentRHrs(jobPlanOrder.getCurrentRHrs().intValue());
                    jobPlan.setPreviousRHrs(jobPlanOrder.getCurrentRHrs().intValue());
                    jobPlan.setNextDueDate(null);
                    jobPlan.setNextDueHrs(jobPlan.getPresentRHrs() + Optional.ofNullable(jobPlan.getJobInterval()).orElse(0));
                }
                jobPlanService.update(jobPlan);

                // This runs only when the plan was advanced, and it pushes the order's hours and
                // end date into the equipment counter reading.
                jobPlanOrderService.updateReadingRhs(jobPlanOrder.getId(), jobPlanOrder.getShipId(), jobPlanOrder.getProductCode(), jobPlanOrder.getModel(),jobPlanOrder.getSerialNumber(),
                        jobPlanOrder.getCurrentRHrs(), jobPlanOrder.getJobEndDateTime().toLocalDate(),jobPlanOrder.getUpdateReadType());
            }
            // SMS form files are finished for every DONE order, even when no pending plan was
            // found.
            List<JobPlanOrderSMSFormEntity> smsFormEntities = orderSMSFormService.listByJobOrderId(jobPlanOrder.getId());
            if(CollUtil.isNotEmpty(smsFormEntities)){
                smsFileService.finish(smsFormEntities.stream().map(JobPlanOrderSMSFormEntity::getFileId).collect(Collectors.toList()));
            }
        }else {
            Long planId = jobPlanOrder.getPlanId();
            EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
            if(jobPlan != null && JobPlanApprovalStateEnum.JOB_ORDER_PENDING_APPROVAL.getCode().equals(jobPlan.getJobApprovalStatus())){
                // A non-DONE status returns the plan only if it is still pending, so a plan
                // already in another approval state is left as it is.
                jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.JOB_ORDER_RETURNED.getCode());
                jobPlanService.update(jobPlan);
            }
        }

        //修改工单当前的审批人和审批角色
        jobPlanOrderService.update(new LambdaUpdateWrapper<JobPlanOrderEntity>()
                .eq(JobPlanOrderEntity::getId,jobPlanOrder.getId())
                        .set(JobPlanOrderEntity::getCurrentApprover,null)
                        .set(JobPlanOrderEntity::getCurrentApproveRole,null));
        // 更新审批历史
        if (!CollectionUtils.isEmpty(dto.getHistoryList())){
            // History is written only when the payload carries a non-empty list; an absent or
            // empty list leaves stored history unchanged.
            historyService.batchInsertOrUpdate(dto.getHistoryList());
        }
        return null;
    }



}
