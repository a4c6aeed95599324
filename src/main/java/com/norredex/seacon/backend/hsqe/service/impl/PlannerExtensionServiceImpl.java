/*
 * Approval-flow strategy for planner extensions, registered as the "plannerExtensionService" bean
 * of TemplateStrategyService. Only finish does real work: it marks the extension history record as
 * done, looks up the planner that record belongs to and completes that planner's extension
 * approval, all in one transaction. Every other hook either logs its own name or does nothing, and
 * dataCheck always answers false.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.PlannerHisService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("plannerExtensionService")
public class PlannerExtensionServiceImpl implements TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(PlannerExtensionServiceImpl.class);
    @Autowired
    private PlannerHisService plannerHisService;

    /**
     * Used only by finish, to complete the planner side of an extension.
     */
    @Autowired
    private PlannerServiceImpl plannerService;

    @Override
    public void add(JSONObject data) throws BusinessException {
        log.info("PlannerExtensionServiceImpl add");
    }

    @Override
    public boolean dataCheck(JSONObject data) {
        // Always returns false, whatever data is passed in.
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        log.info("PlannerExtensionServiceImpl submit");
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        log.info("PlannerExtensionServiceImpl approve");
    }

    @Override
    public void update(JSONObject data) {
        log.info("PlannerExtensionServiceImpl update");
    }

    @Override
    public void get(JSONObject data) throws BusinessException {
        log.info("PlannerExtensionServiceImpl get");
    }

    @Override
    public void listFilter(PageResult ret) {
        log.info("PlannerExtensionServiceImpl listFilter");
    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        log.info("PlannerExtensionServiceImpl reject");
    }

    /**
     * busId is the id of a planner history record; a non-numeric value throws
     * NumberFormatException. The planner id has to be read from that record before the planner can
     * be updated. A runtime exception at any step rolls back the history updates as well.
     */
    @Override
    @Transactional
    public void finish(String busId) {
        // 更新extension审批记录的状态
        plannerHisService.finishExtensionApproval(Long.valueOf(busId));
        // 找到planner id
        Long plannerId = plannerHisService.getPlannerIdByHisId(Long.valueOf(busId));
        // 更新planner修改记录的状态
        plannerHisService.finishExtensionApproval(Long.valueOf(busId));
        // 完成planner的延期审批
        plannerService.finishExtensionApproval(plannerId);
        log.info("PlannerExtensionServiceImpl finish");
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void generateReportFile(String busId) {
        // Only logs the business id; no file is produced.
        log.info("generateReportFile, busId:{}", busId);
    }


}
