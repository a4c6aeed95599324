/*
 * Tanker variant of the handover service: it reuses the parent's list, detail and sync logic and
 * replaces saving, confirming and approval. Confirming also clears the handover reminder through
 * MsgDefineService after the sync. Approval goes straight to completion: it rejects a record that
 * is already COMPLETED, stores the next approver role from ApprovalHistoryService, marks the
 * record COMPLETED, syncs it, then asks DataSyncronization to update the approval state. The other
 * TemplateStrategyService hooks take no action.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoMapper;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.HandoverStatus;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.RoleService;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered as crewChangeShiftsInfoTankerCnService, a separate bean from the base handover
 * service.
 */
@Service("crewChangeShiftsInfoTankerCnService")
public class CrewChangeShiftsInfoTankerCnServiceImpl extends CrewChangeShiftsInfoServiceImpl
    implements CrewChangeShiftsInfoService, TemplateStrategyService {

    /**
     * These fields hide the parent's fields of the same name: methods defined here use these,
     * while inherited methods such as sendToDataSyncronization and findChangeById keep using the
     * parent's, each injected separately.
     */
    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Resource
    CrewChangeShiftsInfoFileService crewChangeShiftsInfoFileService;

    @Autowired
    RoleService roleService;

    /**
     * Clears reminders once a handover is confirmed.
     */
    @Autowired
    MsgDefineService msgService;



    /**
     * Same steps as the parent's saveChange but through this class's file service field; the
     * returned view comes from the inherited findChangeById.
     */
    @Override
    public CrewChangeShiftsInfoVo saveChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {

        //初始化换班信息
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());

        baseMapper.updateNullById(crewChangeShiftsInfoDto);

        //保存附件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);

        return findChangeById(crewChangeShiftsInfoDto.getId());
    }

    /**
     * Runs the parent's confirm sequence, then removes the reminder keyed by
     * Constant.HandoverTaskId and the record id. If the write, attachment save or sync throws, the
     * reminder is left in place.
     */
    @Override
    public void confirmChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {

        //初始化换班信息
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.COMPLETED.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());

        baseMapper.updateNullById(crewChangeShiftsInfoDto);

        //保存附件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);

        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(crewChangeShiftsInfoDto.getId());
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));

        //删除提醒
        msgService.clearMsg(Constant.HandoverTaskId, String.valueOf(crewChangeShiftsInfoDto.getId()));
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
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }

    /**
     * uuid must be the numeric record id as a string, since Long.valueOf throws
     * NumberFormatException otherwise.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

        //根据id查数据，判断状态，已批准就拦截
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = baseMapper.findChangeById(Long.valueOf(uuid));
        // Approving a COMPLETED record again fails with IllegalArgumentException before any write,
        // e.g. a second approval of an already approved handover.
        if (crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.COMPLETED.getValue())) {
            throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }

        //获取审核员角色
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(), null, uuid);

        //直接更新状态为批准已完成
        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        // Targets only the non-deleted row with this id and sets approvalRole to the role found
        // above, status COMPLETED and updateTime. Once COMPLETED, the inherited list and detail
        // views report approveFlag false whatever approvalRole holds.
        lambdaUpdateWrapper.eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(BaseEntity::getId, uuid)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, HandoverStatus.COMPLETED.getValue())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now());
        this.update(lambdaUpdateWrapper);

        // Re-reads the updated row so the sync payload and the synchronizationApprove call carry
        // its stored id and module code.
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(uuid);
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));

        //修改审批状态
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()), crewChangeShiftsInfo.getModuleCode());

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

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
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }




}
