/*
 * Manages ship-side job plan approval records. It creates them with an exported spreadsheet
 * attached, lists and shows them according to the current user's ship roles, and moves their
 * review status through submit, approve and reject steps. add saves a record as pending submit,
 * picks a sub-module code from approval type and department, and notifies that department's chief
 * officer or chief engineer. queryDetail works out canSubmit and canApprove flags from the record
 * status and the user's role codes. approve and reject write a new status from the current status
 * and the acting role; approve always pushes the record with its approval history to the "base"
 * target, and reject does so only for initial approvals.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.JobPlanApprovalMapper;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalDto;
import com.norredex.seacon.backend.pms.dto.JobPlanApprovalSyncDto;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalTypeEnum;
import com.norredex.seacon.backend.pms.mapstruct.JobPlanApprovalConverter;
import com.norredex.seacon.backend.pms.query.JobPlanApprovalQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanExportService;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import com.norredex.seacon.backend.pms.vo.JobPlanApprovalVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.service.ModuleService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static com.norredex.common.core.constant.VesselEnum.VESSEL_DEPARTMENT_DECK;
import static com.norredex.common.core.constant.VesselEnum.VESSEL_DEPARTMENT_ENGINE;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.CHIEF_ENGINEER_RETURNED;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.CHIEF_OFFICER_RETURNED;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.MASTER_RETURNED;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.PENDING_CHIEF_ENGINEER_APPROVAL;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.PENDING_CHIEF_OFFICER_APPROVAL;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.PENDING_MASTER_APPROVAL;
import static com.norredex.seacon.backend.pms.enums.JobPlanApprovalReviewStatusEnum.PENDING_SUPT_APPROVAL;

@Service("jobPlanApprovalService")
public class JobPlanApprovalServiceImpl extends BaseServiceImpl<JobPlanApprovalMapper, JobPlanApprovalEntity>
        implements JobPlanApprovalService, TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(JobPlanApprovalServiceImpl.class);

    /**
     * ship.code must be numeric, because queryPage and validateInitialReview turn it into the ship
     * id with Long.valueOf, and a non-numeric value throws NumberFormatException there.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Value("${ship.name-en}")
    private String shipNameEn;
    @Value("${ship.name}")
    private String shipName;

    @Autowired
    private JobPlanApprovalConverter jobPlanApprovalConverter;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private ApprovalHistoryConverter historyConverter;
    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private MsgDefineService msgDefineService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private ModuleService moduleService;
    @Autowired
    private EquipmentJobPlanExportService jobPlanExportService;

    /**
     * Sub-module codes stored on each record by add. Initial approvals are split by department
     * into deck or engine, annual approvals get ANNUAL, and every other approval type falls
     * through to ANNUAL_MONTHLY.
     */
    private final String INIT_DECK = "init_deck";
    private final String INIT_ENGINE = "init_engine";
    private final String ANNUAL = "annual";
    private final String ANNUAL_MONTHLY = "annual_monthly";

    @Override
    public IPage<JobPlanApprovalVo> queryPage(JobPlanApprovalQuery query) {
        // Paging values are narrowed with intValue before the MyBatis-Plus page is built; the ship
        // filter always comes from configuration, replacing any ship id the caller sent.
        Page<JobPlanApprovalVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());
        query.setShipId(Long.valueOf(shipCode));
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // A user holding none of the captain, chief engineer or chief officer roles gets an empty
        // page, and the mapper is never called.
        if (!userRoleCodes.contains("captain")
                && !userRoleCodes.contains("chief_engineer")
                && !userRoleCodes.contains("chief_officer")) {
            return new Page<JobPlanApprovalVo>();
        }
        // A captain gets no department filter and so sees both departments. Without the captain
        // role, a chief engineer is limited to engine and a chief officer to deck; a user holding
        // both of those roles ends up on deck, because the deck check runs second and overwrites
        // the department.
        if (!userRoleCodes.contains("captain")
                && userRoleCodes.contains("chief_engineer")) {
            query.setDepartment(VESSEL_DEPARTMENT_ENGINE.getState());
        }

        if (!userRoleCodes.contains("captain")
                && userRoleCodes.contains("chief_officer")) {
            query.setDepartment(VESSEL_DEPARTMENT_DECK.getState());
        }
        return baseMapper.queryPage(page, query);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(JobPlanApprovalDto dto) {
        // Every new record starts as pending submit, whatever status the DTO carried.
        JobPlanApprovalEntity entity = jobPlanApprovalConverter.toEntity(dto);
        entity.setStatus(JobPlanApprovalReviewStatusEnum.PENDING_SUBMIT.getCode());
        // The department is read from the converted entity. Any value other than deck, including
        // null, gets the engine initial code.
        if (JobPlanApprovalTypeEnum.INITIAL.getCode().equals(dto.getApprovalType())) {
            if (VESSEL_DEPARTMENT_DECK.getState().equals(entity.getDepartment())) {
                entity.setSubModuleCode(this.INIT_DECK);
            } else {
                entity.setSubModuleCode(this.INIT_ENGINE);
            }
        } else if (JobPlanApprovalTypeEnum.ANNUAL.getCode().equals(dto.getApprovalType())) {
            entity.setSubModuleCode(this.ANNUAL);
        } else {
            entity.setSubModuleCode(this.ANNUAL_MONTHLY);
        }
        // Only annual and monthly approvals export a spreadsheet here. The stored file name
        // becomes fileCode, which sendToBase later attaches to the sync payload.
        if (JobPlanApprovalTypeEnum.ANNUAL.getCode().equals(dto.getApprovalType())) {
            FileDto fileDto = jobPlanExportService.exportYearDataAndUpdateToMinIo(
                    "jobPlanApproval.xlsx", Collections.singletonList(dto.getShipId()), dto.getDepartment(), dto.getYear());
            entity.setFileCode(fileDto.getName());
        } else if (JobPlanApprovalTypeEnum.MONTHLY.getCode().equals(dto.getApprovalType())) {
            FileDto fileDto = jobPlanExportService.exportMonthDataAndUpdateToMinIo(
                    "jobPlanApproval.xlsx", Collections.singletonList(dto.getShipId()), dto.getDepartment(), dto.getYear(), dto.getMonth());
            entity.setFileCode(fileDto.getName());
        }
        // The record is saved before notifying, so that its id, which sendMsg uses as the message
        // business id, is available. Under rollbackFor Exception, a failure while sending also
        // rolls back the save.
        save(entity);
        sendMsg(entity);
    }

    /**
     * Sends one message to the officer who owns the record's department: deck goes to the chief
     * officer, and any other department goes to the chief engineer.
     */
    private void sendMsg(JobPlanApprovalEntity entity) {
        // 甲板部发给大副，轮机部发给轮机长
        String role = "chief_officer";
        if (VESSEL_DEPARTMENT_ENGINE.getState().equals(entity.getDepartment())) {
            role = "chief_engineer";
        }
        // The receiver is looked up by ship id as a string plus role code. If nobody holds that
        // role, the method returns quietly and add still commits without a notification.
        Long operatorId = userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(entity.getShipId()), role);

        log.info("{} operator is {}", entity, operatorId);
        if (operatorId == null) {
            return;
        }
        Map<String, String> msgParamMap = new HashMap<>();
        msgParamMap.put("moduleName", "维保计划");
        msgParamMap.put("moduleNameEn", "Job Plan");
        msgParamMap.put("shipName", shipName);
        msgParamMap.put("shipNameEn", shipNameEn);
        // The type names in both languages come from the approval type enum, looked up by the
        // record's stored approval type code.
        msgParamMap.put("typeName", JobPlanApprovalTypeEnum.getByCode(entity.getApprovalType()).getDesc());
        msgParamMap.put("typeNameEn", JobPlanApprovalTypeEnum.getByCode(entity.getApprovalType()).getDescEn());
        ModuleVo moduleVo = moduleService.getModuleInfoByModuleCode(TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode());

        MsgRecordDto msgRecordDto = new MsgRecordDto();
        msgRecordDto.setReceiverId(operatorId);
        msgRecordDto.setBusId(String.valueOf(entity.getId()));
        msgRecordDto.setShipId(entity.getShipId());
        msgRecordDto.setMessageTypeCode(TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode());
        // The message's redirect link is the view link of the job plan approval module, read from
        // the module service.
        msgRecordDto.setRedirectLink(moduleVo.getViewLink());
        msgRecordDto.setModuleCode(TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode());
        msgRecordDto.setParaMap(msgParamMap);
        msgRecordDto.setMsgId(96L);
        msgDefineService.sendMsgBatch(Collections.singletonList(msgRecordDto));
    }

    @Override
    public JobPlanApprovalVo queryDetail(Long id) {
        // The permission flags are computed for the calling user on every request and are not
        // stored with the record.
        JobPlanApprovalVo vo = baseMapper.getDetailById(id);
        setCanApprove(vo);
        setCanSubmit(vo);
        return vo;
    }

    @Override
    public Boolean validateInitialReview() {
        // A ship code of 2523 skips the check and always passes.
        if ("2523".equals(shipCode)) {
            return true;
        }
        List<JobPlanApprovalEntity> list = lambdaQuery().eq(JobPlanApprovalEntity::getShipId, Long.valueOf(shipCode))
                .eq(JobPlanApprovalEntity::getApprovalType, JobPlanApprovalTypeEnum.INITIAL.getCode())
                .eq(JobPlanApprovalEntity::getStatus, JobPlanApprovalReviewStatusEnum.DONE.getCode())
                .eq(JobPlanApprovalEntity::getIsDeleted, 0).list();
        // The check passes only when exactly two finished, non-deleted initial approvals exist for
        // this ship. For example, one finished deck record and one finished engine record give
        // size 2 and true, while a third finished record gives size 3 and false.
        if (CollUtil.isNotEmpty(list) && list.size() == 2) {
            return true;
        }
        return false;
    }

    /**
     * Submission is possible only while the record is pending submit or in one of the returned
     * statuses. For initial approvals the technical superintendent submits. For other types the
     * department officer submits: the chief officer for deck, and the chief engineer for anything
     * else.
     */
    private void setCanSubmit(JobPlanApprovalVo vo) {
        boolean canSubmit = false;
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        List<Integer> returnStatusList = JobPlanApprovalReviewStatusEnum.getReturnStatusList();
        if (returnStatusList.contains(vo.getStatus()) || JobPlanApprovalReviewStatusEnum.PENDING_SUBMIT.getCode().equals(vo.getStatus())) {
            if (JobPlanApprovalTypeEnum.INITIAL.getCode().equals(vo.getApprovalType())) {
                // 待提交 or 被退回状态，且是技术主管是能提交
                if (userRoleCodes.contains("technical_superintendent")) {
                    canSubmit = true;
                }
            } else {
                if (VESSEL_DEPARTMENT_DECK.getState().equals(vo.getDepartment())) {
                    canSubmit = userRoleCodes.contains("chief_officer");
                } else {
                    canSubmit = userRoleCodes.contains("chief_engineer");
                }
            }
        }
        vo.setCanSubmit(canSubmit);
    }

    private void setCanApprove(JobPlanApprovalVo vo) {
        boolean canApprove = false;
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // Each pending-approval status maps to exactly one role. Statuses without a case here,
        // such as pending submit or a returned status, leave canApprove false.
        switch (JobPlanApprovalReviewStatusEnum.getByCode(vo.getStatus())) {
            case PENDING_TECH_MANAGER_APPROVAL:
                canApprove = userRoleCodes.contains("technical_manager");
                break;
            case PENDING_SUPT_APPROVAL:
                canApprove = userRoleCodes.contains("technical_superintendent");
                break;
            case PENDING_CHIEF_OFFICER_APPROVAL:
                canApprove = userRoleCodes.contains("chief_officer");
                break;
            case PENDING_CHIEF_ENGINEER_APPROVAL:
                canApprove = userRoleCodes.contains("chief_engineer");
                break;
            case PENDING_MASTER_APPROVAL:
                canApprove = userRoleCodes.contains("captain");
                break;
            default:
                break;
        }
        vo.setCanApprove(canApprove);
    }

    /**
     * The status always moves to pending master approval; approver, module and role arguments do
     * not affect it. Afterwards, open messages for this module and record are cleared, and because
     * of the transaction a failure there also undoes the status change.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String nextRoleCode) {
        JobPlanApprovalEntity jobPlanApprovalEntity = getById(uuid);
        Integer status = JobPlanApprovalReviewStatusEnum.PENDING_MASTER_APPROVAL.getCode();
        jobPlanApprovalEntity.setStatus(status);
        updateById(jobPlanApprovalEntity);
        msgDefineService.clearByCode(TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode(),
                uuid, null, TemplateServiceEnum.JOB_PLAN_APPROVAL.getCode());
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        // The default next status is pending superintendent approval. It becomes pending master
        // approval only when the acting role matches the current officer stage. For example,
        // chief_officer acting on pending chief officer approval gives pending master approval,
        // while the captain acting on pending master approval gives pending superintendent
        // approval.
        JobPlanApprovalEntity jobPlanApprovalEntity = getById(uuid);
        Integer status = jobPlanApprovalEntity.getStatus();
        jobPlanApprovalEntity.setStatus(PENDING_SUPT_APPROVAL.getCode());
        if ("chief_officer".equals(currentCode) && PENDING_CHIEF_OFFICER_APPROVAL.getCode().equals(status)) {
            jobPlanApprovalEntity.setStatus(PENDING_MASTER_APPROVAL.getCode());
        }
        if ("chief_engineer".equals(currentCode) && PENDING_CHIEF_ENGINEER_APPROVAL.getCode().equals(status)) {
            jobPlanApprovalEntity.setStatus(PENDING_MASTER_APPROVAL.getCode());
        }
        updateById(jobPlanApprovalEntity);
        // The sync step reads the record again, so it sends the status just written.
        sendToBase(uuid);
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // The default is returned by the master. Only the chief officer rejecting at the chief
        // officer stage, or the chief engineer rejecting at the chief engineer stage, gets the
        // matching officer-returned status; any other role or status combination is recorded as
        // returned by the master.
        JobPlanApprovalEntity jobPlanApprovalEntity = getById(busId);
        Integer status = jobPlanApprovalEntity.getStatus();
        jobPlanApprovalEntity.setStatus(MASTER_RETURNED.getCode());
        if ("chief_officer".equals(roleCode) && PENDING_CHIEF_OFFICER_APPROVAL.getCode().equals(status)) {
            jobPlanApprovalEntity.setStatus(CHIEF_OFFICER_RETURNED.getCode());
        }
        if ("chief_engineer".equals(roleCode) && PENDING_CHIEF_ENGINEER_APPROVAL.getCode().equals(status)) {
            jobPlanApprovalEntity.setStatus(CHIEF_ENGINEER_RETURNED.getCode());
        }
        updateById(jobPlanApprovalEntity);
        // Rejections are synced to base only for initial approvals. Annual and monthly rejections
        // stay local.
        if (JobPlanApprovalTypeEnum.INITIAL.getCode().equals(jobPlanApprovalEntity.getApprovalType())) {
            sendToBase(busId);
        }
    }

    @Override
    public void finish(String busId) {

    }

    /**
     * Packages the record with every approval history row whose moduleId equals the record id.
     * This is sent to the "base" target under the code jobPlanApproveSync, keyed by busId. The
     * record's fileCode is added to picCodes so the exported file travels with the data. A missing
     * record is only logged, and nothing is sent.
     */
    private void sendToBase(String busId) {
        JobPlanApprovalEntity jobPlanApprovalEntity = getById(busId);
        if (jobPlanApprovalEntity == null) {
            log.error("no jobPlanApprovalEntity data found for {}", busId);
            return;
        }
        JobPlanApprovalSyncDto syncDto = new JobPlanApprovalSyncDto();
        syncDto.setJobPlanApproval(jobPlanApprovalEntity);
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(
                new LambdaQueryWrapper<ApprovalHistoryEntity>().eq(ApprovalHistoryEntity::getModuleId, jobPlanApprovalEntity.getId()));
        // History rows are converted to DTOs before being placed in the payload; an empty history
        // gives an empty list rather than stopping the sync.
        syncDto.setHistoryList(historyConverter.toDTO(approvalHistory));
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(busId);
        dataTransDto.setCode("jobPlanApproveSync");
        dataTransDto.setData(syncDto);
        dataTransDto.getPicCodes().add(jobPlanApprovalEntity.getFileCode());
        // Sending happens after the status update in approve and reject, which carry no
        // transaction annotation. A send failure therefore does not undo the status already
        // written.
        sendUtil.sendMsg(dataTransDto);
        log.info("{} JobPlanApprovalSyncDto data is sending to ship!", JSON.toJSONString(syncDto));
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        // dataCheck reports false for every input.
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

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
