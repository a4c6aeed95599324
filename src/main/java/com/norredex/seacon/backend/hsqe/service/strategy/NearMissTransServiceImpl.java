/*
 * Sends a near-miss report ashore when it is submitted and marks it as waiting for superintendent
 * approval. submit loads the basic row and its cause rows, sets the new status and office
 * responsible id on the loaded entity, ships both to the "base" target, syncs approval history,
 * and only then writes the same two columns to the database. The other hooks, approve and reject
 * included, do nothing, and dataCheck always returns false.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.IncidentNearMissCauseMapper;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * nearmiss
 */
@Slf4j
@Service("nearMissService")
public class NearMissTransServiceImpl implements TemplateStrategyService {
    @Autowired
    private IncidentNearMissBasicMapper incidentNearMissBasicMapper;

    @Autowired
    private IncidentNearMissCauseMapper incidentNearMissCauseMapper;

    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;

    @Autowired
    private SendUtil sendUtil;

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
    public void submit(String uuid, Long approver, String moduleCode,String subModuleCode, String roleCode) {
        log.info("near-miss start 提交时船岸同步");
        // The wrapper is built now but executed only at the end, after the send and the history
        // sync; if either throws, the local row keeps its old status.
        LambdaUpdateWrapper<IncidentNearMissBasicEntity> updateWrapper = new LambdaUpdateWrapper<>();
        // Matches the record by id only while it is not deleted, and stores approver as the office
        // responsible person.
        updateWrapper.eq(IncidentNearMissBasicEntity::getId, uuid)
                .eq(IncidentNearMissBasicEntity::getIsDeleted, 0)
                .set(IncidentNearMissBasicEntity::getStatus, "Pending Supt Approval")
                .set(IncidentNearMissBasicEntity::getOfficeResponsibleId, approver);
        // uuid must parse as a long; a missing row aborts with a RuntimeException before anything
        // is sent.
        IncidentNearMissBasicEntity basic = incidentNearMissBasicMapper.selectById(Long.parseLong(uuid));
        if (basic == null) {
            throw new RuntimeException("near-miss 船岸同步 basic is null");
        }
        // Mirrors the pending update on the in-memory entity so the shipped basic object already
        // shows the new status and responsible id.
        basic.setStatus("Pending Supt Approval");
        basic.setOfficeResponsibleId(approver);
        // Cause rows are matched by basic id alone, with no is-deleted condition in this query.
        List<IncidentNearMissCauseEntity> causeEntities = incidentNearMissCauseMapper.selectList(
                new LambdaQueryWrapper<IncidentNearMissCauseEntity>()
                        .eq(IncidentNearMissCauseEntity::getBasicId, basic.getId()));
        // The payload carries only basic and cause; no picture codes are set for near-miss
        // transfers.
        DataTransDto dto = new DataTransDto();
        dto.setBsId(uuid);
        dto.setCode("nearMiss");
        dto.setTargetList(Collections.singletonList("base"));
        JSONObject obj = new JSONObject();
        obj.put("basic", basic);
        obj.put("cause", causeEntities);
        dto.setData(obj);
        sendUtil.sendMsg(dto);
        log.info("near-miss 船岸同步 end：{}", JSON.toJSONString(obj));
        // Approval history is synced after the record itself, so the receiver holds the record
        // before its history arrives.
        sendApprovalHistoryService.sendApprovalHistory(uuid);
        log.info("near-miss 船岸同步-审批记录 end");
        incidentNearMissBasicMapper.update(updateWrapper);
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment,String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
            //不对审批流程数据处理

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
    public void reject(String busId, String moduleCode,String subModuleCode, String comment,String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

}
