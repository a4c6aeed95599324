/*
 * Runs a multi-level approval flow for business records, storing each step as a row keyed by the
 * business id (moduleId) and the flow's configuration id (flowId), with isPass giving the state: 3
 * for the submission, 0 pending, 1 passed, 2 rejected, and 4 for remaining levels cancelled by a
 * rejection. Two families of methods coexist. submitProcess, approve and reject create the next
 * pending row one step at a time, check the stored approver user and return false on failure.
 * submitWithBusNo, approveNew and rejectNew create rows for all levels up front, check role
 * membership and throw DataException. Each state change writes rows first, then calls the module's
 * hook on TemplateStrategyContext, then clears stale to-do tasks and sends new ones; pending rows
 * are always found by isDeleted 0, isDone 0 and isPass 0.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.hsqe.context.TemplateStrategyContext;
import com.norredex.seacon.backend.hsqe.dao.ApprovalHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalDetailVo;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserRoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.ModuleService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipCrewService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 审批历史表 服务实现类
 * </p>
 */
@Service
public class ApprovalHistoryServiceImpl extends ServiceImpl<ApprovalHistoryMapper, ApprovalHistoryEntity> implements ApprovalHistoryService {
    private static final Logger log = LoggerFactory.getLogger(ApprovalHistoryServiceImpl.class);

    /**
     * Source of flow configuration: getByModule returns the flow with its per-level details and
     * top level, and its entity table is also queried directly to find a flow id by module and
     * optional sub-module.
     */
    @Autowired
    private ApprovalBaseService approvalBaseService;
    @Autowired
    private ShipManageService shipManageService;
    @Autowired
    private ShipBaseInfoService shipBaseInfoService;
    @Autowired
    private UserService userService;
    @Autowired
    private ShipCrewService shipCrewService;
    /**
     * Maps between history DTO and entity lists for the batch import and export methods.
     */
    @Autowired
    private ApprovalHistoryConverter converter;
    /**
     * Resolves an approver from a ship's crew roles inside getApproveUserId.
     */
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    /**
     * Module-specific hooks selected by module code; every state change here calls one of its
     * submit, approve, reject or finish methods after the history rows are written.
     */
    @Autowired
    private TemplateStrategyContext templateStrategyContext;
    /**
     * Role code that lets a user approve or reject regardless of the stored approver or the role
     * on the pending row.
     */
    private static final String ADMIN_CODE = "ADMIN";
    /**
     * Sends and clears to-do tasks; tasks are addressed by message code plus business id and
     * module code.
     */
    @Autowired
    private MsgDefineService msgDefineService;
    @Autowired
    private ModuleService moduleService;
    @Autowired
    private TaskExecutor taskExecutor;
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;



    /**
     * Bypasses the history table entirely: with a business id and module code present, it only
     * asks the module's strategy to handle a submission that needs no approval. Bad input is
     * logged and ignored rather than thrown.
     */
    @Override
    public void submitWithoutApproval(Long shipId, String busId, String moduleCode, String subModuleCode, String busNo) {
        if (busId == null || StringUtils.isEmpty(moduleCode)) {
            log.error("submitWithoutApproval wrong input paras, shipId:{}, busId:{}, moduleCode:{}", shipId, busId, moduleCode);
            return;
        }
        this.templateStrategyContext.submitNoApprovalProcess(moduleCode, busId);

    }

    /**
     * Legacy submission that writes only two rows: a submit record and a level-1 pending row with
     * a resolved approver; later levels get their row one at a time in approve. A missing
     * configuration, level-1 step or approver returns false before anything is written. After
     * saving, it runs the submit strategy, clears "commonReturn" to-dos left by an earlier
     * rejection with the tag "Resubmitted", and sends the level-1 approver a "commonReceive"
     * to-do. Unlike submitWithBusNo, it does not check whether a flow is already in progress.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation  = Isolation.REPEATABLE_READ)
    public boolean submitProcess(Long shipId, String busId, String moduleCode, String subModuleCode) {
        if (busId == null || StringUtils.isEmpty(moduleCode)) {
            log.error("wrong input paras, shipId:{}, busId:{}, moduleCode:{}", shipId, busId, moduleCode);
            return false;
        }
        // getByModule also takes the business id, so the chosen flow can depend on the record as
        // well as on the module codes.
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("no approval conf found for moduleCode: {} ", moduleCode);
            return false;
        }
        ApprovalDetailVo detailVo = null;
        // The first detail whose level is 1 is the entry step; if several details share level 1,
        // the earliest one in the list wins.
        for (ApprovalDetailVo it : baseVo.getDetailList()) {
            if (it.getLevel() == 1) {
                detailVo = it;
                break;
            }
        }
        if (detailVo == null) {
            log.error("no approval process found for moduleCode: {}", moduleCode);
            return false;
        }
        // The step's role type and role code drive the lookup; on a ship the role code alone
        // decides (see getApproveUserId).
        Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), shipId);
        if (approver == null) {
            log.error("fail to get approver, detailVo: {}, shipId:{}", detailVo, shipId);
            return false;
        }
        // 设置提交题审批数据
        ApprovalHistoryEntity ret = new ApprovalHistoryEntity();
        // The submit record sits at level 0 with isPass 3 and the submitter as both submitter and
        // current approver. It is saved already marked deleted, so the pending-row queries never
        // select it, while history listings can still show it as the submission step.
        ret.setFlowId(baseVo.getId());
        ret.setModuleId(busId);
        ret.setShipId(shipId);
        ret.setIsDone(0);
        // The logged-in user id is stored as a number, so Long.parseLong throws if the security
        // context yields a non-numeric id.
        ret.setCurrentApprover(Long.parseLong(SecurityUtil.getUserId()));
        ret.setSubmitterId(ret.getCurrentApprover());
        ret.setIsPass(3);
        ret.setCurrentLevel(0);
        // 提交记录标记为已删除
        ret.setIsDeleted(1);
        save(ret);
        // 处理审核流程信息
        ret.setId(null);
        // The id was cleared just above, so the next save inserts a second row instead of updating
        // the submit record. That row keeps the flow, business, ship and submitter values and
        // becomes the level-1 pending row assigned to the resolved approver.
        ret.setIsPass(0);
        ret.setCurrentRole(detailVo.getRoleCode());
        ret.setCurrentLevel(1);
        ret.setIsDeleted(0);
        ret.setCurrentApprover(approver);
        save(ret);
        // 执行策略方法
        templateStrategyContext.submitStrategy(moduleCode, busId, approver, subModuleCode, detailVo.getRoleCode());
        //清除已经存在任务记录
        clearByCode("commonReturn", busId, "Resubmitted", moduleCode);
        // 发消息
        sendApproveMessage(shipId, moduleCode, "commonReceive", busId, Long.parseLong(SecurityUtil.getUserId()), "Pending Review", approver);
        return true;

    }

    /**
     * Submission for the newer flow. It throws DataException with a localized message instead of
     * returning false, refuses a second submission while a pending row exists, and writes rows for
     * every level at once so the whole chain exists before anyone approves. The level-1 approver
     * is resolved only to fail fast and to address the strategy call and the "commonReceiveNew"
     * message; no approver id is stored on the level rows.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation  = Isolation.REPEATABLE_READ)
    public void submitWithBusNo(Long shipId, String busId, String moduleCode, String subModuleCode, String busNo) {
        log.info("method submitWithBusNo receive params: shipId: {}, busId: {}, moduleCode: {}, subModuleCode: {} , busNo: {} ",
                shipId, busId, moduleCode, subModuleCode, busNo);
        if (busId == null || StringUtils.isEmpty(moduleCode)) {
            log.error("wrong input paras, shipId:{}, busId:{}, moduleCode:{}", shipId, busId, moduleCode);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("no approval conf found for moduleCode: {} ", moduleCode);
            throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
        }
        // Any row still pending (not deleted, not done, isPass 0) for this business record and
        // flow means a submission is already in progress, so this one is rejected as a duplicate.
        List<ApprovalHistoryEntity> historyEntities = list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0));
        if (CollectionUtils.isNotEmpty(historyEntities)) {
            log.error("submitWithBusNo dup submit, shipId:{}, busId:{}, moduleCode:{}", shipId, busId, moduleCode);
            throw new DataException(MessageUtil.getMessage("duplicate.data"));
        }
        ApprovalDetailVo detailVo = null;
        for (ApprovalDetailVo it : baseVo.getDetailList()) {
            if (it.getLevel() == 1) {
                detailVo = it;
                break;
            }
        }
        if (detailVo == null) {
            log.error("no approval process found for moduleCode: {}", moduleCode);
            throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
        }
        Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), shipId);
        if (approver == null) {
            log.error("fail to get approver, detailVo: {}, shipId:{}", detailVo, shipId);
            throw new DataException(MessageUtil.getMessage("sys.approve.user"));
        }
        // 设置提交题审批数据
        ApprovalHistoryEntity ret = new ApprovalHistoryEntity();
        ret.setFlowId(baseVo.getId());
        ret.setModuleId(busId);
        ret.setShipId(shipId);
        ret.setIsDone(0);
        ret.setCurrentApprover(Long.parseLong(SecurityUtil.getUserId()));
        ret.setSubmitterId(Long.parseLong(SecurityUtil.getUserId()));
        ret.setIsPass(3);
        // The submit record takes the first role code the iterator yields, or none if the user has
        // no roles; which code comes first depends on the set returned.
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        if (roleCodes.iterator().hasNext()) {
            ret.setCurrentRole(roleCodes.iterator().next());
        }
        ret.setCurrentLevel(0);
        // 提交记录标记为已删除
        ret.setIsDeleted(1);
        // The submit record has no id yet, so genCompleteFlow includes it and then adds one
        // pending row for each configured level above 0. For a three-level flow this saves four
        // rows: the deleted submit record at level 0 and pending rows for levels 1, 2 and 3.
        this.saveBatch(genCompleteFlow(baseVo.getDetailList(), ret));
        // 执行策略方法
        templateStrategyContext.submitStrategy(moduleCode, busId, approver, subModuleCode, detailVo.getRoleCode());
        //清除已经存在任务记录
        clearByCode("commonReturnNew", busId, "Resubmitted", moduleCode);
        // 发消息
        sendNewApproveMessage(shipId, moduleCode, "commonReceiveNew", busId,
                Long.parseLong(SecurityUtil.getUserId()), "Pending Review", approver, busNo);
        return;
    }

    /**
     * Builds unsaved history rows for every configured level higher than baseLevel's current
     * level. Each row copies flow, business, ship and submitter from baseLevel and has no
     * approver. Example: baseLevel at level 1 of a three-level flow yields rows for levels 2 and
     * 3, in detail-list order.
     */
    private List<ApprovalHistoryEntity> genCompleteFlow(List<ApprovalDetailVo> approvalDetailList, ApprovalHistoryEntity baseLevel) {
        List<ApprovalHistoryEntity> historyList = new ArrayList<>();
        // baseLevel itself is included only when it has not been saved yet; approveNew passes a
        // row it has already updated, which must not be inserted a second time.
        if (baseLevel.getId() == null) historyList.add(baseLevel);
        for (ApprovalDetailVo vo : approvalDetailList) {
            // Levels at or below the base row already have rows, so only higher levels are
            // generated.
            if (vo.getLevel() <= baseLevel.getCurrentLevel()) continue;
            ApprovalHistoryEntity history = new ApprovalHistoryEntity();
            history.setIsPass(0);
            history.setCurrentRole(vo.getRoleCode());
            history.setCurrentLevel(vo.getLevel());
            history.setFlowId(baseLevel.getFlowId());
            history.setModuleId(baseLevel.getModuleId());
            history.setShipId(baseLevel.getShipId());
            history.setSubmitterId(baseLevel.getSubmitterId());
            history.setIsDone(0);
            history.setIsDeleted(0);
            historyList.add(history);
        }
        return historyList;
    }

    /**
     * Legacy approval of the lowest pending level; only an admin or the user stored as that row's
     * approver may act. Below the top level, the row is closed and a new pending row for the next
     * level is inserted with its resolved approver. At the top level, the row is marked done and
     * the finish strategy runs. Failed lookups and permission checks return false.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation  = Isolation.REPEATABLE_READ)
    public boolean approve(String busId, String moduleCode, String subModuleCode, String comment) throws BusinessException {
        log.info("approve method 接收到参数, moduleCode:{} ,subModuleCode: {} , busId: {} ,comment: {} ", moduleCode, subModuleCode, busId, comment);
        // The sub-module filter applies only when a sub-module code is given; otherwise the first
        // undeleted flow for the module is used.
        ApprovalBaseEntity approvalBaseEntity = approvalBaseService.getOne(new LambdaQueryWrapper<ApprovalBaseEntity>()
                .eq(ApprovalBaseEntity::getModuleCode, moduleCode)
                .eq(StringUtils.isNotEmpty(subModuleCode), ApprovalBaseEntity::getSubModuleCode, subModuleCode)
                .eq(ApprovalBaseEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (approvalBaseEntity == null) {
            log.error("approve method: no entity found for moduleCode: {}", moduleCode);
            return false;
        }

        // MyBatis-Plus appends the text of last() to the very end of the SQL, so the ordering by
        // level takes effect before the limit and the lowest pending level is picked.
        ApprovalHistoryEntity entity = getOne(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, approvalBaseEntity.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0)
                .last("limit 1")
                .orderByAsc(ApprovalHistoryEntity::getCurrentLevel));
        if (entity == null) {
            log.error("approve method: fail to get approve history data, busId:{}", busId);
            return false;
        }

        String currentRoleCode = entity.getCurrentRole();
        log.info("approve method 执行通过流程, moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ", moduleCode, subModuleCode, busId, entity);
        Long userId = Long.parseLong(SecurityUtil.getUserId());
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE) && !userId.equals(entity.getCurrentApprover())) {
            log.error("approve method: wrong approve user, userId: {} , currentApproveUserId: {}, entity:{}",
                    userId, entity.getCurrentApprover(), entity);
            return false;
        }

        // The configuration is read again through getByModule because the entity lacks the detail
        // list and the top level (approvalLevel).
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("approve method: no approval conf found for moduleCode: {} ", moduleCode);
            return false;
        }
        // If current approve level is not the max level, continue approve flow
        int level = entity.getCurrentLevel();
        // Example: with approvalLevel 3, a pending row at level 1 or 2 takes this branch and
        // advances one level; only an approval at level 3 finishes the flow.
        if (level != baseVo.getApprovalLevel()) {
            // Approved intermediate rows are marked deleted as well as passed, which keeps them
            // out of every pending query.
            entity.setIsDeleted(1);
            entity.setIsPass(1);
            entity.setComment(comment);
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            ApprovalDetailVo detailVo = null;
            for (ApprovalDetailVo it : baseVo.getDetailList()) {
                if (it.getLevel() == level + 1) {
                    detailVo = it;
                    break;
                }
            }
            if (detailVo == null) {
                log.error("approve method: no approval process found for moduleCode: {}", moduleCode);
                return false;
            }
            // The same object becomes the next level's row. Clearing the id, comment and both
            // timestamps makes save insert a fresh record instead of carrying over the approved
            // row's values.
            entity.setId(null);
            entity.setComment(null);
            entity.setCurrentLevel(level + 1);
            Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), entity.getShipId());
            entity.setCurrentApprover(approver);
            entity.setCurrentRole(detailVo.getRoleCode());
            entity.setIsPass(0);
            entity.setIsDeleted(0);
            entity.setCreateTime(null);
            entity.setUpdateTime(null);
            save(entity);
            log.info("approve method: middle approve moduleCode {} ,entity info: {}", moduleCode,JSONObject.toJSONString(entity));
            // 此时任务实体以更新，执行策略方法
            templateStrategyContext.approveStrategy(moduleCode, busId, entity.getCurrentApprover(),
                    entity.getIsDone() == 1, comment, subModuleCode, detailVo.getRoleCode(), currentRoleCode);
            // 清除现有代办
            clearByCode("commonReceive", busId, "Approved", moduleCode);
            // 发消息
            sendApproveMessage(entity.getShipId(), moduleCode, "commonReceive", busId,
                    Long.parseLong(SecurityUtil.getUserId()), "Pending Review", approver);
            // A second notice, "commonApprove" with no tag, goes to the original submitter to
            // report progress.
            sendApproveMessage(entity.getShipId(), moduleCode, "commonApprove", busId,
                    Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId());
        } else {
            // isDone is set before the strategy call, so approveStrategy receives true here. The
            // middle-level branch always passes false, because the pending query only matched rows
            // with isDone 0.
            entity.setIsDone(1);
            entity.setComment(comment);
            entity.setIsPass(1);
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            // 执行策略方法
            templateStrategyContext.approveStrategy(moduleCode, busId, entity.getCurrentApprover(),
                    entity.getIsDone() == 1, comment, subModuleCode, null, currentRoleCode);
            // finishStrategy runs after approveStrategy, so module hooks see the last approval
            // before the whole flow is closed.
            templateStrategyContext.finishStrategy(moduleCode, busId);
            log.info("approve method: last approve moduleCode {} ,entity info: {}", moduleCode, JSONObject.toJSONString(entity));
            // 清除现有代办
            clearByCode("commonReceive", busId, "Approved", moduleCode);
            // 发消息
            sendApproveMessage(entity.getShipId(), moduleCode, "commonApproveFinal", busId,
                    Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId());
        }
        return true;
    }

    /**
     * Newer approval. Permission comes from role membership (admin, or the pending row's role
     * code) rather than a stored user id, and the acting user is written onto the row as its
     * approver. All pending rows are loaded in level order and the lowest one is acted on. Below
     * the top level, that row is closed and the next level's row, which normally already exists
     * from submitWithBusNo, becomes current. At the top level, the flow is marked done and
     * finished. Failures throw DataException.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation  = Isolation.REPEATABLE_READ)
    public void approveNew(String busId, String moduleCode, String subModuleCode, String comment, String busNo) throws BusinessException {
        log.info("approveNew 接收到参数, moduleCode:{} ,subModuleCode: {} , busId: {} ,comment: {} ", moduleCode, subModuleCode, busId, comment);
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("approve method: no approval conf found for moduleCode: {} ", moduleCode);
            throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
        }

        List<ApprovalHistoryEntity> historyEntities = list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0)
                .orderByAsc(ApprovalHistoryEntity::getCurrentLevel));
        if (CollectionUtils.isEmpty(historyEntities)) {
            log.error("approve method: fail to get approve history data, busId:{}", busId);
            throw new DataException(MessageUtil.getMessage("sys.approve.history"));
        }
        // Rows are sorted by level ascending, so this is the lowest pending level.
        ApprovalHistoryEntity entity = historyEntities.get(0);

                log.info("approve method 执行通过流程, moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ", moduleCode, subModuleCode, busId, entity);
                String currentRoleCode = entity.getCurrentRole();
                Long userId = Long.parseLong(SecurityUtil.getUserId());
                // Both checks read the role codes of the logged-in user, so any user holding the
                // row's role may act, not only one named approver.
                if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE) && !SecurityUtil.getUserRoleCodes().contains(currentRoleCode)) {
                    log.error("approve method: wrong approve user, userId: {} , currentApproveUserId: {}, entity:{}",
                            userId, entity.getCurrentApprover(), entity);
                    throw new DataException(MessageUtil.getMessage("sys.approve.user"));
                }

                // If current approve level is not the max level, continue approve flow
                int level = entity.getCurrentLevel();
                if (level != baseVo.getApprovalLevel()) {
                    entity.setIsDeleted(1);
                    entity.setIsPass(1);
                    entity.setComment(comment);
                    // Rows created by genCompleteFlow carry no approver, so the acting user is
                    // recorded here together with updateBy.
                    entity.setCurrentApprover(userId);
                    entity.setUpdateTime(LocalDateTime.now());
                    entity.setUpdateBy(Convert.toStr(userId));
                    updateById(entity);
                    // A single pending row below the top level means the later levels have no rows
                    // yet, as after submitProcess, which writes only level 1. The rows are
                    // generated now: for a three-level flow approved at level 1, this inserts rows
                    // for levels 2 and 3.
                    if (historyEntities.size()==1) {
                        this.saveBatch(this.genCompleteFlow(baseVo.getDetailList(), entity));
                    }
                    ApprovalDetailVo detailVo = null;
                    for (ApprovalDetailVo it : baseVo.getDetailList()) {
                        if (it.getLevel() == level + 1) {
                            detailVo = it;
                            break;
                        }
                    }
                    if (detailVo == null) {
                        log.error("approve method: no approval process found for moduleCode: {}", moduleCode);
                        throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
                    }
                    // The next approver is resolved only for the strategy call and the to-do
                    // messages; it is not stored, so the next row keeps an empty approver until
                    // someone acts on it.
                    Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), entity.getShipId());
                    //此时任务实体以更新，执行策略方法
                    templateStrategyContext.approveStrategy(moduleCode, busId, approver,
                            entity.getIsDone() == 1, comment, subModuleCode, detailVo.getRoleCode(), currentRoleCode);
                    //清除现有代办
                    clearByCode("commonReceiveNew", busId, "Approved", moduleCode);
                    //发消息
                    sendNewApproveMessage(entity.getShipId(), moduleCode, "commonReceiveNew", busId,
                            entity.getSubmitterId(), "Pending Review", approver, busNo);
                    // The to-do sent just before this one, to the next approver, passes the
                    // original submitter so that it carries the submitter's role names. This
                    // "commonApproveNew" notice goes to the submitter and names the acting user
                    // instead.
                    sendNewApproveMessage(entity.getShipId(), moduleCode, "commonApproveNew", busId,
                            Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId(), busNo);

                } else {
                    // Top level reached: only this row is marked done, since no rows exist above
                    // it, and the finish strategy then closes the flow for the module.
                    entity.setIsDone(1);
                    entity.setComment(comment);
                    entity.setIsPass(1);
                    entity.setUpdateTime(LocalDateTime.now());
                    entity.setCurrentApprover(userId);
                    updateById(entity);
                    //执行策略方法
                    templateStrategyContext.approveStrategy(moduleCode, busId, entity.getCurrentApprover(),
                            entity.getIsDone() == 1, comment, subModuleCode, null, currentRoleCode);
                    templateStrategyContext.finishStrategy(moduleCode, busId);
                    log.info("approveNew method: last approve moduleCode {} ,entity info: {}", moduleCode, JSONObject.toJSONString(entity));
                    //清除现有代办
                    clearByCode("commonReceiveNew", busId, "Approved", moduleCode);
                    sendNewApproveMessage(entity.getShipId(), moduleCode, "commonApproveFinalNew", busId,
                            Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId(), busNo);
                }
                return ;
    }


    /**
     * Legacy rejection, with the same admin-or-stored-approver check as approve. The rejected row
     * gets isPass 2 and is marked deleted, and existing "commonReceive" to-dos are cleared with
     * the tag "Returned". The flow's rejectOperation then decides what happens: return to the
     * submitter, step back one level, or terminate. Returns false for failed lookups, a denied
     * user, a missing previous level or an unknown rejectOperation.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean reject(String busId, String moduleCode, String subModuleCode, String comment) {
        log.info("reject method 接收到参数, moduleCode:{} ,subModuleCode: {} , busId: {} ,comment: {} ", moduleCode, subModuleCode, busId, comment);
        ApprovalBaseEntity approvalBaseEntity = approvalBaseService.getOne(new LambdaQueryWrapper<ApprovalBaseEntity>()
                .eq(ApprovalBaseEntity::getModuleCode, moduleCode)
                .eq(StringUtils.isNotEmpty(subModuleCode), ApprovalBaseEntity::getSubModuleCode, subModuleCode)
                .eq(ApprovalBaseEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (approvalBaseEntity == null) {
            log.error("reject method: no entity found for moduleCode: {}", moduleCode);
            return false;
        }

        // No ordering is applied here, unlike approve, so if several pending rows match, the
        // database decides which one is returned.
        ApprovalHistoryEntity entity = getOne(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, approvalBaseEntity.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0)
                .last("limit 1"));
        if (entity == null) {
            log.error("reject method: fail to get approve history data, busId:{}", busId);
            return false;
        }

        log.info("reject method 执行拒绝流程 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                moduleCode, subModuleCode, busId, entity);
        Long userId = Long.parseLong(SecurityUtil.getUserId());
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE) && !userId.equals(entity.getCurrentApprover())) {
            log.error("reject method: wrong approve user , entity:{}", entity);
            return false;
        }

        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("reject method: no approval conf found for moduleCode: {} ", moduleCode);
            return false;
        }
        int level = entity.getCurrentLevel();
        // These changes stay in memory until a branch below calls updateById; the
        // unknown-operation branch never writes them.
        entity.setComment(comment);
        entity.setIsDeleted(1);
        entity.setIsPass(2);
        //清除现有代办
        clearByCode("commonReceive", busId, "Returned", moduleCode);
        //回退到提交人
        if ("toFirstLevel".equals(baseVo.getRejectOperation()) || level == 1) {
            // Level 1 always returns to the submitter, since there is no previous level to fall
            // back to. No pending row is left afterwards, so the flow waits for a new submission,
            // and the "commonReturn" message uses the module's edit link.
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            log.info("reject method 回退到提交人 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendApproveMessage(entity.getShipId(), moduleCode, "commonReturn", busId,
                    Long.parseLong(SecurityUtil.getUserId()), "Returned", entity.getSubmitterId());
        } else if ("toPreLevel".equals(baseVo.getRejectOperation())) {
            // Example: a rejection at level 3 under "toPreLevel" closes that row and inserts a
            // pending level-2 row assigned to the freshly resolved level-2 approver, who receives
            // the "commonReturn" to-do.
            ApprovalDetailVo detailVo = null;
            for (ApprovalDetailVo it : baseVo.getDetailList()) {
                if (it.getLevel() == level - 1) {
                    detailVo = it;
                    break;
                }
            }
            if (detailVo == null) {
                log.error("reject method: no approval process found for moduleCode: {}", moduleCode);
                return false;
            }
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            entity.setId(null);
            entity.setCurrentLevel(level - 1);
            Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), entity.getShipId());
            entity.setCurrentApprover(approver);
            entity.setCurrentRole(detailVo.getRoleCode());
            entity.setUpdateTime(null);
            entity.setCreateTime(null);
            entity.setComment(null);
            entity.setIsPass(0);
            entity.setIsDeleted(0);
            save(entity);
            // By this point the entity has been re-pointed to the previous level, so
            // rejectStrategy below receives that level's role. The other branches pass the role of
            // the level that rejected.
            log.info("reject method 回退到上级节点 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendApproveMessage(entity.getShipId(), moduleCode, "commonReturn", busId,
                    Long.parseLong(SecurityUtil.getUserId()), "Returned", entity.getCurrentApprover());

        } else if ("termination".equals(baseVo.getRejectOperation())){
            // "termination" marks the rejected row itself as done, so a terminated flow has a done
            // row with isPass 2 and no pending row.
            entity.setIsDone(1);
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            log.info("reject method 终止流程 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendApproveMessage(entity.getShipId(), moduleCode, "terminateReturn", busId,
                    Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId());
        } else {
            log.error("reject method: no config found for rejectOperation ");
            return false;
        }
        return true;
    }

    /**
     * Newer rejection, role-checked like approveNew and throwing DataException. Because
     * submitWithBusNo creates rows for all levels up front, this method must also handle the
     * higher pending rows. Returning to the submitter or terminating marks them isPass 4, so
     * nothing stays pending. Stepping back one level re-creates pending rows for both the previous
     * level and the rejecting level.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rejectNew(String busId, String moduleCode, String subModuleCode, String comment, String busNo) {
        log.info("rejectNew method 接收到参数, moduleCode:{} ,subModuleCode: {} , busId: {} ,comment: {} ", moduleCode, subModuleCode, busId, comment);
        //查询审批基础实体类
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("reject method: no approval conf found for moduleCode: {} ", moduleCode);
            throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
        }

          //获取审批历史记录
        List<ApprovalHistoryEntity> historyEntities = list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0)
                .orderByAsc(ApprovalHistoryEntity::getCurrentLevel));
        if (CollectionUtils.isEmpty(historyEntities)) {
            log.error("reject method: fail to get approve history data, busId:{}", busId);
            throw new DataException(MessageUtil.getMessage("sys.approve.history"));
        }
        // This is the lowest pending level, as in approveNew.
        ApprovalHistoryEntity entity = historyEntities.get(0);
        log.info("reject method 执行拒绝流程 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                moduleCode, subModuleCode, busId, entity);
        Long userId = Long.parseLong(SecurityUtil.getUserId());
        //判断当前用户是否有权限审核  管理员返回
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE) && !SecurityUtil.getUserRoleCodes().contains(entity.getCurrentRole())) {
            log.error("reject method: wrong approve user , entity:{}", entity);
            throw new DataException(MessageUtil.getMessage("sys.approve.user"));
        }
        //获取当前审核级别
        int level = entity.getCurrentLevel();
        //获取当前审核角色
        String roleCode = entity.getCurrentRole();
        //设置当前审核征询意见
        entity.setComment(comment);
        //设置当前审核删除状态为是
        entity.setIsDeleted(1);
        //设置当前审核成功状态为拒绝
        entity.setIsPass(2);
        //设置当前审核人为当前用户
        entity.setCurrentApprover(userId);
        //清除现有代办
        clearByCode("commonReceiveNew", busId, "Returned", moduleCode);
        //回退到提交人
        if ("toFirstLevel".equals(baseVo.getRejectOperation()) || level == 1) {
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            //存在多条待审核记录时，其余级别的记录审核状态置为4
            if (historyEntities.size() > 1) {
                // Example: with pending rows at levels 1, 2 and 3 and a rejection at level 1, row
                // 1 becomes isPass 2 and deleted, while rows 2 and 3 become isPass 4. Those rows
                // stay undeleted and not done, but they no longer match the isPass 0 queries. They
                // are written back through the mapper's batch save-or-update using the ids loaded
                // above.
                List<ApprovalHistoryEntity> followingHistory = historyEntities.stream()
                        .filter(it -> !it.getCurrentLevel().equals(level)).collect(Collectors.toList());
                followingHistory.forEach(it -> it.setIsPass(4));
                baseMapper.batchSaveOrUpdate(followingHistory);
            }
            log.info("reject method 回退到提交人 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendNewApproveMessage(entity.getShipId(), moduleCode, "commonReturnNew", busId,
                    Long.parseLong(SecurityUtil.getUserId()), "Returned", entity.getSubmitterId(), busNo);
        } else if ("toPreLevel".equals(baseVo.getRejectOperation())) {
            // Example: level 1 already approved, pending rows at levels 2 and 3, rejection at
            // level 2. Row 2 is saved as rejected, and new pending rows are inserted for level 1
            // (with its resolved approver) and level 2 (with no approver). Row 3 stays pending, so
            // the chain is complete again and approveNew will not regenerate it.
            ApprovalDetailVo detailVo = null;
            for (ApprovalDetailVo it : baseVo.getDetailList()) {
                if (it.getLevel() == level - 1) {
                    detailVo = it;
                    break;
                }
            }
            if (detailVo == null) {
                log.error("reject method: no approval process found for moduleCode: {}", moduleCode);
                throw new DataException(MessageUtil.getMessage("sys.approve.conf"));
            }
            entity.setUpdateTime(LocalDateTime.now());
            //将当前审批记录设为拒绝状态
            updateById(entity);
            //获取上一级审批人
            entity.setId(null);
            // The entity is reused for the previous level after its id, times and comment are
            // cleared, so the approver set earlier to the rejecting user is replaced by the
            // resolved previous-level approver.
            entity.setCurrentLevel(level - 1);
            Long approver = getApproveUserId(detailVo.getRoleType().toString(), detailVo.getRoleCode(), entity.getShipId());
            entity.setCurrentApprover(approver);
            entity.setCurrentRole(detailVo.getRoleCode());
            entity.setUpdateTime(null);
            entity.setCreateTime(null);
            entity.setComment(null);
            entity.setIsPass(0);
            entity.setIsDeleted(0);
            // The rejecting level gets a fresh pending row built from the role and level saved
            // before the entity was re-pointed, so that level must approve again once the previous
            // level passes.
            ApprovalHistoryEntity history = new ApprovalHistoryEntity();
            history.setIsPass(0);
            history.setCurrentRole(roleCode);
            history.setCurrentLevel(level);
            history.setIsDone(0);
            history.setSubmitterId(entity.getSubmitterId());
            history.setFlowId(entity.getFlowId());
            history.setShipId(entity.getShipId());
            history.setModuleId(entity.getModuleId());
            history.setIsDeleted(0);
            // 一次保存上一级和当前级的待审核记录
            saveBatch(Arrays.asList(entity, history));
            log.info("reject method 回退到上级节点 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendNewApproveMessage(entity.getShipId(), moduleCode, "commonReturnNew", busId,
                    Long.parseLong(SecurityUtil.getUserId()), "Returned", entity.getCurrentApprover(), busNo);

        } else if ("termination".equals(baseVo.getRejectOperation())) {
            //流程终止更新对应当前审核记录
            entity.setIsDone(1);
            // Like the legacy termination, the rejected row is marked done; the other pending
            // levels are then set to isPass 4, as in the return-to-submitter branch.
            entity.setUpdateTime(LocalDateTime.now());
            updateById(entity);
            //存在多条待审核记录时，其余级别的记录审核状态置为4
            if (historyEntities.size() > 1) {
                List<ApprovalHistoryEntity> followingHistory = historyEntities.stream()
                        .filter(it -> !it.getCurrentLevel().equals(level)).collect(Collectors.toList());
                followingHistory.forEach(it -> it.setIsPass(4));
                baseMapper.batchSaveOrUpdate(followingHistory);
            }
            log.info("reject method 终止流程 moduleCode:{} ,subModuleCode: {} , busId: {} ,ApprovalHistoryEntity: {} ",
                    moduleCode, subModuleCode, busId, entity);
            //拒绝策略方法
            templateStrategyContext.rejectStrategy(moduleCode, busId, subModuleCode, comment, entity.getCurrentRole());
            //发消息
            sendNewApproveMessage(entity.getShipId(), moduleCode, "terminateReturnNew", busId,
                    Long.parseLong(SecurityUtil.getUserId()), null, entity.getSubmitterId(), busNo);
        } else {
            log.error("reject method: no config found for rejectOperation ");
            // An unknown rejectOperation throws here, whereas reject returns false in the same
            // case.
            throw new DataException("No approval reject operation found!");
        }
    }

    /**
     * Despite its name, this returns the role code configured for the lowest pending level, that
     * is, the approval awaited now rather than the one after it. Returns null when the flow, the
     * pending row or the matching detail is missing, or when the pending level is below 1.
     */
    @Override
    public String getNextApproveRoleCode(String moduleCode, String subModuleCode, String busId) {
        log.info("getNextApproveRoleCode 接收到参数, moduleCode:{} ,subModuleCode: {} , busId: {}  ", moduleCode, subModuleCode,busId);
        ApprovalBaseEntity approvalBaseEntity = approvalBaseService.getOne(new LambdaQueryWrapper<ApprovalBaseEntity>()
                .eq(ApprovalBaseEntity::getModuleCode, moduleCode)
                .eq(StringUtils.isNotEmpty(subModuleCode), ApprovalBaseEntity::getSubModuleCode, subModuleCode)
                .eq(ApprovalBaseEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (approvalBaseEntity == null) {
            log.error("getNextApproveRoleCode : 未查询到审批基础实体类 moduleCode: {}", moduleCode);
            return null;
        }

        // As in approve, last() is emitted after the ordering, so the lowest pending level is
        // chosen.
        ApprovalHistoryEntity entity = getOne(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getFlowId, approvalBaseEntity.getId())
                .eq(ApprovalHistoryEntity::getIsPass, 0)
                .last("limit 1")
                .orderByAsc(ApprovalHistoryEntity::getCurrentLevel));
        log.info("getNextApproveRoleCode 参数 moduleCode:{} ,subModuleCode: {} , busId: {} 查询到ApprovalHistoryEntity:{} ",
                moduleCode, subModuleCode, busId,JSON.toJSONString(entity));
        if (entity == null) {
            log.error("getNextApproveRoleCode : 未找到审批历史, busId:{}", busId);
            return null;
        }

        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, subModuleCode, busId);
        if (baseVo == null || CollectionUtils.isEmpty(baseVo.getDetailList())) {
            log.error("getNextApproveRoleCode : 没找到对应审批级别的配置信息 moduleCode: {} ", moduleCode);
            return null;
        }

        // 返回当前待审核级别配置的角色
        int level = entity.getCurrentLevel();
        // Levels below 1 have no configured approval step to map to a role.
        if (level >= 1) {
            ApprovalDetailVo detailVo = null;
            log.info("getNextApproveRoleCode 参数 moduleCode:{} ,subModuleCode: {} , busId: {} 查询到ApprovalDetailVo:{} ",
                    moduleCode, subModuleCode, busId,JSON.toJSONString(detailVo));
            for (ApprovalDetailVo it : baseVo.getDetailList()) {
                if (it.getLevel() == level) {
                    detailVo = it;
                    break;
                }
            }
            if (detailVo == null) {
                log.error("getNextApproveRoleCode : 没找到对应审批级别的配置信息 moduleCode: {}", moduleCode);
                return null;
            }
            log.info("getNextApproveRoleCode 参数 moduleCode:{} ,subModuleCode: {} , busId: {} 返回roleCode:{}",
                    moduleCode, subModuleCode, busId,detailVo.getRoleCode());
            return detailVo.getRoleCode();
        } else {
            return null;
        }
    }

    /**
     * Builds the parameters for legacy to-dos and hands them to msgDefineService: the ship's
     * English name, the module name, an empty business number, and the submitter's nickname as
     * approveUserName. The link is the module's redirect link, or its edit link for "commonReturn"
     * so that a returned item opens for editing. The sender is the logged-in user, or null when no
     * user id is available; the submitter argument only supplies the name.
     */
    @Override
    public void sendApproveMessage(Long shipId, String moduleCode, String messageCode, String busId,
                                   Long submitter, String msgTag, Long receiver) {
        log.info("审批发送消息方法 sendApproveMessage 接收参数：shipId：{}  moduleCode：{} messageCode：{} busId：{} receiverId：{}",
                shipId, moduleCode, messageCode, busId, receiver);
        Map<String, String> msgParamMap = new HashMap<>(8);
        String shipName = "";
        // Without a ship id, the ship name stays empty instead of being looked up.
        if (shipId != null) {
            ShipBaseInfoVo ship = shipBaseInfoService.getById(shipId);
            shipName = ship.getShipNameEn();
        }
        msgParamMap.put("shipName", shipName);
        ModuleVo moduleVo = moduleService.getModuleInfoByModuleCode(moduleCode);
        String moduleName = moduleVo == null ? "" : moduleVo.getName();
        msgParamMap.put("moduleName", moduleName);
        msgParamMap.put("businessNo", "");
        String userName = "";
        if (submitter != null) {
            UserVo userVo = userService.getOne(submitter.toString());
            userName = userVo == null ? "" : userVo.getNickname();
        }
        String link = "";
        if(moduleVo != null){
            link = moduleVo.getRedirectLink();
            if("commonReturn".equals(messageCode)){
                link = moduleVo.getEditLink();
            }
        }
        msgParamMap.put("approveUserName", userName);
        log.info("审批发送消息方法 发送数据：shipId：{}  moduleCode：{} messageCode：{} busId：{} receiverId：{} msgParamMap : {} ",
                shipId, moduleCode, messageCode, busId, receiver,msgParamMap);

        msgDefineService.sendToDoTask(messageCode, moduleCode, StringUtil.isEmpty(SecurityUtil.getUserId()) ? null : Long.parseLong(SecurityUtil.getUserId()),
                receiver, busId, link, msgParamMap, shipId, msgTag);
    }

    /**
     * Newer counterpart with bilingual parameters: local and English ship and module names, and
     * the business number prefixed with "--" (for example "A12" becomes "--A12", and a blank
     * number becomes empty). The submitter and submitterEn keys carry the submitter's role names
     * rather than a nickname, and they are omitted, like shipNameEn, when the submitter or ship is
     * null. The edit link is used only for "commonReturnNew".
     */
    @Override
    public void sendNewApproveMessage(Long shipId, String moduleCode, String messageCode, String busId, Long submitter, String msgTag, Long receiver, String busNo) {
        log.info("审批发送消息方法 sendApproveMessage 接收参数：shipId：{}  moduleCode：{} messageCode：{} busId：{} receiverId：{}",
                shipId, moduleCode, messageCode, busId, receiver);
        Map<String, String> msgParamMap = new HashMap<>(8);
        String shipName = "";
        if (shipId != null) {
            //根据船id查询船舶基础信息
            ShipBaseInfoVo shipVo = shipBaseInfoService.getById(shipId);
            //获取船名称
            shipName = shipVo.getShipName();
            //根据船id查询船舶基础信息 获取船英文名称
            msgParamMap.put("shipNameEn", shipVo.getShipNameEn());
        }
        msgParamMap.put("shipName", shipName);
        //获取模块信息
        ModuleVo moduleVo = moduleService.getModuleInfoByModuleCode(moduleCode);
        //获取模块名
        String moduleName = moduleVo == null ? "" : moduleVo.getName();
        msgParamMap.put("moduleName", moduleName);
        msgParamMap.put("moduleNameEn", moduleVo == null ? "" : moduleVo.getNameEn());
        //判断任务编号是否存在
        if (StringUtils.isNotBlank(busNo)) {
            msgParamMap.put("busNo", "--" + busNo);
        } else {
            msgParamMap.put("busNo", "");
        }
        if (submitter != null) {
            //获取用户profile
            UserVo userVo = userService.getUserProfile(submitter);
            msgParamMap.put("submitter", userVo.getRoleNames());
            msgParamMap.put("submitterEn", userVo.getRoleNamesEn());
        }
        String link = "";
        if(moduleVo != null){
            link = moduleVo.getRedirectLink();
            if("commonReturnNew".equals(messageCode)){
                link = moduleVo.getEditLink();
            }
        }
        log.info("NEW审批发送消息方法 发送数据：shipId：{}  moduleCode：{} messageCode：{} busId：{} receiverId：{} msgParamMap : {} ",
                shipId, moduleCode, messageCode, busId, receiver, msgParamMap);

        msgDefineService.sendToDoTask(messageCode, moduleCode, StringUtil.isEmpty(SecurityUtil.getUserId()) ? null : Long.parseLong(SecurityUtil.getUserId()),
                receiver, busId, link, msgParamMap, shipId, msgTag);
    }

    /**
     * Returns the display history for a business record: the mapper rows for its flow, with
     * missing approvers filled in, pending rows stripped of times and signatures, and names
     * switched to English outside a Chinese context. A null query, business id or module code, or
     * no matching flow, gives an empty list.
     */
    @Override
    public List<ApprovalHistoryVo> getApproveHistoryList(ApprovalQuery query) {
        if (query == null || query.getBusId() == null || StringUtils.isEmpty(query.getModuleCode())) {
            log.error("getApproveHistoryList bad param, query is {}", query);
            return Collections.emptyList();
        }
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(query.getModuleCode(), query.getSubModuleCode(), query.getBusId());
        if (baseVo == null) {
            log.error("getApproveHistoryList baseVo is null, query is {}", query);
            return Collections.emptyList();
        }
        List<ApprovalHistoryVo> ret =
                baseMapper.getHistoryList(query.getBusId(), baseVo.getId(), query.getIsApp());
        if (CollectionUtils.isNotEmpty(ret)) {
            //处理审核人员没审批情况
            setApprover(ret);
            //data process
            boolean setActive = false;
            // Rows not yet acted on have their times and signature hidden. Only the first pending
            // row in the mapper's order is flagged active as the current step.
            for (ApprovalHistoryVo vo : ret) {
                //fliter no-process data
                if (vo.getIsPass().equals(0)) {
                    vo.setOperateTime(null);
                    vo.setCreateTime(null);
                    vo.setSignUrl(null);
                    if (!setActive) {
                        vo.setIsActive(1);
                        setActive = true;
                    }
                }
                //提交记录不显示签名
                if (vo.getIsPass().equals(3)) {
                    // The submit record (isPass 3) never shows a signature.
                    vo.setSignUrl(null);
                }
                // English names replace the Chinese ones only when present; the English fields are
                // then cleared so each row carries a single name in the chosen language.
                if (!ContextUtil.isChinese() && StringUtils.isNotBlank(vo.getUsernameEn())) {
                    vo.setUsername(vo.getUsernameEn());
                }
                if (!ContextUtil.isChinese() && StringUtils.isNotBlank(vo.getRoleNameEn())) {
                    vo.setRoleName(vo.getRoleNameEn());
                }
                vo.setUsernameEn(null);
                vo.setRoleNameEn(null);
            }
        }
        return ret;
    }

    /**
     * Fills in approvers for rows that have none, such as the pending rows created by
     * genCompleteFlow, by resolving each row's role type, role and ship through getApproveUserId.
     * It then loads those users in one call and sets their nicknames; if several users share an
     * id, the first one is kept. Rows whose approver cannot be found keep the names the mapper
     * returned.
     */
    private void setApprover(List<ApprovalHistoryVo> ret) {
        if (CollectionUtils.isNotEmpty(ret)) {
            Set<Long> approverList = new HashSet<>();
            ret.forEach(it -> {
                if (it.getCurrentApprover() == null) {
                    Long approver = getApproveUserId(it.getRoleType(), it.getCurrentRole(), it.getShipId());
                    it.setCurrentApprover(approver);
                    approverList.add(approver);
                }
            });
            if (CollectionUtils.isNotEmpty(approverList)) {
                List<UserVo> userList = userService.getByIds(approverList);
                Map<Long, UserVo> idMap = userList.stream().collect(Collectors.toMap(UserVo::getId, user -> user, (oldVal, newVal) -> oldVal));
                ret.forEach(it -> {
                    if (idMap.containsKey(it.getCurrentApprover())) {
                        it.setUsernameEn(idMap.get(it.getCurrentApprover()).getNicknameEn());
                        it.setUsername(idMap.get(it.getCurrentApprover()).getNickname());
                    }
                });
            }
        }
    }

    /**
     * Returns plain history rows for a business record, with the flow chosen by module code alone
     * (no sub-module); empty when the query is incomplete or no flow exists.
     */
    @Override
    public List<ApprovalHistoryVo> listModuleApproveHistory(ApprovalQuery query) {
        if (query == null || query.getBusId() == null || StringUtils.isEmpty(query.getModuleCode())) {
            return Collections.emptyList();
        }
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(query.getModuleCode(), null, query.getBusId());
        if (baseVo == null) {
            return Collections.emptyList();
        } else {
            return baseMapper.listModuleApproveHistory(query.getBusId(), baseVo.getId());
        }
    }

    /**
     * Resolves a single approver user id. On a ship, the role code is looked up among that ship's
     * crew roles and the role type is ignored. Ashore, role type "3" searches the current user's
     * company and "4" the current user's doc for users holding the role, and the first match is
     * taken. Any other type, an empty type or code, or no match gives null; for example, shipId
     * null with roleType "4" for a user without a doc id logs and returns null.
     */
    @Override
    public Long getApproveUserId(String roleType, String roleCode, Long shipId) {
        if (StringUtils.isEmpty(roleType) || StringUtils.isEmpty(roleCode)) {
            return null;
        }
        if (shipId != null) {
            //船上
            Long approveId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), roleCode);
            return approveId;
        } else {
            //非船上上：
            if ("3".equals(roleType)) {
                //公司  根据公司id拿到对应属性
                String companyId = SecurityUtil.getDataUser().getCompanyId();
                // The company id from the current user is parsed as a number for the lookup, so a
                // non-numeric value throws.
                List<UserRoleVo> userRoleVoList = userService.getCompanyUserByRoleCode(roleCode, Long.parseLong(companyId));
                if (CollectionUtils.isNotEmpty(userRoleVoList)) {
                    return userRoleVoList.get(0).getUserId();
                }
            }
            if ("4".equals(roleType)) {
                //根据DocID拿到对应属性
                String docId = SecurityUtil.getDataUser().getDocId();
                if (StringUtils.isEmpty(docId)) {
                    log.error("current user has not docId");
                    return null;
                }
                List<UserRoleVo> userRoleVoList = userService.getDocUserByRoleCode(roleCode, Long.parseLong(docId));
                if (CollectionUtils.isNotEmpty(userRoleVoList)) {
                    return userRoleVoList.get(0).getUserId();
                }
            }
        }
        return null;
    }

    /**
     * Same as listModuleApproveHistory, but uses the mapper's transfer query.
     */
    @Override
    public List<ApprovalHistoryVo> listModuleApproveHistoryForTrans(ApprovalQuery query) {
        if (query == null || query.getBusId() == null || StringUtils.isEmpty(query.getModuleCode())) {
            return Collections.emptyList();
        }
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(query.getModuleCode(), null, query.getBusId());
        if (baseVo == null) {
            return Collections.emptyList();
        } else {
            return baseMapper.listModuleApproveHistoryForTrans(query.getBusId(), baseVo.getId());
        }
    }

    /**
     * Saves imported history rows through the mapper's batch save-or-update and returns its
     * result; returns null for a null or empty list. Missing create or update times are set to the
     * current time, each taken from its own now() call.
     */
    @Override
    public Integer batchInsertOrUpdate(List<ApprovalHistoryDto> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        list.forEach(item->{
            if(Objects.isNull(item.getCreateTime())){
                item.setCreateTime(LocalDateTime.now());
            }
            if(Objects.isNull(item.getUpdateTime())){
                item.setUpdateTime(LocalDateTime.now());
            }
        });
        return baseMapper.batchSaveOrUpdate(converter.toEntity(list));
    }

    /**
     * Returns every history row for the business record and flow, including submit, approved,
     * rejected and finished rows, since no status filter is applied. Returns an empty list on bad
     * input, when no flow exists, or when there are no rows.
     */
    @Override
    public List<ApprovalHistoryDto> queryApprovalHistoryByModuleCodeAndBusId(String busId, String moduleCode) {
        if (busId == null || StringUtils.isEmpty(moduleCode)) {
            return Collections.emptyList();
        }
        ApprovalBaseVo baseVo = approvalBaseService.getByModule(moduleCode, null, busId);
        if (baseVo == null) {
            return Collections.emptyList();
        }
        List<ApprovalHistoryEntity> approvalHistory = this.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getFlowId, baseVo.getId()));
        if(CollectionUtils.isEmpty(approvalHistory)){
            return Collections.emptyList();
        }else{
            return converter.toDTO(approvalHistory);
        }
    }

    /**
     * Failures while clearing to-dos are logged and swallowed, so they never abort the approval
     * step that called this or roll back its transaction.
     */
    private void clearByCode(String msgCode, String busId, String clearTag, String moduleCode) {
        try {
            msgDefineService.clearByCode(msgCode, busId, clearTag, moduleCode);
        } catch (Exception e) {
            log.error("clear task by code error", e);
        }
    }

    /**
     * Closes a flow that was returned to the submitter: the most recently updated rejected,
     * not-done row for the business record is marked done. Then "commonReturnNew" to-dos are
     * cleared with the tag "Terminated", and the finish strategy runs. Every failure throws a
     * "param.error" DataException.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void terminateProcess(String busId, String moduleCode, String subModuleCode) throws BusinessException {
        if (StringUtils.isEmpty(busId) || StringUtils.isEmpty(moduleCode)) {
            log.info("terminateProcess method: bad param, busId:{},moduleCode:{}", busId, moduleCode);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        ApprovalBaseEntity approvalBaseEntity = approvalBaseService.getOne(new LambdaQueryWrapper<ApprovalBaseEntity>()
                .eq(ApprovalBaseEntity::getModuleCode, moduleCode)
                .eq(StringUtils.isNotEmpty(subModuleCode), ApprovalBaseEntity::getSubModuleCode, subModuleCode)
                .eq(ApprovalBaseEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (approvalBaseEntity == null) {
            log.error("terminateProcess method: no entity found for moduleCode: {}", moduleCode);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        // There is no isDeleted filter here because every rejection also marks its row deleted;
        // isPass 2 with isDone 0 is what identifies a flow still waiting on the submitter.
        ApprovalHistoryEntity entity = getOne(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, busId)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .eq(ApprovalHistoryEntity::getIsPass, 2)
                .eq(ApprovalHistoryEntity::getFlowId, approvalBaseEntity.getId())
                .orderByDesc(BaseAssignIDEntity::getUpdateTime)
                .last("limit 1"));
        if (entity == null) {
            log.info("terminateProcess: no approval history found, busId:{},moduleCode:{}", busId, moduleCode);
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        entity.setUpdateTime(LocalDateTime.now());
        entity.setIsDone(1);
        updateById(entity);
        // 清除代办.
        clearByCode("commonReturnNew", busId, "Terminated", moduleCode);
        //执行策略方法
        templateStrategyContext.finishStrategy(moduleCode, busId);
    }

    /**
     * Delegates to the mapper's current-step query for the given business ids.
     */
    @Override
    public List<ApprovalHistoryEntity> getCurrentStep(List<String> bsIds) {
        return baseMapper.getCurrentApprovalStep(bsIds);
    }

    /**
     * Reassigns live history rows (undeleted and not done) from any of the old submitters to the
     * new one in a single update. Submit records, which are saved as deleted, and finished rows
     * keep their original submitter. An empty old-user list or a null new user is logged and
     * ignored.
     */
    @Override
    public void transferHistory(List<Long> oldUsers, Long newUser) {
        if (CollectionUtils.isEmpty(oldUsers) || newUser == null) {
            log.error("transferHistory: bad parameter oldUser:{}, newUser:{} ", oldUsers, newUser);
            return;
        }
        log.info("transferHistory: oldUser:{}, newUser:{}", JSON.toJSONString(oldUsers), newUser);
        int count = baseMapper.update(new LambdaUpdateWrapper<ApprovalHistoryEntity>()
                .in(ApprovalHistoryEntity::getSubmitterId, oldUsers)
                .eq(ApprovalHistoryEntity::getIsDeleted, 0)
                .eq(ApprovalHistoryEntity::getIsDone, 0)
                .set(ApprovalHistoryEntity::getSubmitterId, newUser));
        // The count is the number of rows the single update statement changed.
        log.info("total:{} approve histories have been transferred.", count);

    }

}
