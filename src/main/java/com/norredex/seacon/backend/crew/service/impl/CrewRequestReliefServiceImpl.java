/*
 * Handles crew relief requests: paging and detail lookup through custom mapper queries, saving a
 * request together with its attached files, and submitting it for approval. Saving derives the
 * approval module code from the rank's department and sets the status back to pending submission.
 * Submit moves the stored row to superintendent review and records the next approval role. It then
 * pushes the record and its files to the base side and starts approval synchronization. Submit
 * reads the module code that save stored, so a request has to be saved before it is submitted.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.crew.dao.CrewRequestReliefMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.RequestReliefModuleCodeEnum;
import com.norredex.seacon.backend.crew.enums.RequestReliefStatus;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewRequestReliefConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.query.CrewRequestReliefParams;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefViewVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefService;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "crewRequestReliefService")
public class CrewRequestReliefServiceImpl extends ServiceImpl<CrewRequestReliefMapper, CrewRequestReliefInfo> implements CrewRequestReliefService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(CrewRequestReliefServiceImpl.class);

    /**
     * Sends the submitted record to the base side and triggers approval synchronization; only
     * submit uses it.
     */
    @Autowired
    private DataSyncronization dataSyncronization;

    @Autowired
    private CrewRequestReliefFileRelationService crewRequestReliefFileRelationService;

    /**
     * Maps the incoming DTO to the entity that save persists.
     */
    @Autowired
    private CrewRequestReliefConverter converter;

    /**
     * Supplies the next approval role code that submit writes onto the record.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Override
    public IPage<CrewRequestReliefVo> pageList(CrewRequestReliefParams params) {
        // A MyBatis-Plus Page is built from the caller's pageNum and pageSize, and params is
        // handed to the mapper query unchanged.
        return baseMapper.pageList(new Page<>(params.getPageNum(), params.getPageSize()), params);
    }


    @Override
    public CrewRequestReliefViewVo findCrewRequestReliefInfoById(Long id) {
        CrewRequestReliefViewVo crewRequestReliefViewVo = baseMapper.findCrewRequestReliefInfoById(id);
        // An unknown id yields null rather than an exception, and the file lookup is skipped.
        if (crewRequestReliefViewVo == null) {
            return null;
        }
        List<CrewRequestReliefFileRelationVo> fileByReliefId = crewRequestReliefFileRelationService.findFileByReliefId(id);
        crewRequestReliefViewVo.setFileRelationList(fileByReliefId);
        return crewRequestReliefViewVo;
    }

    /**
     * rollbackFor = Exception.class also rolls back on checked exceptions, so a failure while
     * saving the file relations undoes the entity save as well.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public CrewRequestReliefViewVo saveCrewRequestRelief(CrewRequestReliefDto dto) {
        CrewRequestReliefInfo entity = converter.toEntity(dto);
        CrewRequestReliefVo crewDepartment = baseMapper.findCrewDepartment(entity.getRankId());
        // The rank's department code decides the approval module. DECK maps to the deck relief
        // module code and ENGINE to the engine one. Any other department, or a code getByLabelEn
        // does not recognise, leaves moduleCode null. The rank id is expected to resolve to a
        // department row.
        DepartmentEnum dept = DepartmentEnum.getByLabelEn(crewDepartment.getDepartmentCode());
        Map<DepartmentEnum, String> moduleCodeMap = new HashMap<>();
        moduleCodeMap.put(DepartmentEnum.DECK, RequestReliefModuleCodeEnum.CREWDECKREQUESTRELIEF.getCode());
        moduleCodeMap.put(DepartmentEnum.ENGINE, RequestReliefModuleCodeEnum.CREWENGINEREQUESTRELIEF.getCode());
        entity.setModuleCode(dept != null ? moduleCodeMap.get(dept) : null);
        // Every save, including an update of an existing request, puts the status back to pending
        // submission.
        entity.setStatus(RequestReliefStatus.PENDING_SUBMIT.getValue());
        // MyBatis-Plus saveOrUpdate inserts when no id is set or no row has that id, and otherwise
        // updates by id. The entity's id is read back in the steps below.
        saveOrUpdate(entity);

        // File relations are saved against the request id only after the request row exists.
        crewRequestReliefFileRelationService.saveOrUpdateFlileRelation(dto.getFileRelationList(), entity.getId());

        //返回
        CrewRequestReliefViewVo crewRequestReliefViewVo = baseMapper.findCrewRequestReliefInfoById(entity.getId());
        // Reloaded inside the same transaction so the response shows what was stored, including
        // the files just saved.
        crewRequestReliefViewVo.setFileRelationList(crewRequestReliefFileRelationService.findFileByReliefId(entity.getId()));
        return crewRequestReliefViewVo;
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
        // uuid is the numeric record id as text, and Long.valueOf throws NumberFormatException for
        // anything else. The view is read here only for its module code, which selects the
        // approval flow.
        CrewRequestReliefViewVo crewRequestReliefViewVo = baseMapper.findCrewRequestReliefInfoById(Long.valueOf(uuid));
        // The next role is resolved from the stored module code and this record's id.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewRequestReliefViewVo.getModuleCode(), null, uuid);
        LambdaUpdateWrapper<CrewRequestReliefInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        // Only a non-deleted row with this id is moved to pending crewing-superintendent review,
        // with the next approval role and the current update time.
        lambdaUpdateWrapper.eq(CrewRequestReliefInfo::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewRequestReliefInfo::getId, uuid)
                .set(CrewRequestReliefInfo::getStatus, RequestReliefStatus.PENDING_CREWING_SUPERINTENDENT_REVIEW.getValue())
                .set(CrewRequestReliefInfo::getApprovalRole, nextApproveRoleCode)
                .set(CrewRequestReliefInfo::getUpdateTime, LocalDateTime.now());
        update(lambdaUpdateWrapper);

        // Re-read after the update so the payload sent to base carries the new status, approval
        // role and update time.
        CrewRequestReliefInfo crewRequestReliefInfo = baseMapper.selectById(Long.valueOf(uuid));
        QueryWrapper<CrewRequestReliefFileRelation> fileRelationQueryWrapper = new QueryWrapper<>();
        // Only non-deleted file relations of this request go into the payload.
        fileRelationQueryWrapper.lambda().eq(CrewRequestReliefFileRelation::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewRequestReliefFileRelation::getReliefId, uuid);
        List<CrewRequestReliefFileRelation> crewRequestReliefFileRelations = crewRequestReliefFileRelationService.list(fileRelationQueryWrapper);
        JSONObject dataJson = new JSONObject();
        dataJson.put("crewRequestReliefInfoSubmit", crewRequestReliefInfo);
        dataJson.put("crewRequestReliefFileRelationList", crewRequestReliefFileRelations);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("vesselId", crewRequestReliefInfo.getVesselId());
        // Each send carries a newly generated random busId, so repeated submits of one request
        // never share one.
        jsonObject.put("busId", UUID.randomUUID().toString());
        jsonObject.put("code", "saveCrewRequestReliefInfo");
        // picCodes lists the file names and is left out entirely when the request has no files.
        if (CollectionUtil.isNotEmpty(crewRequestReliefFileRelations)) {
            jsonObject.put("picCodes", crewRequestReliefFileRelations.stream().map(CrewRequestReliefFileRelation::getFileName).collect(Collectors.toList()));
        }
        jsonObject.put("data", dataJson);
        // The record and its files are sent before approval synchronization is triggered for the
        // same id and module code.
        dataSyncronization.sendToBase(jsonObject);

        dataSyncronization.synchronizationApprove(String.valueOf(crewRequestReliefInfo.getId()), crewRequestReliefInfo.getModuleCode());

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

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
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

}
