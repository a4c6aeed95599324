/*
 * Manages requests to extend a job plan's due date: it records them, looks them up and moves them
 * into approval. delay() accepts a plan only while its approval status is null. It then marks the
 * plan extension-pending and saves a record holding both the old and the requested due date and
 * hours. submit() later marks that record pending approval with the next approver and marks the
 * plan postponed. It then sends the record and its approval history as a message to the "base"
 * target. Because delay() refuses any plan whose approval status is set, a second delay on the
 * same plan fails until something clears that status.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.JobPlanExtensionMapper;
import com.norredex.seacon.backend.pms.dto.JobPlanDto;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanExtensionState;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.query.JobPlanQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.pms.vo.JobPlanExtensionVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name jobPlanExtensionService, and serves both as the extension service
 * and as a TemplateStrategyService implementation.
 */
@Service("jobPlanExtensionService")
public class JobPlanExtensionServiceImpl extends BaseServiceImpl<JobPlanExtensionMapper, JobPlanExtensionEntity> implements JobPlanExtensionService, TemplateStrategyService {

    /**
     * Reads and writes the job plan whose statuses delay() and submit() change.
     */
    @Autowired
    private EquipmentJobPlanService jobPlanService;
    /**
     * Sends the sync message built at the end of submit().
     */
    @Autowired
    private SendUtil sendUtil;
    /**
     * Supplies the approval history rows attached to the submit message.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    /**
     * Maps approval history entities to the DTO list carried in the sync payload.
     */
    @Autowired
    private ApprovalHistoryConverter historyConverter;

    /**
     * 分页查询推迟记录
     *
     * @param query 查询条件
     * @return 分页结果
     */
    @Override
    public IPage<JobPlanExtensionVo> queryExtensionHistoryPage(JobPlanQuery query) {
        // The page is built from the query's page number and size, and the mapper query fills
        // records and total into it.
        Page<JobPlanExtensionVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseMapper.queryExtensionHistoryPage(page, query);
    }

    /**
     * 查询最后一次推迟记录
     *
     * @param planId 工作清单id
     * @return 推迟记录
     */
    @Override
    public JobPlanExtensionEntity latestExtensionInfo(Long planId) {
        // The newest record is the one with the highest id, and "limit 1" is appended as raw SQL.
        // one() yields null when the plan has no record.
        return lambdaQuery().eq(JobPlanExtensionEntity::getPlanId, planId).orderByDesc(JobPlanExtensionEntity::getId).last("limit 1").one();
    }

    /**
     * 查询待审批的延期记录
     *
     * @param planIdList 工作清单id
     * @return 延期记录
     */
    @Override
    public List<JobPlanExtensionEntity> latestExtensionByPlanIds(List<Long> planIdList) {
        // Returns every pending-approval record for the listed plans, not only the newest, so one
        // plan can yield several rows.
        return lambdaQuery().in(JobPlanExtensionEntity::getPlanId, planIdList)
                .eq(JobPlanExtensionEntity::getApplyStatus, JobPlanExtensionState.PENDING_APPROVAL.getCode()).list();
    }

    /**
     * 延期
     *
     * @param dto 实体类
     * @return 推迟详情
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public JobPlanExtensionVo delay(JobPlanDto dto) {
        // 查询工作清单
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(dto.getPlanId());
        // 判断工作清单是否可以推迟，审批状态为空时才可以
        if (Objects.nonNull(jobPlan.getJobApprovalStatus())) {
            // Any non-null approval status, for example one already extension-pending, blocks a
            // new delay. Nothing has been written at this point.
            throw new DataException("The job plan status does not allow to delay");
        }
        // 设置工作清单的审批状态为延期待审批
        jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.EXTENSION_PENDING_APPROVAL.getCode());
        // The plan update happens before the record is saved. If the save throws, rollbackFor =
        // Exception reverts this update too.
        jobPlanService.update(jobPlan);

        // 创建延期记录
        JobPlanExtensionEntity entity = new JobPlanExtensionEntity();
        entity.setPlanId(jobPlan.getPlanId());
        entity.setShipId(jobPlan.getShipId());
        entity.setEquipmentCode(jobPlan.getEquipmentCode());
        entity.setModel(jobPlan.getModel());
        entity.setSerialNumber(jobPlan.getSerialNumber());
        entity.setJobCode(jobPlan.getJobCode());
        // The original due date and hours come from the plan's next-due values, so the record
        // keeps both the old and the requested targets side by side.
        entity.setOriginalDueDate(jobPlan.getNextDueDate());
        entity.setNewDueDate(dto.getExtensionDate());
        entity.setOriginalDueRHrs(jobPlan.getNextDueHrs());
        entity.setNewDueRHrs(dto.getExtensionHours());
        entity.setReason(dto.getExtensionReason());
        // 根据令牌设置申请人信息
        entity.setApplyBy(Long.valueOf(SecurityUtil.getUserId()));
        entity.setApplyTime(LocalDateTime.now());
        // save() assigns the record id that is read back into the returned VO.
        save(entity);

        JobPlanExtensionVo vo = new JobPlanExtensionVo();
        vo.setId(entity.getId());
        // busNo carries the plan's job code, not the record id.
        vo.setBusNo(jobPlan.getJobCode());
        vo.setShipId(entity.getShipId());
        return vo;
    }

    @Override
    public void add(JSONObject data) throws BusinessException {
    }

    @Override
    public void update(JSONObject data) throws BusinessException {
    }

    @Override
    public void get(JSONObject data) throws BusinessException {
    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void listFilter(PageResult ret) {
    }

    @Override
    public void setDisplayField(PageResult ret) {
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    /**
     * 获取作业计划推迟信息
     *
     * @param planId 工作清单id
     * @param status 审批状态，为空时不过滤
     * @return 推迟信息
     */
    @Override
    public JobPlanExtensionEntity getLatestExtension(Long planId, Integer status) {
        // The conditional eq adds the status filter only when status is non-null. For example,
        // status null returns the newest record of any status, and status given returns the newest
        // record with that status.
        return lambdaQuery().eq(JobPlanExtensionEntity::getPlanId, planId)
                .eq(Objects.nonNull(status), JobPlanExtensionEntity::getApplyStatus, status)
                .orderByDesc(JobPlanExtensionEntity::getId).last("limit 1").one();
    }

    /**
     * 作业申请，提交审批
     *
     * @param uuid          延期记录id
     * @param approver      下一级审批用户id
     * @param moduleCode    模块编码
     * @param subModuleCode 子模块类型
     * @param roleCode      角色编码
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // Matches the id column against the uuid string, then sets the pending-approval state and
        // the next approver in one UPDATE.
        update(new LambdaUpdateWrapper<JobPlanExtensionEntity>().eq(JobPlanExtensionEntity::getId, uuid)
                .set(JobPlanExtensionEntity::getApplyStatus, JobPlanExtensionState.PENDING_APPROVAL.getCode())
                .set(JobPlanExtensionEntity::getCurrentApprover, approver));
        // 更新工作清单审批信息
        JobPlanExtensionEntity entity = this.getById(uuid);
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(entity.getPlanId());
        // At submit time the plan becomes postponed as well as extension-pending, whatever delay()
        // already set.
        jobPlan.setJobStatus(JobPlanStateEnum.POSTPONED.getCode());
        jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.EXTENSION_PENDING_APPROVAL.getCode());
        jobPlanService.update(jobPlan);

        JobPlanSyncDto jobPlanSyncDto = new JobPlanSyncDto();
        jobPlanSyncDto.setJobPlanExtensionEntity(entity);

        // History rows are linked to the record through a module id equal to the record id.
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, entity.getId()));

        jobPlanSyncDto.setHistoryList(historyConverter.toDTO(approvalHistory));
        DataTransDto dataTransDto = new DataTransDto();
        // The receiver identifies this message by the code "jobPlanExtensionSubmit", the single
        // target "base" and the record id as bsId.
        dataTransDto.setCode("jobPlanExtensionSubmit");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(String.valueOf(uuid));
        dataTransDto.setData(jobPlanSyncDto);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) {
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
    }

    @Override
    public void finish(String busId) {
    }

    @Override
    public void generateReportFile(String uuid) {
    }

    @Override
    public void submitNoApprovalProcess(String busId) {
    }
}
