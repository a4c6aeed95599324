/*
 * Moves an equipment job plan into cancellation and hands it to the approval flow. cancel rejects
 * any plan that already has an approval status. Otherwise it marks the plan cancelled and pending
 * cancellation approval, stores the reason, and returns an approval query that names the plan,
 * ship and cancel module. submit takes the plan id as a string, the same form cancel puts in
 * busId. It writes the same two states again, gathers the plan and its approval history, and sends
 * them under the code jobPlanCancelSubmit to the "base" target.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dto.JobPlanDto;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanCancelService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Implements both the cancel entry point and the approval-template strategy callbacks for the
 * job-plan-cancel module.
 */
@Service("jobPlanCancelService")
public class JobPlanCancelServiceImpl implements JobPlanCancelService, TemplateStrategyService {
    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private ApprovalHistoryConverter historyConverter;

    /**
     * Resolves the approval flow record whose id, together with the plan id, selects the history
     * rows sent in submit.
     */
    @Autowired
    private ApprovalBaseService approvalBaseService;

    @Override
    public ApprovalQuery cancel(JobPlanDto dto) {
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(dto.getPlanId());
        // Any non-null approval status, whatever its value, blocks cancelling, so a plan already
        // inside an approval flow cannot be cancelled again.
        if (Objects.nonNull(jobPlan.getJobApprovalStatus()))
            throw new DataException("The job plan status does not allow to cancel");
        // The plan is stored as cancelled before any approval starts, and the pending-approval
        // status written next makes the check above reject a second cancel of the same plan.
        jobPlan.setJobStatus(JobPlanStateEnum.CANCELLED.getCode());
        jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.CANCELLATION_PENDING_APPROVAL.getCode());
        jobPlan.setCancellationReason(dto.getCancellationReason());
        jobPlanService.update(jobPlan);

        ApprovalQuery vo = new ApprovalQuery();
        // busId carries the numeric plan id as text, which submit turns back with Long.valueOf, so
        // plan 42 travels as "42".
        vo.setBusId(String.valueOf(jobPlan.getPlanId()));
        vo.setBusNo(jobPlan.getJobCode());
        vo.setShipId(jobPlan.getShipId());
        vo.setModuleCode(TemplateServiceEnum.JOB_PLAN_CANCEL.getCode());
        return vo;
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // uuid must be a numeric plan id string; a non-numeric value makes Long.valueOf throw
        // NumberFormatException before anything is written.
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(Long.valueOf(uuid));
        // Writes the same two states cancel set, and does so before the entity goes into the sync
        // DTO, so the sent snapshot carries them.
        jobPlan.setJobStatus(JobPlanStateEnum.CANCELLED.getCode());
        jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.CANCELLATION_PENDING_APPROVAL.getCode());
        jobPlanService.update(jobPlan);

        JobPlanSyncDto jobPlanSyncDto = new JobPlanSyncDto();
        jobPlanSyncDto.setJobPlanEntity(jobPlan);

        // The history rows are those of this module's flow record for this plan: the flow id comes
        // from the approval base, and the module id equals the plan id string.
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, uuid);
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId())
                .eq(ApprovalHistoryEntity::getModuleId, uuid));
        jobPlanSyncDto.setHistoryList(historyConverter.toDTO(approvalHistory));

        DataTransDto dataTransDto = new DataTransDto();
        // The message goes only to the "base" target, with the plan id as business id, carrying
        // the plan entity and its converted approval history.
        dataTransDto.setCode("jobPlanCancelSubmit");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(uuid);
        dataTransDto.setData(jobPlanSyncDto);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }
}
