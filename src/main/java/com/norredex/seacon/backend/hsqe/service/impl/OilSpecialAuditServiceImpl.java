/*
 * Manages audit report records: it pages and looks up audits, creates them with a numbered report
 * number and form template data, and moves them through approval. Ship permissions for the current
 * user narrow paged queries and planner lookups. When no audit exists yet for a planner entry,
 * lookups return a new unsaved entity prefilled from that planner. Inserts, updates and
 * submissions also call PlannerServiceImpl so the linked planner entry tracks report progress. The
 * approval, submission and return methods all pass the same module code to ApprovalHistoryService,
 * so their history records share one key.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.OilSpecialAuditMapper;
import com.norredex.seacon.backend.hsqe.dao.PlannerMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.OilSpecialAuditConverter;
import com.norredex.seacon.backend.hsqe.model.dto.OilSpecialAuditDto;
import com.norredex.seacon.backend.hsqe.model.entity.OilSpecialAuditEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.OilSpecialAuditService;
import com.norredex.seacon.backend.system.dao.DataPermissionMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.utils.ObjectUtil;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 油化专项审核(OilSpecialAudit)表服务实现类
 *
 */
@Service
public class OilSpecialAuditServiceImpl extends ServiceImpl<OilSpecialAuditMapper, OilSpecialAuditEntity> implements OilSpecialAuditService {
    @Autowired
    private OilSpecialAuditMapper oilSpecialAuditMapper;

    @Autowired
    private OilSpecialAuditConverter actionConverter;

    /**
     * Used only by queryOne, which asks for permissions of audit type 1 for the current user.
     */
    @Autowired
    private DataPermissionService dataPermissionService;

    @Autowired
    private PlannerMapper plannerMapper;

    /**
     * Creates the form template data for a new audit in insert; its returned id becomes the
     * entity's uuid.
     */
    @Autowired
    private FormTemplateService service;

    /**
     * Injected as the concrete class to reach assignReport and completeReport, which mark the
     * linked planner entry.
     */
    @Autowired
    private PlannerServiceImpl plannerService;

    /**
     * Supplies the ship permissions that filter the paged query.
     */
    @Autowired
    private DataPermissionMapper dataPermissionMapper;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    /**
     * 分页查询所有数据
     *
     * @param oilSpecialAuditDto 查询条件
     * @return 查询
     */
    @Override
    public IPage<OilSpecialAuditEntity> queryAllByPage(OilSpecialAuditDto oilSpecialAuditDto) {
        // The current user id is parsed to an int, so a non-numeric id throws
        // NumberFormatException here.
        List<ShipAuditTypeEntity> permissionByUserId = dataPermissionMapper.getPermissionByUserId(Integer.parseInt(SecurityUtil.getUserId()));
        List<Long> shipIdList = new ArrayList<>();
        for (ShipAuditTypeEntity shipAuditTypeEntity : permissionByUserId) {
            shipIdList.add(shipAuditTypeEntity.getShipId());
        }
        // When the user has no ship permissions, the DTO keeps whatever ship list it already
        // carried.
        if (shipIdList.size() > 0) {
            oilSpecialAuditDto.setShipIdList(shipIdList);
        }
        IPage<OilSpecialAuditEntity> oilSpecialAuditPage = new Page<>();
        oilSpecialAuditPage.setCurrent(oilSpecialAuditDto.getPageNum());
        oilSpecialAuditPage.setSize(oilSpecialAuditDto.getPageSize());
        // pageNum is 1-based: pageNum 3 with pageSize 20 skips 40 rows.
        int offset = (oilSpecialAuditDto.getPageNum() - 1) * oilSpecialAuditDto.getPageSize();
        oilSpecialAuditPage.setRecords(oilSpecialAuditMapper.selectListByPage(offset, oilSpecialAuditDto.getPageSize(), oilSpecialAuditDto));
        // The total comes from a separate count query with the same DTO filters, narrowed to int.
        oilSpecialAuditPage.setTotal(oilSpecialAuditMapper.selectListCountByPage(oilSpecialAuditDto).intValue());
        return oilSpecialAuditPage;
    }

    @Override
    public List<OilSpecialAuditEntity> queryAll(OilSpecialAuditDto oilSpecialAuditDto) {
        // Non-null DTO fields, after conversion, become the query conditions built by
        // QueryWapperUtils.
        OilSpecialAuditEntity oilSpecialAuditEntity = actionConverter.toEntity(oilSpecialAuditDto);
        return list(QueryWapperUtils.createQueryWapper(oilSpecialAuditEntity));
    }

    @Override
    public OilSpecialAuditEntity queryOne(OilSpecialAuditDto oilSpecialAuditDto) throws IllegalAccessException {
        OilSpecialAuditEntity oilSpecialAuditEntity = actionConverter.toEntity(oilSpecialAuditDto);
        // The prefill branch runs only when the entity passes the ObjectUtil check, has a planner
        // id, and the mapper finds no saved audit for these conditions.
        if (!ObjectUtil.objFieldIsAllNull(oilSpecialAuditEntity) && oilSpecialAuditEntity.getPlannerId() != null
                && oilSpecialAuditMapper.selectListByPage(null, null, oilSpecialAuditDto).isEmpty()) {
            List<ShipAuditTypeEntity> permissions = dataPermissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
            PlannerQuery query = new PlannerQuery();
            query.setPermissions(permissions);
            query.setId(oilSpecialAuditEntity.getPlannerId());
            List<PlannerVo> plannerVos = plannerMapper.selectPlannerWithPermission(query);
            if (!plannerVos.isEmpty()) {
                PlannerVo plannerVo = plannerVos.get(0);
                // The result is unsaved and has no id. The planner's plan date becomes midnight in
                // the server's default time zone.
                return new OilSpecialAuditEntity().setShipId(plannerVo.getShipId()).setPlannerId(oilSpecialAuditEntity.getPlannerId())
                        .setVessel(plannerVo.getShipName()).setPort(plannerVo.getPortName()).setPortId(plannerVo.getPortId())
                        .setInspectionDate(Date.from(plannerVo.getPlanDate().atStartOfDay(ZoneId.systemDefault()).toInstant()));
            }
        }
        // Reached when a saved audit may exist, or when the planner is not visible to the user;
        // the first match is returned.
        List<OilSpecialAuditEntity> oilSpecialAuditEntities = oilSpecialAuditMapper.selectListByPage(null, null, oilSpecialAuditDto);
        if (!oilSpecialAuditEntities.isEmpty()) {
            return oilSpecialAuditEntities.get(0);
        }
        // Second planner lookup. It uses the DTO's planner id and runs even when that id is null,
        // so the null check below decides.
        List<ShipAuditTypeEntity> permissions = dataPermissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
        PlannerQuery query = new PlannerQuery();
        query.setPermissions(permissions);
        query.setId(oilSpecialAuditDto.getPlannerId());
        List<PlannerVo> plannerVos = plannerMapper.selectPlannerWithPermission(query);
        if (oilSpecialAuditDto.getPlannerId() != null && !plannerVos.isEmpty()) {
            PlannerVo plannerVo = plannerVos.get(0);
            return new OilSpecialAuditEntity().setShipId(plannerVo.getShipId()).setPlannerId(oilSpecialAuditDto.getPlannerId()).setVessel(plannerVo.getShipName())
                    .setPort(plannerVo.getPortName()).setPortId(plannerVo.getPortId()).setInspectionDate(Date.from(plannerVo.getPlanDate().atStartOfDay(ZoneId.systemDefault()).toInstant()));
        }
        // An empty entity, rather than null, signals that neither a saved audit nor a visible
        // planner was found.
        return new OilSpecialAuditEntity();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean insert(OilSpecialAuditDto oilSpecialAuditDto) throws BusinessException {
        OilSpecialAuditEntity entity = actionConverter.toEntity(oilSpecialAuditDto);
        // The ship id is taken from the planner entry, overriding any ship id sent in the DTO.
        if (entity.getPlannerId() != null && plannerMapper.selectById(entity.getPlannerId()) != null) {
            entity.setShipId(plannerMapper.selectById(entity.getPlannerId()).getShipId());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String yearStr = sdf.format(new Date());
        // Each type picks a template code and a report number prefix from the current year; any
        // type other than 1 to 4 falls to the default.
        switch (entity.getType()) {
            case 1:
                entity.setReportNo("IANV" + yearStr);
                entity.setTemplate_code("companyNavigationalReport");
                break;
            case 2:
                entity.setTemplate_code("checklistEngineeringReport");
                entity.setReportNo("IAEA" + yearStr);
                break;
            case 3:
                entity.setTemplate_code("companyBunkeringReport");
                entity.setReportNo("IABA" + yearStr);
                break;
            case 4:
                entity.setTemplate_code("companyMooringReport");
                entity.setReportNo("IAMA" + yearStr);
                break;
            default:
                entity.setTemplate_code("cargoTankReport");
                entity.setReportNo("IACO" + yearStr);
        }
        // 取本年该前缀现有的最大流水号加一(不按条数:删除记录后不与现有编号重复,过999也不回绕)
        String prefix = entity.getReportNo();
        // Example: prefix IANV plus the year, with saved numbers ending 007 and 012. The maximum
        // is 12, so next is 13. With no saved numbers, -1 + 1 gives 0.
        int next = this.list(new LambdaQueryWrapper<OilSpecialAuditEntity>(OilSpecialAuditEntity.class)
                .likeRight(OilSpecialAuditEntity::getReportNo, prefix)).stream()
                .map(e -> e.getReportNo().substring(prefix.length())).filter(n -> n.matches("\\d{1,9}"))
                .mapToInt(Integer::parseInt).max().orElse(-1) + 1;
        // Pads to at least three digits: 13 becomes 013, while 1000 stays 1000.
        entity.setReportNo(prefix + String.format("%03d", next));
        // Creator is the logged-in user. A non-numeric user id throws before anything is saved.
        entity.setCreateBy(Long.parseLong(SecurityUtil.getUserId()));
        boolean insertSuccess = this.save(entity);
        if (insertSuccess) {
            // The saved entity, including its new id, is serialised to JSON for the template
            // service. If that call fails, the row keeps no uuid but insert still returns true.
            ResponseEntity responseEntity = service.addTemplateData(JSON.parseObject(JSON.toJSONString(entity)), true);
            if (responseEntity.isSuccess()) {
                entity.setUuid(responseEntity.getData().toString());
                updateById(entity);
            }
            // Runs whenever the save succeeds. Because of rollbackFor Exception, an exception here
            // also undoes the inserted row.
            plannerService.assignReport(entity.getPlannerId());
        }
        return insertSuccess;
    }

    @Override
    @DataChangeLog(
            businessType = "OilSpecialAudit",
            tableName = "hsqe_oil_special_audit",
            methodType = "update",
            description = "更新油化专项审核",
            descriptionEnglish = "Update OilSpecialAudit"
    )
    @Transactional(rollbackFor = Exception.class)
    public boolean update(OilSpecialAuditDto oilSpecialAuditDto) {
        OilSpecialAuditEntity oilSpecialAudit = actionConverter.toEntity(oilSpecialAuditDto);
        // The planner id is read from the stored row, not the DTO, and the planner is marked
        // before the new values are written.
        plannerService.assignReport(this.getById(oilSpecialAuditDto.getId()).getPlannerId());
        return updateById(oilSpecialAudit);
    }

    @Override
    public boolean approval(OilSpecialAuditDto oilSpecialAuditDto) throws BusinessException {
        // This module code must match the one used in submitProcess and returnApproval so
        // approvals find the same history.
        return approvalHistoryService.approve(oilSpecialAuditDto.getId().toString(), "cargoOperationTankCleaningAudit", "", null);
    }

    @Override
    public boolean submitProcess(OilSpecialAuditDto oilSpecialAuditDto) {
        OilSpecialAuditEntity entity = actionConverter.toEntity(oilSpecialAuditDto);
        // The status is forced to 3 on every submission, regardless of the DTO's value.
        entity.setStatus(3);
        boolean update = updateById(entity);
        if (update) {
            // The ship id is read back from the stored row, because the DTO may not carry it.
            boolean submitProcess = approvalHistoryService.submitProcess(this.getById(entity.getId()).getShipId(), entity.getId().toString(), "cargoOperationTankCleaningAudit", null);
            if (submitProcess) {
                ApprovalQuery query = new ApprovalQuery();
                query.setBusId(entity.getId().toString());
                query.setModuleCode("cargoOperationTankCleaningAudit");
                List<ApprovalHistoryVo> approveHistoryList = approvalHistoryService.getApproveHistoryList(query);
                if (approveHistoryList != null && approveHistoryList.size() > 0) {
                    // After sorting by create time with the latest first, the first entry's
                    // current approver is copied onto the audit.
                    approveHistoryList = approveHistoryList.stream().sorted(Comparator.comparing(ApprovalHistoryVo::getCreateTime, Comparator.nullsLast(Comparator.<java.time.LocalDateTime>naturalOrder())).reversed()).collect(Collectors.toList());
                    entity.setApprover(approveHistoryList.get(0).getCurrentApprover());
                    updateById(entity);
                }
                // The planner entry is completed only when submission to the approval process
                // succeeded.
                plannerService.completeReport(entity.getPlannerId());
            }
        }
        // Returns the result of the status update, not of the approval submission. No transaction
        // wraps these steps, so a failure later on leaves the status update in place.
        return update;
    }

    @Override
    @Transactional
    public boolean returnApproval(OilSpecialAuditDto oilSpecialAuditDto) {
        OilSpecialAuditEntity entity = actionConverter.toEntity(oilSpecialAuditDto);
        // The update result is ignored; only the reject call decides the return value. Its
        // transaction rolls back only on unchecked exceptions.
        updateById(entity);
        return approvalHistoryService.reject(entity.getId().toString(), "cargoOperationTankCleaningAudit", null,entity.getReturnReason());
    }
}
