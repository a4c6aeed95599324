/*
 * Moves a tanker crew handover record through its statuses and passes each change on through the
 * data synchronization handler. saveChange and confirmChange write the edited record and its file
 * list. submit, approve and reject move the status along the approval chain and store the next
 * approver role taken from the approval history service. After its status-changing write, each of
 * confirmChange, submit, approve and reject re-reads the row and passes its id to
 * sendToDataSyncronization, which packs the records and their files into one message. submit,
 * approve and reject also call synchronizationApprove afterwards.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.HandoverStatus;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByChangeEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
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
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

// 船员换班信息表 服务实现类
@Service("crewChangeShiftsInfoTankerService")
public class CrewChangeShiftsInfoTankerServiceImpl extends CrewChangeShiftsInfoServiceImpl implements CrewChangeShiftsInfoService, TemplateStrategyService {

    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Resource
    CrewChangeShiftsInfoFileService crewChangeShiftsInfoFileService;

    @Autowired
    RoleService roleService;

    /**
     * Injected through a lazy proxy, so the message service bean is resolved on first call rather
     * than when this service is built.
     */
    @Lazy
    @Autowired
    private MsgDefineService msgService;

    /**
     * Saves a draft: stamps the current user and time, sets both status and old status to pending
     * submit, and writes the DTO by its id. It then hands the DTO's file list to the file service
     * under the same handover id. The returned view is read back by id through findChangeById, and
     * no synchronization message is sent here.
     */
    @Override
    public CrewChangeShiftsInfoVo saveChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        baseMapper.updateNullById(crewChangeShiftsInfoDto);
        // 保存文件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);
        return this.findChangeById(crewChangeShiftsInfoDto.getId());
    }

    /**
     * Same write as saveChange, except the status goes straight to completed while old status
     * records pending submit. Once the files are saved, the row is read back and its id is synced,
     * so the completed record and its files are sent together.
     */
    @Override
    public void confirmChange(CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {
        crewChangeShiftsInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewChangeShiftsInfoDto.setUpdateTime(LocalDateTime.now());
        crewChangeShiftsInfoDto.setStatus(HandoverStatus.COMPLETED.getValue());
        crewChangeShiftsInfoDto.setOldStatus(HandoverStatus.PENDING_SUBMIT.getValue());
        baseMapper.updateNullById(crewChangeShiftsInfoDto);
        // 保存文件
        CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto = new CrewChangeShiftsInfoSaveFileDto();
        crewChangeShiftsInfoSaveFileDto.setHandoverId(crewChangeShiftsInfoDto.getId());
        crewChangeShiftsInfoSaveFileDto.setCrewChangeShiftsInfoFileDtoList(crewChangeShiftsInfoDto.getCrewChangeShiftsInfoFileDtoList());
        crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(crewChangeShiftsInfoDto.getId());
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
    }

    /**
     * Builds one sync message for a batch of handover ids. Null or empty input sends nothing. The
     * records are loaded by id and must all belong to one vessel, because the message carries a
     * single vesselId.
     */
    @Override
    public void sendToDataSyncronization(List<Long> changeIdList) {
        if (changeIdList != null && changeIdList.size() > 0) {
            List<CrewChangeShiftsInfo> crewChangeShiftsInfoList = this.listByIds(changeIdList);
            List<Long> vesselIdList = crewChangeShiftsInfoList.stream().map(CrewChangeShiftsInfo::getVesselId)
                    .distinct().collect(Collectors.toList());
            // Example: ids 7 and 8 on vessels 3 and 3 give vesselIdList [3] and go on. On vessels
            // 3 and 4 they give [3, 4], and the method returns without sending.
            if (vesselIdList == null || vesselIdList.size() > 1) {
                return;
            }
            // dataJson is the business payload nested under the data key. jsonObject is the
            // envelope holding vesselId, busId, code and picCodes.
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            dataJson.put("crewChangeShiftsInfoList", crewChangeShiftsInfoList);
            // 文件处理
            List<CrewChangeShiftsInfoFile> crewChangeShiftsInfoFileList = crewChangeShiftsInfoFileService.list(new QueryWrapper<CrewChangeShiftsInfoFile>()
                    .in("handover_id", changeIdList));
            List<String> fileNameList = new ArrayList<>();
            // Files are optional. When none match the ids, neither crewChangeShiftsInfoFileList
            // nor picCodes is put, so those keys are absent rather than empty. picCodes holds the
            // file names with nulls dropped.
            if (crewChangeShiftsInfoFileList != null && crewChangeShiftsInfoFileList.size() > 0) {
                dataJson.put("crewChangeShiftsInfoFileList", crewChangeShiftsInfoFileList);
                fileNameList = crewChangeShiftsInfoFileList.stream().map(CrewChangeShiftsInfoFile::getFileName)
                        .filter(Objects::nonNull).collect(Collectors.toList());
                jsonObject.put("picCodes", fileNameList);
            }

            // The vessel id is sent as a string. After the check above all records share one
            // vessel, so the first record's id stands for all.
            jsonObject.put("vesselId", String.valueOf(crewChangeShiftsInfoList.get(0).getVesselId()));
            // A fresh random busId is made on each call, so two syncs of the same record carry
            // different ids.
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewChangeShiftsFromTemplate");
            jsonObject.put("data", dataJson);
            dataSyncronization.sendToBase(jsonObject);
        }
    }

    /**
     * Maps the record's approval module code to its first review status. Captain handover gives
     * pending master review, chief engineer handover gives pending chief engineer review, and
     * marine superintendent handover gives pending marine superintendent review. Any other code
     * leaves pending submit.
     */
    private String submitProcess(String moduleCode) {
        String status = HandoverStatus.PENDING_SUBMIT.getValue();
        switch (ModuleCodeByChangeEnum.getByCode(moduleCode)) {
            case CAPTAIN_HANDOVER_APPROVAL_PROCESS:
                status = HandoverStatus.PENDING_MASTER_REVIEW.getValue();
                break;
            case CHIEF_ENGINEER_HANDOVER_APPROVAL_PROCESS:
                status = HandoverStatus.PENDING_CHIEF_ENGINEER_REVIEW.getValue();
                break;
            case APPROVAL_PROCESS_FOR_HANDOVER_OF_MARITIME_AFFAIRS_SUPERVISOR:
                status = HandoverStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue();
                break;
            default:
                break;
        }
        return status;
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
     * Sends a draft into review. Only a record still pending submit is accepted; any other status
     * is treated as a repeat submission and refused, so the user should reload. The new status
     * comes from submitProcess using the module code stored on the record, not the moduleCode
     * argument. The approval role becomes the next role from the approval history.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = baseMapper.findChangeById(Long.valueOf(uuid));
        if (!crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.PENDING_SUBMIT.getValue())) {
            throw new IllegalArgumentException("Please do not resubmit, please refresh the page");
        }
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(), null, uuid);

        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        // Matches only a non-deleted row with this id, so a soft-deleted record is left unchanged.
        lambdaUpdateWrapper.eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(BaseEntity::getId, uuid)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, this.submitProcess(crewChangeShiftsInfoVo.getModuleCode()))
                .set(BaseEntity::getUpdateTime, LocalDateTime.now());
        this.update(lambdaUpdateWrapper);
        // Reloaded after the update so the sync carries the new status and approval role.
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(uuid);
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));

        // Handover task messages for this record are cleared through the message service. The same
        // msgId and busId pair is then sent to the crew side in a delete list.
        msgService.clearMsg(Constant.HandoverTaskId, uuid);

        //通知
        List<MsgRecordDto> msgRecordDtoList = new ArrayList<>();
        MsgRecordDto msgRecordDto = new MsgRecordDto();
        msgRecordDto.setMsgId(Constant.HandoverTaskId);
        msgRecordDto.setBusId(uuid);
        msgRecordDtoList.add(msgRecordDto);
        if (CollUtil.isNotEmpty(msgRecordDtoList)) {
            CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
            crewReturnToShipVo.setDeleteList(msgRecordDtoList);
            dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
        }

        // Approval sync goes last, keyed by the record id and its stored module code.
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()), crewChangeShiftsInfo.getModuleCode());
    }

    /**
     * Finishes review in one step. Any status other than completed is accepted; completed is
     * refused as a repeat review. The record becomes completed, its approval role is set to the
     * next role from the approval history, and the record and approval syncs follow as in submit.
     * No task messages are cleared here.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = baseMapper.findChangeById(Long.valueOf(uuid));
        if (crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.COMPLETED.getValue())) {
            throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(), null, uuid);

        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(BaseEntity::getId, uuid)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, HandoverStatus.COMPLETED.getValue())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now());
        this.update(lambdaUpdateWrapper);
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(uuid);
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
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

    /**
     * Sends the record back: refused only if it is already returned. Otherwise the status becomes
     * returned and the next approval role is stored, followed by the same two syncs as approve.
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = baseMapper.findChangeById(Long.valueOf(busId));
        if (crewChangeShiftsInfoVo.getStatus().equals(HandoverStatus.RETURNED.getValue())) {
            throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewChangeShiftsInfoVo.getModuleCode(), null, busId);

        LambdaUpdateWrapper<CrewChangeShiftsInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(BaseEntity::getId, busId)
                .set(CrewChangeShiftsInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewChangeShiftsInfo::getStatus, HandoverStatus.RETURNED.getValue())
                .set(BaseEntity::getUpdateTime, LocalDateTime.now());
        this.update(lambdaUpdateWrapper);
        CrewChangeShiftsInfo crewChangeShiftsInfo = this.getById(busId);
        sendToDataSyncronization(Arrays.asList(crewChangeShiftsInfo.getId()));
        dataSyncronization.synchronizationApprove(String.valueOf(crewChangeShiftsInfo.getId()), crewChangeShiftsInfo.getModuleCode());
    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

}
