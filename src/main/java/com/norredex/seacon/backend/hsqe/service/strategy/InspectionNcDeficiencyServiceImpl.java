/*
 * Moves non-conformity deficiency records through the approval flow by changing the status and
 * audit columns of the basic row, and at the master stage bundles the record with its active
 * action, causes and photos into a DataTransDto sent to the "base" target. submit branches on the
 * current user's roles: without "captain" it only sets "Master Approval", while with it, it signs,
 * syncs, writes "Under Rectification" and may raise a deadline alarm. approve works in the other
 * order: it writes signature and status first, then rereads the row so the sent payload carries
 * them. reject sets "Master Returned", both submit paths clear the record's "Pending View" to-do,
 * and the remaining hooks do nothing, with dataCheck always returning false.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * NC
 */
@Slf4j
@Service("inspectionNcDeficiencyService")
public class InspectionNcDeficiencyServiceImpl implements TemplateStrategyService {
    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private InspectionNcDeficiencyBasicMapper basicMapper;
    @Autowired
    private InspectionNcDeficiencyActionMapper actionMapper;
    @Autowired
    private InspectionNcDeficiencyCauseMapper causeMapper;
    @Autowired
    private InspectionNcDeficiencyPhotoMapper photoMapper;
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;
    @Autowired
    private UserService userService;

    @Autowired
    private AlarmService alarmService;

    @Autowired
    MsgDefineService msgDefineService;

    public static final String NcDeficiencyCode = "nc_deficiency";

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        // Reports every payload as failing the check; no field of data is inspected.
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // The role test reads the security context, not the roleCode argument; any user without
        // "captain" takes the department-head path, and nothing is sent ashore on that path.
        if (!SecurityUtil.getUserRoleCodes().contains("captain")) {
            //nc-部门长提交-到船长审批，仅修改状态
            log.info("nc-部门长提交-到船长审批，仅修改状态");
            // Only status and audit columns change here; the master signature fields stay as they
            // are until a captain submits.
            basicMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                    .set(InspectionNcDeficiencyBasicEntity::getStatus, "Master Approval")
                    .set(InspectionNcDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                    .set(InspectionNcDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now())
                    .eq(InspectionNcDeficiencyBasicEntity::getId, uuid));

            log.info("NC业务表单:{},此次提交人角色不是船长直接提交,跳过同步", uuid);
            //清除内/外审报告生成的nc初始待办
            log.info("提交后清空内外审报告生成的nc初始待办：internal|External,{},Pending View", uuid);
            // Clears the initial to-do raised for this record, keyed by the record id string; the
            // same call closes the captain path too.
            msgDefineService.clearByCode("NonConformity", uuid, "Pending View","NonConformity");
            return;
        }
        log.info("inspectionNcDeficiencyServiceImpl.submit 船长提交-直接开始船岸同步发送 ");
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setBsId(uuid);
        dataTransDto.setCode("ncDeficiency");
        // uuid must parse as a long; a non-numeric id throws NumberFormatException before any read
        // happens.
        Long id = Long.valueOf(uuid);
        InspectionNcDeficiencyBasicEntity basic = basicMapper.selectById(id);
        //船长签名处理
        if (basic.getMasterId() != null) {
            UserEntity user = userService.getById(basic.getMasterId());
            //保存用户签名信息
            if (user != null) {
                basic.setMasterUrl(user.getSignUrl());
                basic.setMasterCommentDate(LocalDateTime.now());
            }
        }
        LambdaQueryWrapper<InspectionNcDeficiencyActionEntity> actionWrapper = new LambdaQueryWrapper<>();
        actionWrapper.eq(InspectionNcDeficiencyActionEntity::getDeficiencyId, id)
                .eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0);
        // selectOne expects at most one active action row per deficiency; MyBatis-Plus throws when
        // the query matches several.
        InspectionNcDeficiencyActionEntity action = actionMapper.selectOne(actionWrapper);

        LambdaQueryWrapper<InspectionNcDeficiencyCauseEntity> causeWrapper = new LambdaQueryWrapper<>();
        causeWrapper.eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, id)
                .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyCauseEntity> causeEntities = causeMapper.selectList(causeWrapper);

        LambdaQueryWrapper<InspectionNcDeficiencyPhotoEntity> photoWrapper = new LambdaQueryWrapper<>();
        photoWrapper.eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId, id)
                .eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyPhotoEntity> photoEntities = photoMapper.selectList(photoWrapper);

        // Picture codes: the main deficiency photo first when non-empty, then each non-empty photo
        // row URL, e.g. a main URL plus rows A and blank gives [main, A].
        List<String> picCodes = new ArrayList<>();
        if (StringUtil.isNotEmpty(basic.getDeficiencyPhotoUrl())) {
            picCodes.add(basic.getDeficiencyPhotoUrl());
        }
        picCodes.addAll(photoEntities.stream()
                .map(InspectionNcDeficiencyPhotoEntity::getPhotoUrl)
                .filter(StringUtil::isNotEmpty)
                .collect(Collectors.toList()));

        JSONObject json = new JSONObject();
        // Status is set on the entity before it is put in the JSON so the shipped basic object
        // already reads Under Rectification, matching the top-level status key.
        basic.setStatus("Under Rectification");
        json.put("basic", basic);
        json.put("action", action);
        json.put("cause", causeEntities);
        json.put("photo", photoEntities);
        //设置状态
        json.put("status", "Under Rectification");
        dataTransDto.setData(json);
        dataTransDto.setPicCodes(picCodes);
        // The send happens before the local update below, so the receiver gets the new status and
        // signature while the local row still holds the old values.
        sendUtil.sendMsg(dataTransDto);
        log.info("NC-NonConformity-提交-船岸同步结束:{}", JSON.toJSONString(dataTransDto));


        //同步审批历史记录
        sendApprovalHistoryService.sendApprovalHistory(uuid);
        log.info("NC-NonConformity-提交-审批记录同步结束");
        // Writes the same status plus the signature values computed above; when no master is set
        // or the user is not found, masterUrl and comment date are written back as the loaded row
        // held them.
        basicMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                .set(InspectionNcDeficiencyBasicEntity::getStatus, "Under Rectification")
                .set(InspectionNcDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionNcDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionNcDeficiencyBasicEntity::getMasterUrl, basic.getMasterUrl())
                .set(InspectionNcDeficiencyBasicEntity::getMasterCommentDate, basic.getMasterCommentDate())
                .eq(InspectionNcDeficiencyBasicEntity::getId, id));
        //清除内/外审报告生成的nc初始待办
        log.info("提交后清空内外审报告生成的nc初始待办：internal|External,{},Pending View", uuid);
        msgDefineService.clearByCode("NonConformity", uuid, "Pending View","NonConformity");

        //Deadline预警，剩余时间少于3天则生成告警
        Duration warningDuration = Duration.between(LocalDateTime.now(), basic.getDateToRectify());
        // Duration.toDays truncates toward zero, so 2 days 23 hours left gives 2 and raises the
        // alarm, 3 days 1 hour gives 3 and does not, and a past deadline gives a negative count
        // and alarms.
        if(warningDuration.toDays() < 3){
            List<AlarmEntity> jobAlarms = new ArrayList<>();
            AlarmEntity alarmEntity = new AlarmEntity();
            //唯一标识
            alarmEntity.setSourceId("NonConformityExpiredWarning_"+basic.getId().toString());
            alarmEntity.setShipId(basic.getShipId());
            alarmEntity.setAlarmTypeCode("NonConformityExpiredWarning");
            jobAlarms.add(alarmEntity);
            // A single alarm with only source id, ship and type code set is wrapped in an AlarmDto
            // and handed to the alarm service.
            alarmService.handlerDto(new AlarmDto(jobAlarms));
        }

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment,String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        // The signer is the current user, not the record's master; if that user is not found,
        // set(false, ...) skips the signature column while the comment date is still stamped.
        UserEntity user = userService.getById(SecurityUtil.getUserId());
        // Runs before the reload below, so the payload read back already carries the new status
        // and signature.
        basicMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                        .set(user!=null,InspectionNcDeficiencyBasicEntity::getMasterUrl, user != null ? user.getSignUrl() : null)
                        .set(InspectionNcDeficiencyBasicEntity::getMasterCommentDate, LocalDateTime.now())
                        .set(InspectionNcDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                        .set(InspectionNcDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now())
                        .set(InspectionNcDeficiencyBasicEntity::getStatus, "Under Rectification")
                        .eq(InspectionNcDeficiencyBasicEntity::getId, uuid));
        log.info("inspectionNcDeficiencyServiceImpl.approve 开始船岸同步发送");
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setCode("ncDeficiency");
        dataTransDto.setBsId(uuid);
        // Reload after the update so basic reflects the written columns; uuid must parse as a
        // long.
        InspectionNcDeficiencyBasicEntity basic = basicMapper.selectById(Long.valueOf(uuid));
        JSONObject json = new JSONObject();
        json.put("basic", basic);
        LambdaQueryWrapper<InspectionNcDeficiencyActionEntity> actionWrapper = new LambdaQueryWrapper<>();
        actionWrapper.eq(InspectionNcDeficiencyActionEntity::getDeficiencyId, basic.getId())
                .eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0);
        InspectionNcDeficiencyActionEntity action = actionMapper.selectOne(actionWrapper);

        LambdaQueryWrapper<InspectionNcDeficiencyCauseEntity> causeWrapper = new LambdaQueryWrapper<>();
        causeWrapper.eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId, basic.getId())
                .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyCauseEntity> causeEntities = causeMapper.selectList(causeWrapper);

        LambdaQueryWrapper<InspectionNcDeficiencyPhotoEntity> photoWrapper = new LambdaQueryWrapper<>();
        photoWrapper.eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId, basic.getId())
                .eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyPhotoEntity> photoEntities = photoMapper.selectList(photoWrapper);

        json.put("action", action);
        json.put("cause", causeEntities);
        json.put("photo", photoEntities);
        //设置状态
        json.put("status", "Under Rectification");
        dataTransDto.setData(json);
        // Same rule as in submit: main photo URL first when non-empty, then each non-empty photo
        // row URL.
        List<String> picCodes = new ArrayList<>();
        if (StringUtil.isNotEmpty(basic.getDeficiencyPhotoUrl())) {
            picCodes.add(basic.getDeficiencyPhotoUrl());
        }
        picCodes.addAll(photoEntities.stream()
                .map(InspectionNcDeficiencyPhotoEntity::getPhotoUrl)
                .filter(StringUtil::isNotEmpty)
                .collect(Collectors.toList()));
        dataTransDto.setPicCodes(picCodes);
        // Unlike submit, approve neither clears the Pending View to-do nor checks the
        // rectification deadline.
        sendUtil.sendMsg(dataTransDto);
        log.info("NC-NonConformity-船长审批-岸端待主管审批-同步结束:{}", JSON.toJSONString(dataTransDto));

        //同步审批历史记录
        sendApprovalHistoryService.sendApprovalHistory(uuid);
        log.info("NC-NonConformity-船长审批-审批记录同步结束");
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

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment,String roleCode) {
        // Only the status and audit columns change; comment, module and role arguments are not
        // stored and nothing is sent ashore.
        basicMapper.update(new LambdaUpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                .set(InspectionNcDeficiencyBasicEntity::getStatus, "Master Returned")
                .set(InspectionNcDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionNcDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now())
                .eq(InspectionNcDeficiencyBasicEntity::getId, busId));
    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

}
