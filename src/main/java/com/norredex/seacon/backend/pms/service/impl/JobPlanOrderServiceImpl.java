/*
 * Manages maintenance job orders raised from equipment job plans. It creates orders with a
 * per-ship yearly number and reads, lists and prints them with approval-permission flags. It also
 * moves each order through submission, approval, rejection and completion. Submitting has two
 * stages: submit(Long) checks the plan, records running hours for timed plans, waits for linked
 * SMS forms, freezes stock and chooses the approval flow; the String-keyed submit, approve, reject
 * and finish then set status codes and approvers. Those four also update the parent job plan and
 * push a snapshot to the "base" target through sendToBase. Stock lines built by materialList and
 * spartsList go to the outbound service with action code "1" on submit, "3" on reject and "2" on
 * finish.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.CommonApproveStatusEnum;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.constants.SmsFileStatusEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.JobPlanOrderMapper;
import com.norredex.seacon.backend.pms.dto.CounterMonitorDto;
import com.norredex.seacon.backend.pms.dto.JobPlanSyncDto;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import com.norredex.seacon.backend.pms.enums.CyclingPatternEnum;
import com.norredex.seacon.backend.pms.enums.JobOrderFlowEnum;
import com.norredex.seacon.backend.pms.enums.JobOrderState;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.query.JobPlanOrderQuery;
import com.norredex.seacon.backend.pms.service.EquipmentCounterReadingService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobApprovalService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderAttachmentService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderDoneByService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderMaterialItemService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSMSFormService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartInventoryService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderSparePartService;
import com.norredex.seacon.backend.pms.service.MaterialOrPartsOutboundService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderDoneByVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderMaterialItemInventoryVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderPrintVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSparePartInventoryVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderValidateVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Registered under the bean name "jobPlanOrderService". Besides the job order service contract it
 * implements the form-template strategy interface, whose generic JSON hooks near the end of the
 * class are left empty.
 */
@Slf4j
@Service("jobPlanOrderService")
public class JobPlanOrderServiceImpl extends BaseServiceImpl<JobPlanOrderMapper, JobPlanOrderEntity>
        implements JobPlanOrderService, TemplateStrategyService {
    @Autowired
    private JobPlanOrderDoneByService doneByService;

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private JobPlanOrderSMSFormService smsFormService;

    @Autowired
    private RiskAssessmentShipReportService riskAssessmentService;

    @Autowired
    private JobPlanOrderAttachmentService attachmentService;

    @Autowired
    private JobPlanOrderMaterialItemService materialItemService;

    @Autowired
    private JobPlanOrderSparePartService sparePartService;

    @Autowired
    private JobApprovalService jobApprovalService;

    @Autowired
    private MaterialOrPartsOutboundService outboundService;

    @Autowired
    private JobPlanOrderMaterialItemInventoryService orderMaterialItemInventoryService;

    @Autowired
    private JobPlanOrderSparePartInventoryService orderSparePartInventoryService;

    /**
     * Parsed with Long.valueOf as the ship id for list queries and the vessel role lookup, so the
     * property must hold a numeric string or those calls throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private ApprovalHistoryConverter historyConverter;

    @Autowired
    private SmsFileHistoryService smsFileService;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private EquipmentDetailService equipmentDetailService;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * Same service type as smsFormService. This reference is used only in finish to list the forms
     * whose SMS files get finished.
     */
    @Autowired
    private JobPlanOrderSMSFormService orderSMSFormService;

    @Autowired
    private EquipmentCounterReadingService counterReadingService;

    /**
     * Used only by validateSmsSubmitFlag to run each polling read in a new transaction of its own.
     */
    @Autowired
    private PlatformTransactionManager transactionManager;

    /**
     * Leading part of every job order number: prefix, four-digit year, then a zero-padded
     * six-digit sequence, for example sequence 42 renders as "000042" after the year.
     */
    private static final String JOB_ORDER_PREFIX = "JO";


    /**
     * 设置当前用户是否可审批
     *
     * @param vos 业务数据
     */
    private void setCanApprove(List<JobPlanOrderVo> vos) {
        // Module ids in the approval history are strings, so the order ids are converted before
        // the batch lookup and in the per-order match below.
        List<String> ids = vos.stream()
                .map(entity -> String.valueOf(entity.getId()))
                .collect(Collectors.toList());
        // 获取当前节点审批人
        List<ApprovalHistoryEntity> approvals = approvalHistoryService.getCurrentStep(ids);
        // 当前用户角色
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        // Only the first history row whose module id matches is used. The flag is only ever set to
        // true, so an order with no current step, or whose step role the user lacks, keeps
        // whatever canApprove value it already had.
        for (JobPlanOrderVo vo : vos) {
            ApprovalHistoryEntity approvalHistory = approvals.stream()
                    .filter(a -> a.getModuleId().equals(String.valueOf(vo.getId())))
                    .findFirst()
                    .orElse(null);
            // 如果审批人当前角色包括在用户角色内，则可以审批
            if (approvalHistory != null && roles.contains(approvalHistory.getCurrentRole())) {
                vo.setCanApprove(true);
            }
        }
    }

    /**
     * Single-order convenience that delegates to the batch version with a one-element list.
     */
    private void setCanApprove(JobPlanOrderVo vo) {
        setCanApprove(Collections.singletonList(vo));
    }

    @Override
    public JobPlanOrderVo getJobOById(Long id) {
        // The mapper returns the order with its joined details, and the rest of the method
        // decorates that value object.
        JobPlanOrderVo jobPlanOrderVo = baseDao.getJobPlanOrderById(id);

        // Approval is allowed by either route: the user is the named current approver, or the user
        // holds the role the current step waits on. Both checks can set the flag, and neither
        // clears it.
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        //处理审批人按钮权限
        if (userId.equals(jobPlanOrderVo.getCurrentApprover())) {
            jobPlanOrderVo.setCanApprove(true);
        }
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        if (roles.contains(jobPlanOrderVo.getCurrentApproveRole())) {
            jobPlanOrderVo.setCanApprove(true);
        }

        //补充工作流
        Long planId = jobPlanOrderVo.getPlanId();
        // The plan's department matters only when the order has no sub-module code yet. In that
        // case the flow is derived from the department through JobOrderFlowEnum.getByDepartment.
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
        Integer department = jobPlan.getDepartment();

        if (StrUtil.isEmpty(jobPlanOrderVo.getSubModuleCode())) {
            jobPlanOrderVo.setSubModuleCode(JobOrderFlowEnum.getByDepartment(department).getSubModuleCode());
        }

        // set上一个Job Order的Complete Content
        JobPlanOrderEntity lastJobPlanOrder = getLastJobPlanOrder(planId, jobPlanOrderVo.getId());
        // The previous completed order of the same plan (lower id, status DONE) supplies the last
        // complete content, so the user can see what was done the time before.
        if (lastJobPlanOrder != null) {
            jobPlanOrderVo.setLastCompleteContent(lastJobPlanOrder.getCompleteContent());
        }

        //updateReadType为0时置空
        if (jobPlanOrderVo.getUpdateReadType() == 0) {
            // A stored read type of 0 is sent back as null, so callers never see 0 and only get a
            // real type or nothing. The unboxing comparison expects the field to be non-null.
            jobPlanOrderVo.setUpdateReadType(null);
        }
        // The report number is shown only when the linked risk assessment still exists and is not
        // flagged deleted (isDeleted != 1). Otherwise the name stays as loaded.
        Long riskAssessmentId = jobPlanOrderVo.getRiskAssessmentId();
        if (riskAssessmentId != null) {
            RiskAssessmentShipReportEntity riskAssessment = riskAssessmentService.getById(jobPlanOrderVo.getRiskAssessmentId());
            if (Objects.nonNull(riskAssessment)) {
                if (riskAssessment.getIsDeleted() != 1) {
                    jobPlanOrderVo.setRiskAssessment(riskAssessment.getReportNo());
                }
            }
        }
        //workPermit
        Long workPermitId = jobPlanOrderVo.getWorkPermitId();
        // An order without a work permit id gets a fresh generated id. The write further down
        // stores it, so later reads return the same id instead of a new one each time.
        if (workPermitId == null) {
            jobPlanOrderVo.setWorkPermitId(IdGenerator.getInstance().nextId());
        } else {
            SmsFileHistoryEntity workPermit = smsFileService.getById(jobPlanOrderVo.getWorkPermitId());
            if (Objects.nonNull(workPermit)) {
                if (workPermit.getIsDeleted() != 1) {
                    jobPlanOrderVo.setWorkPermit(workPermit.getTemplateCode());
                }
            }
        }
        // Runs only when the id was generated above, so opening an order with no permit also
        // writes to the database.
        if (workPermitId == null) {
            this.lambdaUpdate().eq(JobPlanOrderEntity::getId, id)
                    .set(JobPlanOrderEntity::getWorkPermitId, jobPlanOrderVo.getWorkPermitId())
                    .update();
        }

        return jobPlanOrderVo;
    }

    @Override
    public JobPlanOrderPrintVo getPrintDetail(Long jobOrderId) {
        // Two mapper reads: the full order gives the equipment keys, plan id, done-by list and job
        // end time; the print record is the base that the rest of the method fills in.
        JobPlanOrderVo jobPlanOrderVo = baseDao.getJobPlanOrderById(jobOrderId);

        JobPlanOrderPrintVo jobPlanOrderPrintVo = baseDao.getPrintDetail(jobOrderId);

        // Equipment is found by its four-part key of product code, model, ship id and serial
        // number. Name, maker, model, serial, location and current running hours come from that
        // record.
        EquipmentDetailVo equipment = equipmentDetailService.getOneByUniqueKey(jobPlanOrderVo.getProductCode(), jobPlanOrderVo.getModel(), jobPlanOrderVo.getShipId(), jobPlanOrderVo.getSerialNumber());
        jobPlanOrderPrintVo.setEquipmentName(equipment.getProductName());
        jobPlanOrderPrintVo.setMaker(equipment.getMaker());
        jobPlanOrderPrintVo.setModel(equipment.getModel());
        jobPlanOrderPrintVo.setSerialNo(equipment.getSerialNumber());
        // The print's manufacturer field is filled from the equipment's builder license value.
        jobPlanOrderPrintVo.setManufacturer(equipment.getBuilderLicense());
        jobPlanOrderPrintVo.setLocation(equipment.getLocation());
        jobPlanOrderPrintVo.setRunningHours(equipment.getCurrentRHrs());
        LocalDateTime jobEndDateTime = jobPlanOrderVo.getJobEndDateTime();
        // LocalDateTime.toString gives ISO text that Hutool parses back to a Date. betweenDay with
        // reset true counts whole calendar days, so an end at 23:00 three days ago, seen at 08:00
        // today, prints "3 Days".
        if (jobEndDateTime != null) {
            Date lastDate = DateUtil.parse(jobEndDateTime.toString());
            long days = DateUtil.betweenDay(DateUtil.date(), lastDate, true);
            jobPlanOrderPrintVo.setTimeSinceLastJob(days + " Days");
        }

        // Title, code, interval, frequency, PIC, safety flag, note and description come from the
        // job plan detail, not from the order.
        EquipmentJobPlanVo jobPlanVo = jobPlanService.getDetailByPlanId(jobPlanOrderVo.getPlanId());
        jobPlanOrderPrintVo.setJobTitle(jobPlanVo.getJobTitle());
        jobPlanOrderPrintVo.setJobCode(jobPlanVo.getJobCode());
        jobPlanOrderPrintVo.setJobInterval(jobPlanVo.getJobInterval());
        jobPlanOrderPrintVo.setFrequencyNameEn(jobPlanVo.getFrequencyNameEn());
        jobPlanOrderPrintVo.setPicNameEn(jobPlanVo.getPicNameEn());
        jobPlanOrderPrintVo.setCriticalToSafety(jobPlanVo.getCriticalToSafety());
        jobPlanOrderPrintVo.setSpecialNote(jobPlanVo.getSpecialNote());
        jobPlanOrderPrintVo.setJobDescription(jobPlanVo.getJobDescription());
        jobPlanOrderPrintVo.setJobPlanOrderDoneByVoList(jobPlanOrderVo.getJobPlanOrderDoneByVoList());
        jobPlanOrderPrintVo.setCompletedWork(jobPlanOrderVo.getCompleteContent());

        return jobPlanOrderPrintVo;
    }

    @Override
    public IPage<JobPlanOrderVo> getJobPlanOrderList(JobPlanOrderQuery query) {
        // The ship id from configuration and the logged-in user id overwrite whatever the caller
        // put in the query.
        Page<JobPlanOrderVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        query.setShipId(Long.valueOf(shipCode));
        query.setUserId(Long.valueOf(SecurityUtil.getUserId()));

        // 设置当前用户角色Code
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        // Only the captain role makes isLeader 1, and every other user passes null rather than 0.
        // The history queries below count more roles as leaders.
        Integer isCaptain = SecurityUtil.getUserRoleCodes().stream()
                .anyMatch(role -> "captain".equals(role))
                ? 1
                : null;
        query.setIsLeader(isCaptain);
        query.setRoles(new ArrayList<>(roles));
        IPage<JobPlanOrderVo> resultPage = baseDao.getJobPlanOrderList(page, query);
        // An empty result returns a new default Page, so the caller's page number and size are not
        // echoed back.
        if (CollUtil.isEmpty(resultPage.getRecords())) {
            return new Page<>();
        }
        List<JobPlanOrderVo> records = resultPage.getRecords();
        boolean chinese = RequestContextUtil.isChinese();
        // Status names are localized per row: the risk assessment state uses
        // CommonApproveStatusEnum and the work permit state uses SmsFileStatusEnum. A code that is
        // null or unknown to the enum leaves the name unset.
        for (JobPlanOrderVo vo : records) {
            // 翻译RA Work Permit状态
            Integer raStatus = vo.getRaStatus();
            if (Objects.nonNull(raStatus)) {
                vo.setRaStatusName(chinese ? CommonApproveStatusEnum.getDescByState(raStatus) : CommonApproveStatusEnum.getDescEnByState(raStatus));
            }
            Integer wpStatus = vo.getWpStatus();
            SmsFileStatusEnum smsFileStatusEnum = SmsFileStatusEnum.getByCode(wpStatus);
            if (Objects.nonNull(smsFileStatusEnum)) {
                vo.setWpStatusName(chinese ? smsFileStatusEnum.getName() : smsFileStatusEnum.getNameEn());
            }
        }
        return resultPage;
    }

    @Override
    @Transactional
    public Boolean update(JobPlanOrderVo jobPlanOrder) {
        // A null done-by list leaves existing rows alone. A non-null list replaces them all, so an
        // empty list deletes every done-by row for the order.
        if (jobPlanOrder.getJobPlanOrderDoneByVoList() != null) {
            doneByService.deleteByOrderId(jobPlanOrder.getId());
            for (JobPlanOrderDoneByVo doneByVo : jobPlanOrder.getJobPlanOrderDoneByVoList()) {
                doneByVo.setJobPlanOrderId(jobPlanOrder.getId());
            }
            doneByService.addByVo(jobPlanOrder.getJobPlanOrderDoneByVoList());
        }
        // The order row itself is updated from the same value object after the done-by rows are
        // replaced, all in one transaction.
        return updateById(jobPlanOrder);
    }

    @Override
    @Transactional
    public Boolean delete(Long id) {
        // Child rows go first and the order last. Attachments are removed through deleteByPlanId
        // but keyed by this order id, and the transaction rolls everything back if any step fails.
        doneByService.deleteByOrderId(id);
        attachmentService.deleteByPlanId(id);//附件
        materialItemService.deleteByOrderId(id);
        sparePartService.deleteByOrderId(id);
        return removeById(id);
    }

    @Override
    @Transactional
    public JobPlanOrderEntity add(JobPlanOrderVo jobPlanOrder) {
        // The number is generated before the plan check, so a rejected request spends no sequence
        // because nothing is saved.
        jobPlanOrder.setJobOrderNo(generateJobOrderNo(jobPlanOrder.getShipId()));
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(jobPlanOrder.getPlanId());
        if (jobPlan == null) {
            throw new RuntimeException("job plan not exist");
        }
        // A plan may have only one open order. Any existing order for the plan whose status is not
        // DONE makes this throw DataException.
        validateExistedJobPlanOrder(jobPlanOrder.getPlanId());
        // Due date and due hours are copied from the plan's next due values at creation time and
        // do not follow later plan changes.
        jobPlanOrder.setDueDate(jobPlan.getNextDueDate());
        jobPlanOrder.setDueHrs(jobPlan.getNextDueHrs());
        // Every new order starts as PENDING_SUBMIT, at edit step 1 unless the caller supplied a
        // step.
        jobPlanOrder.setStatus(JobOrderState.PENDING_SUBMIT.getCode());
        if (jobPlanOrder.getEditStep() == null) {
            jobPlanOrder.setEditStep(1);
        }
        // 未设置WorkPermitId时生成一个
        if (Objects.isNull(jobPlanOrder.getWorkPermitId())) {
            // A work permit id is pre-allocated so SMS permit forms can be linked before the order
            // is submitted, matching what getJobOById does for older rows.
            long workPermitId = IdGenerator.getInstance().nextId();
            jobPlanOrder.setWorkPermitId(workPermitId);
        }
        // save assigns the order id that the done-by rows are stamped with next. Unlike update,
        // this path needs a non-null done-by list.
        save(jobPlanOrder);
        //新增doneBy
        for (JobPlanOrderDoneByVo jobPlanOrderDoneByVo : jobPlanOrder.getJobPlanOrderDoneByVoList()) {
            jobPlanOrderDoneByVo.setJobPlanOrderId(jobPlanOrder.getId());
        }
        doneByService.addByVo(jobPlanOrder.getJobPlanOrderDoneByVoList());

        return jobPlanOrder;
    }

    /**
     * Finds any order of the plan that is not yet DONE and throws if one exists, which enforces
     * one open order per plan.
     */
    private void validateExistedJobPlanOrder(Long planId) {
        lambdaQuery()
                .eq(JobPlanOrderEntity::getPlanId, planId)
                .ne(JobPlanOrderEntity::getStatus, JobOrderState.DONE.getCode())
                .oneOpt()
                .ifPresent(entity -> {
                    throw new DataException("The job plan already has a job order created.");
                });
    }

    @Override
    public List<JobPlanOrderEntity> latestOrderByPlanIds(List<Long> planIdList) {
        // Returns every non-DONE order for the given plans in no particular order; nothing
        // restricts it to one row per plan.
        return lambdaQuery()
                .in(JobPlanOrderEntity::getPlanId, planIdList)
                .ne(JobPlanOrderEntity::getStatus, JobOrderState.DONE.getCode()).list();
    }


    @Override
    public IPage<JobPlanOrderVo> getJobPlanOrderHistoryList(JobPlanOrderQuery query) {
        // For history, the captain, chief engineer and chief officer roles all count as leaders,
        // which sets isLeader to 1. Any other user passes null and keeps only the role list.
        Page<JobPlanOrderVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        query.setShipId(Long.valueOf(shipCode));

        // 判断是否 captain / chief_engineer / chief_officer
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();

        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }

        // 设置查询参数
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        // Paged variant. getHistoryExportList below applies the same ship and role rules to the
        // unpaged mapper query used for export.
        return baseDao.getJobPlanOrderHistoryList(page, query);
    }

    @Override
    public List<JobPlanOrderVo> getHistoryExportList(JobPlanOrderQuery query) {
        // Mirrors the paged history rules so an export returns the same rows the user can page
        // through.
        query.setShipId(Long.valueOf(shipCode));
        // 判断是否 captain / chief_engineer / chief_officer
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();

        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }

        // 设置查询参数
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        return baseDao.getJobPlanOrderHistoryList(query);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public JobPlanOrderVo submit(Long jobOrderId) {
        // Submission is allowed only when the plan's approval status is null or JOB_ORDER_RETURNED
        // and the order's status is one of the editable states. Anything else throws
        // DataException.
        JobPlanOrderEntity jobPlanOrder = getById(jobOrderId);
        // 判断是否允许提交,判断原因,1.工单状态不允许提交2.Job Plan驳回
        EquipmentJobPlanEntity jobPlanEntity = jobPlanService.getByPlanId(jobPlanOrder.getPlanId());
        if ((Objects.isNull(jobPlanEntity.getJobApprovalStatus()) || JobPlanApprovalStateEnum.JOB_ORDER_RETURNED.getCode().equals(jobPlanEntity.getJobApprovalStatus()))
                && JobOrderState.getAllowEditStatus().contains(jobPlanOrder.getStatus())) {
            // 如果是TIMED类型，则更新PLAN表的运行小时数与下次到期小时数
            if (CyclingPatternEnum.TIMED.getCode().equals(jobPlanEntity.getCyclingPattern())) {
                log.info("timed cycling pattern, update job plan entity" + jobPlanEntity.getPlanId());
                // 记录旧的下次工作Hrs
                Integer nextDueHrs = jobPlanEntity.getNextDueHrs();
                // For TIMED plans the old next-due hours are kept first. Present and previous
                // hours become the order's current reading, the next due date is cleared, and next
                // due hours become present plus interval (null interval counts as 0): a reading of
                // 12500 with interval 500 gives 13000.
                jobPlanEntity.setPresentRHrs(jobPlanOrder.getCurrentRHrs().intValue());
                jobPlanEntity.setPreviousRHrs(jobPlanOrder.getCurrentRHrs().intValue());
                jobPlanEntity.setNextDueDate(null);
                jobPlanEntity.setNextDueHrs(jobPlanEntity.getPresentRHrs() + Optional.ofNullable(jobPlanEntity.getJobInterval()).orElse(0));
                // A counter reading is recorded when the old next-due hours were null or differ
                // from the entered reading. The reading date is the job end date, so that must be
                // set on timed orders.
                jobPlanService.update(jobPlanEntity);
                // 判断当前Job order是否修改当前Running Hours,如果修改，需要有读数记录
                if (Objects.isNull(nextDueHrs) || nextDueHrs.intValue() != jobPlanOrder.getCurrentRHrs().intValue()) {
                    // update reading record
                    updateReadingRhs(jobPlanOrder.getId(), jobPlanOrder.getShipId(), jobPlanOrder.getProductCode(), jobPlanOrder.getModel(), jobPlanOrder.getSerialNumber(), jobPlanOrder.getCurrentRHrs(), jobPlanOrder.getJobEndDateTime().toLocalDate(), jobPlanOrder.getUpdateReadType());
                }
            }
            // 判断sms List提交标识
            validateSmsSubmitFlag(jobOrderId);
            // 关联风险评估、工作许可
            updateRiskAssessmentAndWorkPermit(jobPlanOrder, jobOrderId);
            // 冻结物资与备件库存
            Long shipId = jobPlanOrder.getShipId();
            String jobOrderNo = jobPlanOrder.getJobOrderNo();
            // Stock lines are rebuilt from the order's inventory rows and passed with action code
            // "1". Reject later sends the same lines with "3" and finish with "2".
            List<MaterialInventoryOutboundDto> materialInventoryOutboundList = materialList(jobOrderId, jobOrderNo, shipId);
            List<SparePartsInventoryOutboundDto> sparePartsInventoryOutboundList = spartsList(jobOrderId, jobOrderNo, shipId);
            outboundService.processAllFreeze(materialInventoryOutboundList, sparePartsInventoryOutboundList, "1", "1");

            // The returned value carries only id, ship id and the chosen sub-module code, which
            // the String-keyed submit later reads back from the stored order.
            JobPlanOrderVo jobPlanOrderVo = new JobPlanOrderVo();
            jobPlanOrderVo.setId(jobPlanOrder.getId());
            jobPlanOrderVo.setShipId(jobPlanOrder.getShipId());
            // 判断审批流程
            Integer department = jobPlanEntity.getDepartment();
            // A chief officer or chief engineer submitting sends the order straight to the
            // TOP_SHIP flow. Everyone else gets the flow of the plan's department, and a null
            // department stops submission.
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            if (userRoleCodes.contains("chief_officer") || userRoleCodes.contains("chief_engineer")) {
                jobPlanOrder.setSubModuleCode(JobOrderFlowEnum.TOP_SHIP.getSubModuleCode());
            } else {
                if (department == null) {
                    throw new DataException("Job Plan department is null, cannot determine job order flow");
                }
                jobPlanOrder.setSubModuleCode(JobOrderFlowEnum.getByDepartmentNew(department).getSubModuleCode());
            }
            // This one write stores the sub-module code together with the risk assessment and work
            // permit names set in memory by updateRiskAssessmentAndWorkPermit.
            updateById(jobPlanOrder);
            jobPlanOrderVo.setSubModuleCode(jobPlanOrder.getSubModuleCode());
            return jobPlanOrderVo;
        } else {
            // 如果不允许提交，则抛出异常
            throw new DataException("The job order does not allow to submit");
        }

    }

    /**
     * Only changes the entity in memory; the caller persists it. Each name is copied only when the
     * linked record exists and is not flagged deleted.
     */
    private void updateRiskAssessmentAndWorkPermit(JobPlanOrderEntity jobPlanOrder, Long jobOrderId) {
        RiskAssessmentShipReportEntity riskAssessment = riskAssessmentService.getById(jobPlanOrder.getRiskAssessmentId());
        if (Objects.nonNull(riskAssessment) && riskAssessment.getIsDeleted() != 1) {
            jobPlanOrder.setRiskAssessment(riskAssessment.getReportNo());
        }
        // 根据job order关联的workPermitId找出templateCode
        SmsFileHistoryEntity workPermit = smsFileService.getById(jobPlanOrder.getWorkPermitId());
        if (Objects.nonNull(workPermit) && workPermit.getIsDeleted() != 1) {
            jobPlanOrder.setWorkPermit(workPermit.getTemplateCode());
        }
    }

    /**
     * Blocks submission until every SMS file linked to the order has submitFlag 1. No linked forms
     * means it returns at once, and a lookup that returns no rows also passes because allMatch on
     * an empty stream is true.
     */
    private void validateSmsSubmitFlag(Long jobOrderId) {
        List<JobPlanOrderSMSFormEntity> smsFormEntities = smsFormService.listByJobOrderId(jobOrderId);
        if (CollUtil.isEmpty(smsFormEntities)) {
            return;
        }
        List<Long> fileIdList = smsFormEntities.stream()
                .map(JobPlanOrderSMSFormEntity::getFileId)
                .collect(Collectors.toList());
        // 最多尝试 10 次
        int maxAttempts = 10;
        // REQUIRES_NEW suspends the caller's transaction for each read, so every poll sees rows
        // committed since the previous one. There are up to 10 polls one second apart, about 10
        // seconds in the worst case, before DataException.
        TransactionTemplate readTemplate = new TransactionTemplate(transactionManager);
        readTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        while (maxAttempts > 0) {
            // 查询当前状态
            List<SmsFileHistoryEntity> smsFileList = readTemplate.execute(status -> smsFileService.listByIds(fileIdList));
            // 检查是否所有文件都已提交
            boolean allSubmitted = smsFileList.stream()
                    .allMatch(entity -> {
                        Integer submitFlag = entity.getSubmitFlag();
                        return submitFlag != null && submitFlag == 1;
                    });
            // 如果所有文件都已提交，直接返回
            if (allSubmitted) {
                return;
            }
            // 否则等待 1 秒，继续轮询
            maxAttempts--;
            try {
                Thread.sleep(1000); // 等待 1 秒
                log.info("jobOrder submit waiting ==== id: {}, remaining attempts: {}", jobOrderId, maxAttempts);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before throwing, so code further up can still see
                // that the thread was interrupted.
                Thread.currentThread().interrupt();
                throw new DataException("Thread was interrupted during sleep!");
            }
        }
        // 如果循环结束还未满足条件，抛出异常
        throw new DataException("The SMS file is being saved, please submit later!");
    }


    private String generateJobOrderNo(Long shipId) {
        // The year comes from the server clock. The next sequence is the ship's highest sequence
        // for that year plus one, and %06d pads it to at least six digits.
        String year = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy"));
        int maxSeq = getMaxSeqByYear(year, shipId);
        int newSeq = maxSeq + 1;
        return String.format("%s%s%06d", JOB_ORDER_PREFIX, year, newSeq);
    }

    /**
     * With prefix length 2 and year length 4, substringStart is 7. SQL SUBSTRING is 1-based, so it
     * starts at the first sequence digit. Numbers are matched by prefix and ship, cast to
     * unsigned, and the maximum falls back to 0 when nothing matches.
     */
    private int getMaxSeqByYear(String year, Long shipId) {
        QueryWrapper<JobPlanOrderEntity> wrapper = new QueryWrapper<>();
        // 计算截取的起始位置 (JO + yyyy +000001)
        int substringStart = JOB_ORDER_PREFIX.length() + year.length() + 1;
        wrapper.select("IFNULL(MAX(CAST(SUBSTRING(job_order_no, " + substringStart + ") AS UNSIGNED)), 0) as maxSeq")
                .likeRight("job_order_no", JOB_ORDER_PREFIX + year)
                .eq("ship_id", shipId)
                .last("LIMIT 1");
        Map<String, Object> map = this.getMap(wrapper);
        return map != null ? Integer.parseInt(map.get("maxSeq").toString()) : 0;
    }


    /**
     * 业务提交
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(String uuid, Long approver, String moduleCode,
                       String subModuleCode, String roleCode) {
        // The String-keyed entry point expects submit(Long) to have stored a sub-module code.
        // TOP_SHIP goes to master approval, DECK_SHIP to chief officer and ENGINE_SHIP to chief
        // engineer, and any other flow throws.
        JobPlanOrderEntity jobPlanOrder = getById(uuid);
        EquipmentJobPlanEntity jobPlanEntity = jobPlanService.getByPlanId(jobPlanOrder.getPlanId());
        log.info("prepare to submit,current status {}", jobPlanOrder.getStatus());
        Integer status;
        switch (JobOrderFlowEnum.getBySubModuleCode(jobPlanOrder.getSubModuleCode())) {
            case TOP_SHIP:
                status = JobOrderState.PENDING_MASTER_APPROVAL.getCode();
                break;
            case DECK_SHIP:
                status = JobOrderState.PENDING_CHIEF_OFFICER_APPROVAL.getCode();
                break;
            case ENGINE_SHIP:
                status = JobOrderState.PENDING_CHIEF_ENGINEER_APPROVAL.getCode();
                break;
            default:
                throw new DataException("Invalid job order flow");
        }

        // The approver id and role given by the caller become the current step, which getJobOById
        // and setCanApprove later check.
        this.update(new LambdaUpdateWrapper<JobPlanOrderEntity>()
                .eq(JobPlanOrderEntity::getId, uuid)
                .set(JobPlanOrderEntity::getStatus, status)
                .set(JobPlanOrderEntity::getCurrentApprover, approver)
                .set(JobPlanOrderEntity::getCurrentApproveRole, roleCode));
        // 设置Job Plan状态为已执行
        jobPlanEntity.setJobStatus(JobPlanStateEnum.EXECUTED.getCode());
        // 设置Job Plan审批状态为工单待审批
        jobPlanEntity.setJobApprovalStatus(JobPlanApprovalStateEnum.JOB_ORDER_PENDING_APPROVAL.getCode());
        // The plan is marked EXECUTED and JOB_ORDER_PENDING_APPROVAL. reject and finish change the
        // plan only while it is in this approval state.
        jobPlanService.update(jobPlanEntity);
        // 同步到Base
        sendToBase(uuid, "jobPlanOrderFinish");
    }

    /**
     * 业务审批
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void approve(String uuid, Long approver, Boolean isDone,
                        String comment, String moduleCode, String subModuleCode,
                        String roleCode, String currentRoleCode) {
        // Two-step approval: an order pending master approval moves to pending superintendent. Any
        // other current status, meaning the chief officer or chief engineer stage, moves to
        // pending master.
        JobPlanOrderEntity jobPlanOrder = getById(uuid);
        log.info("prepare to approve,current status {}", jobPlanOrder.getStatus());
        Integer status = JobOrderState.PENDING_MASTER_APPROVAL.getCode();
        if (jobPlanOrder.getStatus().equals(JobOrderState.PENDING_MASTER_APPROVAL.getCode())) {
            status = JobOrderState.PENDING_SUPT_APPROVAL.getCode();
        }
        // approveBy keeps the approver who just acted, read before currentApprover is overwritten
        // with the next approver.
        this.update(new LambdaUpdateWrapper<JobPlanOrderEntity>()
                .eq(JobPlanOrderEntity::getId, uuid)
                .set(JobPlanOrderEntity::getStatus, status)
                .set(JobPlanOrderEntity::getApproveBy, jobPlanOrder.getCurrentApprover())
                .set(JobPlanOrderEntity::getApproveDate, LocalDateTime.now())
                .set(JobPlanOrderEntity::getCurrentApprover, approver)
                .set(JobPlanOrderEntity::getCurrentApproveRole, roleCode));

        // Reaching the superintendent stage sends the "jobPlanOrderSubmit" code to base. The
        // master-stage move sends "jobPlanOrderFinish".
        if (JobOrderState.PENDING_SUPT_APPROVAL.getCode().equals(status)) {
            // 待SUPT审批，通知Base端
            sendToBase(uuid, "jobPlanOrderSubmit");
        } else {
            // 同步到Base
            sendToBase(uuid, "jobPlanOrderFinish");
        }
    }

    /**
     * Rebuilds the order snapshot from the database after the caller's update, so base receives
     * the new status. Plan, done-by, SMS form, attachment, material and spare part rows, their
     * inventory rows and the approval history go into one message.
     */
    private void sendToBase(String uuid, String code) {
        // 组装同步到base端的数据
        JobPlanSyncDto jobPlanSyncDto = new JobPlanSyncDto();
        JobPlanOrderEntity jobPlanOrder = getById(uuid);
        jobPlanSyncDto.setJobPlanOrder(jobPlanOrder);
        jobPlanSyncDto.setJobPlanEntity(jobPlanService.getByPlanId(jobPlanOrder.getPlanId()));
        List<JobPlanOrderDoneByEntity> doneByList = doneByService.getByOrderId(jobPlanOrder.getId());
        jobPlanSyncDto.setDoneByList(doneByList);
        List<JobPlanOrderSMSFormEntity> smsFormList = smsFormService.lambdaQuery()
                .eq(JobPlanOrderSMSFormEntity::getJobOrderId, jobPlanOrder.getId())
                .list();
        jobPlanSyncDto.setSmsFormList(smsFormList);
        List<JobPlanOrderAttachmentEntity> attachmentList = attachmentService.lambdaQuery()
                .eq(JobPlanOrderAttachmentEntity::getJobPlanOrderId, jobPlanOrder.getId())
                .list();
        jobPlanSyncDto.setAttachmentList(attachmentList);
        // Attachment file codes are collected separately and sent as picture codes, so the files
        // travel with the message. Attachments with an empty code are skipped.
        List<String> picList = new ArrayList<>();
        attachmentList.forEach(it -> {
            if (!StringUtils.isEmpty(it.getFileCode())) {
                picList.add(it.getFileCode());
            }
        });
        List<JobPlanOrderMaterialItemEntity> materialItemList = materialItemService.lambdaQuery()
                .eq(JobPlanOrderMaterialItemEntity::getJobOrderId, jobPlanOrder.getId())
                .list();
        jobPlanSyncDto.setMaterialItemList(materialItemList);
        // 通过物资行查询库存列表
        if (CollUtil.isNotEmpty(materialItemList)) {
            List<Long> materialItemIdList = materialItemList.stream()
                    .map(JobPlanOrderMaterialItemEntity::getId)
                    .collect(Collectors.toList());
            List<JobPlanOrderMaterialItemInventoryEntity> materialItemInventoryList = orderMaterialItemInventoryService.listByMaterialItemIds(materialItemIdList);
            jobPlanSyncDto.setMaterialItemInventoryList(materialItemInventoryList);
        }

        List<JobPlanOrderSparePartEntity> sparePartList = sparePartService.lambdaQuery()
                .eq(JobPlanOrderSparePartEntity::getJobOrderId, jobPlanOrder.getId())
                .list();
        jobPlanSyncDto.setSparePartList(sparePartList);
        // 通过备件行查询库存列表
        if (CollUtil.isNotEmpty(sparePartList)) {
            List<Long> sparePartIdList = sparePartList.stream()
                    .map(JobPlanOrderSparePartEntity::getId)
                    .collect(Collectors.toList());
            List<JobPlanOrderSparePartInventoryEntity> sparePartInventoryList = orderSparePartInventoryService.listBySparePartIds(sparePartIdList);
            jobPlanSyncDto.setSparePartInventoryList(sparePartInventoryList);
        }

        // The full approval history is converted to DTOs so base gets every step, not just the
        // current one.
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, jobPlanOrder.getId()));
        jobPlanSyncDto.setHistoryList(historyConverter.toDTO(approvalHistory));

        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode(code);
        // Addressed only to the "base" target, with the order id as business id and the caller's
        // code telling the receiver which event this is.
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(String.valueOf(uuid));
        dataTransDto.setData(jobPlanSyncDto);
        if (!CollectionUtils.isEmpty(picList)) {
            // 添加图片
            dataTransDto.getPicCodes().addAll(picList);
        }
        sendUtil.sendMsg(dataTransDto);
        // 把关联的SMS文件推送到Base端
        if (CollUtil.isNotEmpty(smsFormList)) {
            // Linked SMS files are pushed after the main message. File ids that are null are
            // dropped first.
            smsFileService.sendToBase(smsFormList.stream()
                    .map(JobPlanOrderSMSFormEntity::getFileId)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList()));
        }
    }

    /**
     * 业务驳回
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // A missing order, or one not waiting on the chief officer, chief engineer or master,
        // returns quietly without any change, so an order pending superintendent approval is left
        // as it is here.
        JobPlanOrderEntity jobPlanOrder = getById(busId);

        if (Objects.isNull(jobPlanOrder)) {

            return;
        }
        Integer status = jobPlanOrder.getStatus();
        if (!JobOrderState.PENDING_CHIEF_OFFICER_APPROVAL.getCode().equals(status)
                && !JobOrderState.PENDING_CHIEF_ENGINEER_APPROVAL.getCode().equals(status)
                && !JobOrderState.PENDING_MASTER_APPROVAL.getCode().equals(status)) {
            return;
        }

        // Status is raised by two in SQL. The extra status-equals condition makes the update match
        // no row if the status changed after it was read. Approver and role are cleared, so nobody
        // can act on the order until it is submitted again.
        this.update(new LambdaUpdateWrapper<JobPlanOrderEntity>()
                .eq(JobPlanOrderEntity::getId, busId)
                .eq(JobPlanOrderEntity::getStatus, jobPlanOrder.getStatus())
                .setSql("status = status + 2")
                .set(JobPlanOrderEntity::getApproveBy, jobPlanOrder.getCurrentApprover())
                .set(JobPlanOrderEntity::getApproveDate, LocalDate.now())
                .set(JobPlanOrderEntity::getCurrentApprover, null)
                .set(JobPlanOrderEntity::getCurrentApproveRole, null));
        // 设置Job Plan异常流程：工单被驳回
        Long planId = jobPlanOrder.getPlanId();
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
        // Marking the plan JOB_ORDER_RETURNED is what lets submit(Long) accept this order again
        // after edits.
        if (jobPlan != null && JobPlanApprovalStateEnum.JOB_ORDER_PENDING_APPROVAL.getCode().equals(jobPlan.getJobApprovalStatus())) {
            jobPlan.setJobApprovalStatus(JobPlanApprovalStateEnum.JOB_ORDER_RETURNED.getCode());
            jobPlanService.update(jobPlan);
        }
        // 释放库存
        // 查询出出库物资集合 + 备件集合
        Long shipId = jobPlanOrder.getShipId();
        Long jobOrderId = jobPlanOrder.getId();
        String jobOrderNo = jobPlanOrder.getJobOrderNo();
        List<MaterialInventoryOutboundDto> materialInventoryOutboundList = materialList(jobOrderId, jobOrderNo, shipId);
        List<SparePartsInventoryOutboundDto> sparePartsInventoryOutboundList = spartsList(jobOrderId, jobOrderNo, shipId);
        // The same stock lines that submit passed with "1" are sent with "3", as the line above
        // describes.
        outboundService.processAllFreeze(materialInventoryOutboundList, sparePartsInventoryOutboundList, "3", "3");
        sendToBase(busId, "jobPlanOrderFinish");
    }

    /**
     * 业务完成
     *
     * @param busId 业务单id
     */
    @Override
    public void finish(String busId) {
        // The order becomes DONE with no current approver. This method carries no @Transactional
        // of its own, unlike submit, approve and reject.
        JobPlanOrderEntity jobPlanOrder = getById(busId);
        this.update(new LambdaUpdateWrapper<JobPlanOrderEntity>()
                .eq(JobPlanOrderEntity::getId, jobPlanOrder.getId())
                .set(JobPlanOrderEntity::getStatus, JobOrderState.DONE.getCode())
                .set(JobPlanOrderEntity::getCurrentApprover, null)
                .set(JobPlanOrderEntity::getCurrentApproveRole, null));

        // 设置Job Plan的Status--下次工作日期，审批状态--null，上次工作日期
        Long planId = jobPlanOrder.getPlanId();
        // The plan is reset only while it is pending approval. Its status returns to pending
        // execution, the approval status is cleared, and the last done date becomes the order's
        // job end date, which must therefore be set.
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
        if (jobPlan != null && JobPlanApprovalStateEnum.JOB_ORDER_PENDING_APPROVAL.getCode().equals(jobPlan.getJobApprovalStatus())) {
            jobPlan.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
            jobPlan.setJobApprovalStatus(null);
            LocalDate lastDoneDate = jobPlanOrder.getJobEndDateTime().toLocalDate();
            jobPlan.setLastDoneDate(lastDoneDate);
            // 周期模式为1时，更新下次工作日期
            if (1 == jobPlan.getCyclingPattern()) {
                // For cycling pattern 1 the next work date is recomputed from the last done date;
                // other patterns keep their stored due values.
                jobPlanService.setNextWorkDays(jobPlan, lastDoneDate);
            }
            jobPlanService.update(jobPlan);
        }
        // Base is notified before stock is processed with action code "2" and before the linked
        // SMS files are finished.
        sendToBase(busId, "jobPlanOrderFinish");
        // 处理库存
        // 查询出出库物资集合 + 备件集合
        Long shipId = jobPlanOrder.getShipId();
        Long jobOrderId = jobPlanOrder.getId();
        String jobOrderNo = jobPlanOrder.getJobOrderNo();
        List<MaterialInventoryOutboundDto> materialInventoryOutboundList = materialList(jobOrderId, jobOrderNo, shipId);
        List<SparePartsInventoryOutboundDto> sparePartsInventoryOutboundList = spartsList(jobOrderId, jobOrderNo, shipId);
        outboundService.processAllFreeze(materialInventoryOutboundList, sparePartsInventoryOutboundList, "2", "2");
        // 完成关联的SmsFile
        List<JobPlanOrderSMSFormEntity> smsFormEntities = orderSMSFormService.listByJobOrderId(jobPlanOrder.getId());
        if (CollUtil.isNotEmpty(smsFormEntities)) {
            smsFileService.finish(smsFormEntities.stream().map(JobPlanOrderSMSFormEntity::getFileId).collect(Collectors.toList()));
        }
    }

    @Override
    public boolean updateEditStep(Long id, Integer step) {
        // Throws for an unknown id instead of running an update that matches no row. The raw
        // column name edit_step is used with a string-based wrapper.
        JobPlanOrderEntity jobPlanOrder = getById(id);
        if (jobPlanOrder == null) {
            throw new RuntimeException("job plan order not exist");
        }
        UpdateWrapper<JobPlanOrderEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.eq("id", id);
        updateWrapper.set("edit_step", step);
        return update(updateWrapper);
    }

    @Override
    public EquipmentJobPlanVo getJobPlanById(Long orderId) {
        // Plan detail plus the previous completed order's content, as in getJobOById.
        JobPlanOrderEntity jobPlanOrder = getById(orderId);
        EquipmentJobPlanVo vo = jobPlanService.getDetailByPlanId(jobPlanOrder.getPlanId());
        // set上一个Job Order的Complete Content
        JobPlanOrderEntity lastJobPlanOrder = getLastJobPlanOrder(jobPlanOrder.getPlanId(), orderId);
        if (lastJobPlanOrder != null) {
            vo.setLastCompleteContent(lastJobPlanOrder.getCompleteContent());
        }
        List<UserVesselRolesVo> vesselsRolesInfo = userVesselRolesService.getVesselsRolesInfo(Long.valueOf(shipCode), 2);
        // The plan's PIC value is parsed as a role id and matched against the ship's vessel roles.
        // A PIC with no matching role leaves picInfo null, and a non-numeric PIC throws.
        if (vo.getPic() != null) {
            Long roleId = Long.valueOf(vo.getPic());
            UserVesselRolesVo picInfo = vesselsRolesInfo.stream()
                    .filter(item -> item.getRoleId().equals(roleId))
                    .findFirst()
                    .orElse(null);
            vo.setPicInfo(picInfo);
        }
        return vo;
    }

    @Override
    public JobPlanOrderEntity getEntityById(Long id) {
        return getById(id);
    }


    @Override
    public JobPlanOrderEntity getLastJobPlanOrder(Long planId, Long jobPlanOrderId) {
        // The latest DONE order of the plan, taken as the highest id below the given one. A null
        // order id drops the upper bound, which returns the newest DONE order of the plan.
        return lambdaQuery()
                .eq(JobPlanOrderEntity::getPlanId, planId)
                .lt(Objects.nonNull(jobPlanOrderId), JobPlanOrderEntity::getId, jobPlanOrderId)
                .eq(JobPlanOrderEntity::getStatus, JobOrderState.DONE.getCode())
                .orderByDesc(JobPlanOrderEntity::getId)
                .last("limit 1")
                .one();
    }

    /**
     * Turns each inventory row used by the order into one outbound line that carries the material,
     * ship, storage location and used quantity. The job order number is the task number and "4" is
     * the inbound type. An order without rows gives an empty list.
     */
    public List<MaterialInventoryOutboundDto> materialList(Long jobOrderId, String jobOrderNo, Long shipId) {
        // 查询库存关联物资列表
        List<JobPlanOrderMaterialItemInventoryVo> materialItemList = orderMaterialItemInventoryService.getListByJobOrderId(jobOrderId);
        List<MaterialInventoryOutboundDto> materialOutboundDtoList = new ArrayList<>();

        if (materialItemList == null || materialItemList.isEmpty()) {
            // 无数据时返回空列表
            return materialOutboundDtoList;
        }

        for (JobPlanOrderMaterialItemInventoryVo material : materialItemList) {
            MaterialInventoryOutboundDto materialOutboundDto = new MaterialInventoryOutboundDto();
            materialOutboundDto.setMaterialId(material.getMaterialId());
            materialOutboundDto.setShipId(shipId);
            materialOutboundDto.setTaskNumber(jobOrderNo);
            materialOutboundDto.setInboundType("4");
            materialOutboundDto.setQuantity(BigDecimal.valueOf(material.getUseQuantity()));
            materialOutboundDto.setRoomNo(material.getRoomNo());
            materialOutboundDto.setShelfNo(material.getShelfNo());
            materialOutboundDto.setBoxNo(material.getBoxNo());

            materialOutboundDtoList.add(materialOutboundDto);
        }
        return materialOutboundDtoList;
    }

    private List<SparePartsInventoryOutboundDto> spartsList(Long jobOrderId, String jobOrderNo, Long shipId) {
        // 查询库存关联备件列表
        List<JobPlanOrderSparePartInventoryVo> sparePartList = orderSparePartInventoryService.getListByJobOrderId(jobOrderId);

        List<SparePartsInventoryOutboundDto> sparePartsOutboundDtos = new ArrayList<>();

        if (sparePartList == null || sparePartList.isEmpty()) {
            // 无数据时返回空列表
            return sparePartsOutboundDtos;
        }

        // Each inventory row gives up to two outbound lines of what the order uses: item type "0"
        // for normal parts and "1" for reconditioned parts. A zero quantity is skipped. Both
        // quantities must be non-null.
        for (JobPlanOrderSparePartInventoryVo partsEntity : sparePartList) {

            // 正常备件
            if (partsEntity.getNormalQuantity() != 0) {
                sparePartsOutboundDtos.add(createOutboundDto(jobOrderNo, partsEntity, shipId, "0", BigDecimal.valueOf(partsEntity.getNormalQuantity())));
            }

            // 维修备件
            if (partsEntity.getReconditionedQuantity() != 0) {
                sparePartsOutboundDtos.add(createOutboundDto(jobOrderNo, partsEntity, shipId, "1", BigDecimal.valueOf(partsEntity.getReconditionedQuantity())));
            }

        }
        return sparePartsOutboundDtos;
    }


    /**
     * 提取公共 DTO 创建方法
     */
    private SparePartsInventoryOutboundDto createOutboundDto(String jobOrderNo, JobPlanOrderSparePartInventoryVo part, Long shipId, String itemType, BigDecimal quantity) {
        // Both lines built from one inventory row share item id, ship, task number, inbound type
        // "4" and room, shelf and box. Only item type and quantity differ.
        SparePartsInventoryOutboundDto dto = new SparePartsInventoryOutboundDto();
        dto.setItemId(part.getItemId());
        dto.setShipId(shipId);
        dto.setTaskNumber(jobOrderNo);
        dto.setInboundType("4");
        dto.setRoomNo(part.getRoomNo());
        dto.setShelfNo(part.getShelfNo());
        dto.setBoxNo(part.getBoxNo());
        dto.setItemType(itemType);
        dto.setQuantity(quantity);
        return dto;
    }

    @Override
    public void updateReadingRhs(Long jobOrderId, Long shipId, String productCode, String model, String serialNo, Long newReading, LocalDate readingDate, Integer type) {
        // Without a matching equipment record the method only logs an error and records no
        // reading.
        EquipmentDetailEntity equipmentDetailEntity = equipmentDetailService.getOneByUniqueKey(productCode, model, shipId, serialNo);
        if (equipmentDetailEntity == null) {
            log.error("Equipment not found for productCode:{},model:{},shipId:{},serialNo:{}", productCode, model, shipId, serialNo);
            return;
        }
        // 查询出提交人id
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, jobOrderId));
        // The submitter is the newest history row at level 0, the submit step. With no such row
        // the id falls back to 0 and is sent as the string "0".
        Long submitterId = approvalHistory.stream()
                .filter(history -> history.getCurrentLevel() == 0) // 筛选提交节点
                .sorted(Comparator.comparingLong(ApprovalHistoryEntity::getId).reversed()) // 取最新记录
                .map(ApprovalHistoryEntity::getSubmitterId)
                .findFirst()
                .orElse(0L);
        // The reading is narrowed from Long to int and passed with its date and read type to the
        // counter reading handler.
        CounterMonitorDto counterMonitorDto = new CounterMonitorDto(equipmentDetailEntity.getEquipmentId(),
                Integer.valueOf(newReading.intValue()), readingDate, type);
        counterMonitorDto.setUserId(String.valueOf(submitterId));
        counterReadingService.countReadingHandler(counterMonitorDto);
    }


    /**
     * 模板接口方法，暂无实现
     */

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


    @Override
    public void submitNoApprovalProcess(String busId) {

    }


    @Override
    public void add(JSONObject data) throws BusinessException {

    }


    @Override
    public boolean dataCheck(JSONObject data) {
        // Always returns false, so this strategy reports every data check as failed.
        return false;
    }


    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public IPage<JobPlanOrderAppVo> getJobPlanOrderAppList(JobPlanOrderQuery query, String language) {
        // Same ship, user and captain-only leader rules as getJobPlanOrderList, but the language
        // goes to the mapper and status names are not translated here.
        Page<JobPlanOrderVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        query.setShipId(Long.valueOf(shipCode));
        query.setUserId(Long.valueOf(SecurityUtil.getUserId()));

        // 设置当前用户角色Code
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isCaptain = SecurityUtil.getUserRoleCodes().stream()
                .anyMatch(role -> "captain".equals(role))
                ? 1
                : null;
        query.setIsLeader(isCaptain);
        query.setRoles(new ArrayList<>(roles));

        return baseDao.getJobPlanOrderAppList(page, query, language);
    }

    @Override
    public JobPlanOrderVo getJobOAppById(Long id, String language) {
        // App variant of getJobOById: same approval flags, flow fallback and previous content. It
        // has no risk assessment or work permit lookup and never generates or writes a work permit
        // id.
        JobPlanOrderVo jobPlanOrderVo = baseDao.getJobPlanOrderAppById(id, language);
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        //处理审批人按钮权限
        if (userId.equals(jobPlanOrderVo.getCurrentApprover())) {
            jobPlanOrderVo.setCanApprove(true);
        }
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        if (roles.contains(jobPlanOrderVo.getCurrentApproveRole())) {
            jobPlanOrderVo.setCanApprove(true);
        }

        //补充工作流
        Long planId = jobPlanOrderVo.getPlanId();
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(planId);
        Integer department = jobPlan.getDepartment();

        if (StrUtil.isEmpty(jobPlanOrderVo.getSubModuleCode())) {
            jobPlanOrderVo.setSubModuleCode(JobOrderFlowEnum.getByDepartment(department).getSubModuleCode());
        }
        // set上一个Job Order的Complete Content
        JobPlanOrderEntity lastJobPlanOrder = getLastJobPlanOrder(jobPlanOrderVo.getPlanId(), jobPlanOrderVo.getId());
        if (lastJobPlanOrder != null) {
            jobPlanOrderVo.setLastCompleteContent(lastJobPlanOrder.getCompleteContent());
        }
        return jobPlanOrderVo;
    }

    @Override
    public MaintenanceJobPlanAppVo getJobPlanAppById(Long orderId, String language) {
        // Resolves the order's plan and returns the plan's app detail in the requested language.
        JobPlanOrderEntity jobPlanOrder = getById(orderId);
        return jobPlanService.getDetailByAppPlanId(jobPlanOrder.getPlanId(), language);
    }

    @Override
    public JobPlanOrderValidateVo validateRaAndWorkPermit(Long jobOrderId) {
        // A missing order returns the value object exactly as constructed. Otherwise each flag is
        // only ever set to false and keeps its constructed value in every other case.
        JobPlanOrderEntity jobOrder = getById(jobOrderId);
        JobPlanOrderValidateVo jobPlanOrderValidateVo = new JobPlanOrderValidateVo();
        if (Objects.isNull(jobOrder)) {
            return jobPlanOrderValidateVo;
        }
        // 判断风险评估、工作许可是否必填及是否完成
        EquipmentJobPlanEntity jobPlan = jobPlanService.getByPlanId(jobOrder.getPlanId());
        Boolean raRequired = jobPlan.getRARequired();
        RiskAssessmentShipReportEntity riskAssessment = riskAssessmentService.getById(jobOrder.getRiskAssessmentId());
        // The risk assessment fails when the plan requires one and none is linked or it is not
        // DONE, or when none is required but a linked one is not DONE. Not required with none
        // linked passes.
        if ((raRequired && (Objects.isNull(riskAssessment) || !Objects.equals(riskAssessment.getStatus(), CommonApproveStatusEnum.DONE.getState()))) || (!raRequired && Objects.nonNull(riskAssessment)) && !Objects.equals(riskAssessment.getStatus(), CommonApproveStatusEnum.DONE.getState())) {
            jobPlanOrderValidateVo.setRiskAssessment(false);
        }
        Boolean workPermitRequired = jobPlan.getWorkPermit();
        SmsFileHistoryEntity workPermit = smsFileService.getById(jobOrder.getWorkPermitId());
        // The work permit follows the same rule as the risk assessment, using the SMS file status
        // and its DONE code.
        if ((workPermitRequired && (Objects.isNull(workPermit) || !Objects.equals(workPermit.getStatus(), SmsFileStatusEnum.DONE.getCode()))) || (!workPermitRequired && Objects.nonNull(workPermit)) && !Objects.equals(workPermit.getStatus(), SmsFileStatusEnum.DONE.getCode())) {
            jobPlanOrderValidateVo.setWorkPermit(false);
        }
        return jobPlanOrderValidateVo;
    }

    @Override
    public Boolean deleteRaOrWp(Long id, String type) {
        // An empty type or an unknown order returns false. A type other than "RA" or "WorkPermit"
        // returns true without changing anything.
        if (StrUtil.isEmpty(type)) {
            return false;
        }
        JobPlanOrderEntity jobPlanOrder = getById(id);
        if (Objects.isNull(jobPlanOrder)) {
            return false;
        }
        if ("RA".equals(type)) {
            log.info("prepare to del ra info of {}", id);
            this.lambdaUpdate().eq(JobPlanOrderEntity::getId, id)
                    .set(JobPlanOrderEntity::getRiskAssessmentId, null)
                    .set(JobPlanOrderEntity::getRiskAssessment, null)
                    .update();
        } else if ("WorkPermit".equals(type)) {
            // Clearing the permit id means the next getJobOById call generates and stores a new id
            // for the order.
            jobPlanOrder.setWorkPermitId(null);
            jobPlanOrder.setWorkPermit(null);
            this.lambdaUpdate().eq(JobPlanOrderEntity::getId, id)
                    .set(JobPlanOrderEntity::getWorkPermitId, jobPlanOrder.getWorkPermitId())
                    .set(JobPlanOrderEntity::getWorkPermit, jobPlanOrder.getWorkPermit())
                    .update();
        }
        return true;
    }

}
