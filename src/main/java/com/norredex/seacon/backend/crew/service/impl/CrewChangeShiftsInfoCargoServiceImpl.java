/*
 * Spring bean named "crewChangeShiftsInfoCargoService" that inherits the base handover service and
 * serves as the template strategy that moves a handover record between statuses. saveChange puts
 * the record back to pending submit and replaces its attachments. submit moves it to the review
 * status chosen by its module code. approve marks it completed and reject marks it returned. Each
 * transition first reads the current status to refuse a repeated action. It then updates the
 * non-deleted row by id, reloads the entity and passes it to data synchronisation. The order of
 * these steps matters because later steps use the reloaded row.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoMapper;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.HandoverStatus;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByChangeEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewReturnToShipVo;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.RoleService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * @Description 交接板块Service接口实现
 */
@Service("crewChangeShiftsInfoCargoService")
public class CrewChangeShiftsInfoCargoServiceImpl extends CrewChangeShiftsInfoServiceImpl implements CrewChangeShiftsInfoService, TemplateStrategyService {

    /**
     * Pushes task deletions to the crew side and sends approval synchronisation after each status
     * change.
     */
    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Resource
    CrewChangeShiftsInfoFileService crewChangeShiftsInfoFileService;

    @Autowired
    RoleService roleService;
    @Lazy
    @Autowired
    private MsgDefineService msgService;

    /**
     * Returns the record as re-read after the save, not the DTO passed in.
     */
    @Override
    public CrewChangeShiftsInfoVo saveChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        // Status and old status are both forced to pending submit, so any saved edit returns the
        // record to the editable state.
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        baseMapper.updateNullById(crewChangeShiftsInfoDto);

        //保存附件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        // Attachments are keyed by the handover id. saveFile soft-deletes the current attachments
        // before adding the given ones, so an empty list leaves the handover with no live
        // attachments.
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);
        
        return this.findChangeById(crewChangeShiftsInfoDto.getId());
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

    /**
     * uuid is the handover id as text; Long.valueOf throws NumberFormatException if it is not
     * numeric.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode,String roleCode) {
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo=baseMapper.findChangeById(Long.valueOf(uuid));
        // Only a record still pending submit can be submitted, which blocks a second submit from a
        // stale page.
        if(!crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.PENDING_SUBMIT.getValue())){
            throw new IllegalArgumentException("Please do not resubmit, please refresh the page");
        }
        // The next approval role is looked up from the record's stored module code, not the
        // moduleCode parameter, with a null second argument and the record id.
        String nextApproveRoleCode=approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(),null,uuid);

        // The update matches only a non-deleted row with this id and sets the approval role, the
        // status from submitProcess and the update time in a single statement.
        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper=new LambdaUpdateWrapper();
        lambdaUpdateWrapper.eq(CrewChangeShiftsInfo::getIsDeleted,DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewChangeShiftsInfo::getId,uuid)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, this.submitProcess(crewChangeShiftsInfoVo.getModuleCode()))
                .set(CrewChangeShiftsInfo::getUpdateTime, LocalDateTime.now());
        update(lambdaUpdateWrapper);
        // The entity is reloaded after the update so that later calls use the stored id and module
        // code.
        CrewChangeShiftsInfo crewChangeShiftsInfo=this.getById(uuid);
        this.sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));

        //清除交接待办
        msgService.clearMsg(Constant.HandoverTaskId,uuid);
        // Builds one message record for the handover task and this id, the same pair whose pending
        // message was just cleared.
        List<MsgRecordDto> msgRecordDtoList= new ArrayList<>();
        MsgRecordDto msgRecordDto =new MsgRecordDto();
        msgRecordDto.setMsgId(Constant.HandoverTaskId);
        msgRecordDto.setBusId(uuid);
        msgRecordDtoList.add(msgRecordDto);
        //推送船端删除船员任务表
        if(CollUtil.isNotEmpty(msgRecordDtoList)){
            // The record goes out as a delete list so the ship side removes the matching crew
            // task.
            CrewReturnToShipVo crewReturnToShipVo=new CrewReturnToShipVo();
            crewReturnToShipVo.setDeleteList(msgRecordDtoList);
            dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
        }
        // Approval synchronisation runs last, after the status, data sync and task removal are
        // done.
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()),crewChangeShiftsInfo.getModuleCode());
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode,String currentRoleCode) throws BusinessException {
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo=baseMapper.findChangeById(Long.valueOf(uuid));
        // Only an already completed record is refused. Any other status, including pending submit
        // or returned, goes straight to completed here.
        if(crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.COMPLETED.getValue())){
            throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }
        // The approval role is still refreshed from the next-role lookup even though the status
        // becomes completed.
        String nextApproveRoleCode=approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(),null,uuid);

        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper=new LambdaUpdateWrapper();
        lambdaUpdateWrapper.eq(CrewChangeShiftsInfo::getIsDeleted,DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewChangeShiftsInfo::getId,uuid)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, HandoverStatus.COMPLETED.getValue())
                .set(CrewChangeShiftsInfo::getUpdateTime, LocalDateTime.now());
        update(lambdaUpdateWrapper);
        CrewChangeShiftsInfo crewChangeShiftsInfo=this.getById(uuid);
        // Same follow-up as submit: reload, data sync, then approval sync. No crew task message is
        // cleared or sent here.
        this.sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()),crewChangeShiftsInfo.getModuleCode());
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
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo=baseMapper.findChangeById(Long.valueOf(busId));
        // A record that is already returned is refused, so a repeated reject fails instead of
        // rewriting the row.
        if(crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.RETURNED.getValue())){
            throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }
        String nextApproveRoleCode=approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(),null,busId);

        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper=new LambdaUpdateWrapper();
        // BaseEntity::getId points to the same id column that the other transitions match through
        // CrewChangeShiftsInfo::getId.
        lambdaUpdateWrapper.eq(CrewChangeShiftsInfo::getIsDeleted,DeletedStatus.DELETED_FALSE.getValue())
                .eq(BaseEntity::getId,busId)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, HandoverStatus.RETURNED.getValue())
                .set(CrewChangeShiftsInfo::getUpdateTime, LocalDateTime.now());
        update(lambdaUpdateWrapper);
        CrewChangeShiftsInfo crewChangeShiftsInfo=this.getById(busId);
        this.sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()),crewChangeShiftsInfo.getModuleCode());
    }

    @Override
    public void finish(String busId) {
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * 说明 提交后更新状态
     * @param moduleCode 编号
     * @return java.lang.String
     */
    private String submitProcess(String moduleCode){
        // Module codes not listed below leave the status as pending submit, so submitting such a
        // record keeps it editable.
        String status=HandoverStatus.PENDING_SUBMIT.getValue();
        // If getByCode returns null, switching on it throws NullPointerException.
        ModuleCodeByChangeEnum moduleCode5Enum =ModuleCodeByChangeEnum.getByCode(moduleCode);
        switch (moduleCode5Enum){
            // Example: the captain handover module maps to pending master review, and the chief
            // engineer module maps to pending chief engineer review.
            case CAPTAIN_HANDOVER_APPROVAL_PROCESS:
                status=HandoverStatus.PENDING_MASTER_REVIEW.getValue();
                break;
            case CHIEF_ENGINEER_HANDOVER_APPROVAL_PROCESS:
                status=HandoverStatus.PENDING_CHIEF_ENGINEER_REVIEW.getValue();
                break;
            case APPROVAL_PROCESS_FOR_HANDOVER_OF_MARITIME_AFFAIRS_SUPERVISOR:
                status=HandoverStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue();
                break;
            default:break;
        }
        return status;
    }

}
