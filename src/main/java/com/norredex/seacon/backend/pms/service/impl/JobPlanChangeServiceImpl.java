/*
 * Keeps a pending change for an equipment job plan in a separate change table and pushes it
 * through approval. upsert checks the plan's status, replaces any stored change row with the
 * submitted values, and recomputes due figures for periodic and timed plans. The submit that takes
 * a DTO only records the adjusted content on that row and returns the approval identifiers, so
 * upsert must run first. queryDetailByPlanId shows the current plan beside the stored change. The
 * approval-side submit marks the plan updated and pending approval, then sends the change row and
 * its approval history to the "base" target.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanChangeMapper;
import com.norredex.seacon.backend.pms.dto.JobPlanChangeDto;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanChangeEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.enums.CyclingPatternEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanChangeService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.JobPlanChangeVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务计划调整表
 */
@Slf4j
@Service("jobPlanChangeService")
public class JobPlanChangeServiceImpl extends BaseServiceImpl<EquipmentJobPlanChangeMapper, EquipmentJobPlanChangeEntity>
        implements JobPlanChangeService, TemplateStrategyService {

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    /**
     * Resolves the approval flow record whose id selects the history rows sent by the
     * approval-side submit.
     */
    @Autowired
    private ApprovalBaseService approvalBaseService;

    @Autowired
    private ApprovalHistoryConverter historyConverter;

    /**
     * save
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void upsert(JobPlanChangeDto dto) {
        // Validation runs before the delete, so a plan whose status forbids changes keeps its
        // existing change row.
        validateJobPlanStatus(dto.getPlanId());
        Long planId = dto.getPlanId();
        // Deleting every change row for the plan before saving leaves at most one row per plan,
        // which the single-row lookup in getByPlanId relies on.
        deleteByPlanId(planId);
        // The DTO is first copied onto a plan entity so the plan service's due-date logic can run
        // on it, then copied again onto the change entity for saving.
        EquipmentJobPlanEntity jobPlanEntity = BeanUtil.copyProperties(dto, EquipmentJobPlanEntity.class);
        Integer cyclingPattern = jobPlanEntity.getCyclingPattern();
        if (CyclingPatternEnum.PERIODIC.getCode().equals(cyclingPattern)) {
            // Periodic plans get their next work days recalculated by the plan service from the
            // last done date carried in the DTO.
            jobPlanService.setNextWorkDays(jobPlanEntity, jobPlanEntity.getLastDoneDate());
        }
        if (CyclingPatternEnum.TIMED.getCode().equals(cyclingPattern)) {
            // Missing previous hours count as 0, missing present hours fall back to the previous
            // value, and a missing old due value or interval counts as 0.
            Integer previousRHrs = Optional.ofNullable(jobPlanEntity.getPreviousRHrs()).orElse(0);
            Integer presentRHrs = Optional.ofNullable(jobPlanEntity.getPresentRHrs()).orElse(previousRHrs);
            Integer nextDueHrs = Optional.ofNullable(jobPlanEntity.getNextDueHrs()).orElse(0);
            // Next due hours are rebuilt as previous hours plus the interval, for example previous
            // 1000 and interval 500 give 1500, replacing whatever due hours the DTO held.
            int newNextDueHrs = previousRHrs + Optional.ofNullable(jobPlanEntity.getJobInterval()).orElse(0);
            jobPlanEntity.setNextDueHrs(newNextDueHrs);
            // The due date is cleared only when the new figure exceeds both the old due hours and
            // the present hours: with old due 1400 and present 1200, 1500 clears it, while with
            // present 1600 the date stays.
            if (newNextDueHrs > nextDueHrs && newNextDueHrs > presentRHrs) {
                jobPlanEntity.setNextDueDate(null);
            }
        }
        EquipmentJobPlanChangeEntity jobPlanChangeEntity = BeanUtil.copyProperties(jobPlanEntity, EquipmentJobPlanChangeEntity.class);
        // Because the method is transactional for any exception, a failed save also rolls back the
        // delete above and leaves the previous change row in place.
        this.save(jobPlanChangeEntity);
    }

    /**
     * There are two cases. A plan without an approval status must have a job status in the
     * editable set, and a plan with one can change only when that status is UPDATE_RETURNED. Both
     * failures raise the same DataException.
     */
    private void validateJobPlanStatus(Long planId) {
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
        Integer jobStatus = jobPlan.getJobStatus();
        Integer jobApprovalStatus = jobPlan.getJobApprovalStatus();
        if (Objects.isNull(jobApprovalStatus) && !JobPlanStateEnum.getAllowEditStatus().contains(jobStatus))
            throw new DataException("job plan status does not allow changes.");
        if (Objects.nonNull(jobApprovalStatus) && !JobPlanApprovalStateEnum.UPDATE_RETURNED.getCode().equals(jobApprovalStatus))
            throw new DataException("job plan status does not allow changes.");
    }

    @Override
    public JobPlanChangeVo submit(JobPlanChangeDto dto) {
        validateJobPlanStatus(dto.getPlanId());
        // Only the adjusted content is written here, so the change row must already exist from
        // upsert; otherwise no row matches and the null check below throws.
        lambdaUpdate()
                .eq(EquipmentJobPlanChangeEntity::getPlanId, dto.getPlanId())
                .set(EquipmentJobPlanChangeEntity::getAdjustedContent, dto.getAdjustedContent())
                .update();

        EquipmentJobPlanChangeEntity jobPlanChangeEntity = getByPlanId(dto.getPlanId());
        if (jobPlanChangeEntity == null)
            throw new DataException("job plan change not found.");
        // The returned identifiers come from the stored change row rather than the DTO, so busId
        // is the plan id of the saved change.
        return new JobPlanChangeVo()
                .setShipId(jobPlanChangeEntity.getShipId())
                .setBusId(jobPlanChangeEntity.getPlanId())
                .setBusNo(jobPlanChangeEntity.getJobCode())
                .setModuleCode("jobPlanChange");
    }

    /**
     * Returns null when the plan has no change row.
     */
    private EquipmentJobPlanChangeEntity getByPlanId(Long planId) {
        return lambdaQuery()
                .eq(EquipmentJobPlanChangeEntity::getPlanId, planId)
                .one();
    }

    /**
     * query by planid
     */
    @Override
    public JobPlanChangeVo queryDetailByPlanId(Long planId) {
        JobPlanChangeVo vo = new JobPlanChangeVo();
        EquipmentJobPlanVo jobPlanVo = jobPlanService.getDetailByPlanId(planId);
        // Both sides start as the current plan, so without a change row the view shows no
        // difference; a stored change replaces the new side and adds its adjusted content.
        vo.setInitialPlan(jobPlanVo);
        vo.setNewPlan(jobPlanVo);
        EquipmentJobPlanChangeEntity changeEntity = getByPlanId(planId);
        if (changeEntity != null) {
            EquipmentJobPlanVo changeVo = getDetailByPlanId(planId);
            vo.setNewPlan(changeVo);
            vo.setAdjustedContent(changeEntity.getAdjustedContent());
        }
        // Business identifiers always come from the current plan, not from the change row.
        vo.setShipId(jobPlanVo.getShipId())
                .setBusId(jobPlanVo.getPlanId())
                .setBusNo(jobPlanVo.getJobCode())
                .setModuleCode(TemplateServiceEnum.JOB_PLAN_CHANGE.getCode());
        return vo;
    }

    private EquipmentJobPlanVo getDetailByPlanId(Long planId) {
        // Reads the change row's detail through this service's own mapper, returning the same view
        // type as the plan service's detail.
        return baseDao.getDetailByPlanId(planId);
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // uuid is the plan id as text, and Long.valueOf throws NumberFormatException for anything
        // else.
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(Long.valueOf(uuid));
        // Only the plan's status fields change here; the proposed values stay in the change row
        // and are not copied onto the plan.
        jobPlan.setJobStatus(JobPlanStateEnum.UPDATED.getCode());
        jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.UPDATE_PENDING_APPROVAL.getCode());
        jobPlanService.update(jobPlan);

        EquipmentJobPlanChangeEntity jobPlanChange = getByPlanId(Long.valueOf(uuid));
        JobPlanSyncDto jobPlanSyncDto = new JobPlanSyncDto();
        // The sync payload carries the change row rather than the plan entity, so the receiver
        // gets the proposed values; it is null if the plan has no change row.
        jobPlanSyncDto.setJobPlanChangeEntity(jobPlanChange);

        // History rows are filtered by this module's flow record id and by the plan id string as
        // module id.
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, uuid);
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId())
                .eq(ApprovalHistoryEntity::getModuleId, uuid));
        jobPlanSyncDto.setHistoryList(historyConverter.toDTO(approvalHistory));

        DataTransDto dataTransDto = new DataTransDto();
        // The message goes only to the "base" target, with the plan id as business id.
        dataTransDto.setCode("jobPlanChangeSubmit");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(uuid);
        dataTransDto.setData(jobPlanSyncDto);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * 作废重新生成
     */
    @Override
    public void deleteByPlanId(Long planId) {
        // Removes every change row for the plan; upsert calls it before saving the replacement.
        lambdaUpdate()
                .eq(EquipmentJobPlanChangeEntity::getPlanId, planId)
                .remove();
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
