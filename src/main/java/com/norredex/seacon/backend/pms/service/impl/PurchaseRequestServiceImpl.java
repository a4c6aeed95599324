/*
 * Handles purchase requisitions from draft to close: numbering, editing with attachment and detail
 * rows, role-filtered paging, approval transitions, cancel/re-procure/delay actions, flow-step
 * progress and status pie counts. Most write paths load the row, pass it through checkDataScope,
 * then write the header before its child rows through the attachment and detail services. The
 * current user id and role codes are read from SecurityUtil on every call rather than held in
 * fields. Whenever a requisition reaches PENDING_SUPT, or is cancelled, re-procured or delayed,
 * sendToBase bundles the header with its attachments, details and approval history and sends it to
 * the "base" target.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.PurchaseRequestMapper;
import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.dto.PurchaseDetailDto;
import com.norredex.seacon.backend.pms.dto.PurchaseRequestDto;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.enums.FlowStepStatusEnum;
import com.norredex.seacon.backend.pms.enums.PurchaseFlowStepEnum;
import com.norredex.seacon.backend.pms.enums.PurchaseReqApprovalEnum;
import com.norredex.seacon.backend.pms.enums.PurchaseReqStateEnum;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseAttachmentConverter;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseDetailConverter;
import com.norredex.seacon.backend.pms.mapstruct.PurchaseRequestConverter;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.query.PurchaseRequestQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseAttachmentService;
import com.norredex.seacon.backend.pms.service.PurchaseDetailService;
import com.norredex.seacon.backend.pms.service.PurchaseRequestService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;
import com.norredex.seacon.backend.pms.vo.PurchaseFlowStatusVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserRoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 请购申请表 服务实现类
 * </p>
 */
@Slf4j
@Service("purchaseRequestService")
public class PurchaseRequestServiceImpl extends ServiceImpl<PurchaseRequestMapper, PurchaseRequestEntity>
    implements PurchaseRequestService, TemplateStrategyService {

    @Autowired
    private PurchaseAttachmentService attachService;

    @Autowired
    private PurchaseDetailService detailService;

    @Autowired
    private PurchaseRequestConverter requestConverter;

    @Autowired
    private PurchaseAttachmentConverter attachmentConverter;

    @Autowired
    private PurchaseDetailConverter detailConverter;

    @Autowired
    private UserRoleService userRoleService;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private ApprovalHistoryConverter historyConverter;

    @Autowired
    private MsgDefineService msgDefineService;

    @Autowired
    private ShipManageService shipManageService;

    @Autowired
    private UserService userService;

    /**
     * Used only by setSpareEquipmentInfo to enrich spare-part requisitions with equipment data.
     */
    @Autowired
    private EquipmentDetailService equipmentDetailService;

    /**
     * Configured ship id used as the default shipId in getPage and getByItemId; it is parsed with
     * Long.valueOf, so it must be a numeric string.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Used only by setReqNum to look up the ship's unique code that forms part of the requisition
     * number.
     */
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;

    @Override
    public PurchaseRequestVo generateReq() {
        // Creates a bare draft with status UNSUBMITTED, source 1 and the caller's role code, but
        // with no requisition number or approve flow; updatePurchaseRequest fills both the first
        // time it sees them empty.
        PurchaseRequestEntity requestEntity = new PurchaseRequestEntity();
        requestEntity.setApproveStatus(PurchaseReqStateEnum.UNSUBMITTED.getState());
        // Source 1 matters later: setReqNum only counts source-1 rows when choosing the next
        // sequence number.
        requestEntity.setSource(1);
        requestEntity.setCreateRoleCode(currentRoleCode());
        baseMapper.insert(requestEntity);
        return requestConverter.toVO(requestEntity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String addPurchaseRequest(PurchaseRequestDto dto) {

        // 参数校验
        if (dto == null || StringUtils.isEmpty(dto.getTitle())) {
            // Bad input is reported through the returned string instead of an exception, so
            // nothing is written and nothing needs rolling back.
            log.error("request dto:{} is not right!", dto);
            return "Wrong input parameter!";
        }

        // 保存主数据表
        PurchaseRequestEntity requestEntity = requestConverter.toEntity(dto);
        // Needs shipId already on the entity; without it setReqNum only logs and leaves reqNo
        // unset, and a ship without a unique code throws DataException, rolling back the whole
        // insert.
        setReqNum(requestEntity);
        requestEntity.setApproveStatus(PurchaseReqStateEnum.UNSUBMITTED.getState());
        // 设置申请日期
        requestEntity.setApplyDate(LocalDate.now());
        // itemNum counts the submitted detail lines; with an empty list the value mapped from the
        // DTO is kept.
        if (! CollectionUtils.isEmpty(dto.getItemList())) {
            requestEntity.setItemNum(dto.getItemList().size());
        }
        // Throws DataException when the user has no role, before anything is inserted.
        requestEntity.setCreateRoleCode(currentRoleCode());
        // The header must be inserted first because the attachment and detail loops below copy
        // requestEntity.getId() into each child row.
        baseMapper.insert(requestEntity);

        // 保存附件
        List<PurchaseAttachmentDto> attachList = dto.getAttachmentList();
        if (!CollectionUtils.isEmpty(attachList)) {
            attachList.forEach(k -> {
                k.setReqId(requestEntity.getId());
            });
            List<PurchaseAttachmentEntity> attachEntityList = attachmentConverter.toEntity(attachList);
            attachService.saveBatch(attachEntityList);
        }

        // 保存明细
        List<PurchaseDetailDto> detailList = dto.getItemList();
        if (!CollectionUtils.isEmpty(detailList)) {
            detailList.forEach(k -> {
                k.setReqId(requestEntity.getId());
                // Every detail line gets a fresh id from IdGenerator, replacing any id the client
                // sent, so submitted lines are stored as new rows of this requisition.
                k.setId(IdGenerator.getInstance().nextId());
                // A line without its own serial number inherits the header's serial number from
                // the DTO.
                if (StringUtils.isEmpty(k.getSerialNumber())) {
                    k.setSerialNumber(dto.getSerialNumber());
                }
            });
            List<PurchaseDetailEntity> detailEntityList = detailConverter.toEntity(detailList);
            detailService.batchInsertOrUpdate(detailEntityList);
        }
        // An empty string signals success; callers treat any other text as an error message.
        return "";
    }

    @Override
    public PurchaseRequestVo updatePurchaseRequest(PurchaseRequestDto dto) {
        // 参数校验
        if (dto == null || dto.getId() == null || dto.getShipId() == null || StringUtils.isEmpty(dto.getCategory())) {
            log.error("update purchase request dto:{} is not right!", dto);
            // Returns null on missing id, shipId or category; getById also returns null for an
            // unknown id, so null does not distinguish the two cases.
            return null;
        }
        // 修改订单主表
        PurchaseRequestEntity currentReq = baseMapper.selectById(dto.getId());
        // Throws DataException when the id matches no row or the caller falls outside the data
        // scope, before anything is written.
        checkDataScope(currentReq);
        PurchaseRequestEntity requestEntity = requestConverter.toEntity(dto);
        requestEntity.setUpdateBy(SecurityUtil.getUserId());
        // Nulled so the update does not replace the stored creator role; under MyBatis-Plus'
        // default not-null field strategy, updateById skips null columns.
        requestEntity.setCreateRoleCode(null);
        // The number is generated only when the stored row lacks one, as for drafts from
        // generateReq, so an existing number is never regenerated on edit.
        if (StringUtils.isEmpty(currentReq.getReqNo())) {
            setReqNum(requestEntity);
        }
        // The approve flow is assigned once, from the department, category and the editing user's
        // roles at that moment.
        if (StringUtils.isEmpty(currentReq.getApproveFlow())) {
            setApproveFlow(requestEntity);
        }
        baseMapper.updateById(requestEntity);

        // 保存附件
        List<PurchaseAttachmentDto> attachList = dto.getAttachmentList();
        if (!CollectionUtils.isEmpty(attachList)) {
            attachList.forEach(it -> {
                it.setReqId(dto.getId());
            });
            List<PurchaseAttachmentEntity> attachEntityList = attachmentConverter.toEntity(attachList);
            attachService.batchInsertOrUpdate(attachEntityList);
        }

        // 保存明细
        List<PurchaseDetailDto> detailList = dto.getItemList();
        if (!CollectionUtils.isEmpty(detailList)) {
            // Lines without a serial number fall back to the DTO's header serial number, or to the
            // stored header's when the DTO omits it.
            String headerSerialNo = StringUtils.isEmpty(dto.getSerialNumber()) ? currentReq.getSerialNumber() : dto.getSerialNumber();
            detailList.forEach(it -> {
                it.setReqId(dto.getId());
                if (StringUtils.isEmpty(it.getSerialNumber())) {
                    it.setSerialNumber(headerSerialNo);
                }
            });
            List<PurchaseDetailEntity> detailEntityList = detailConverter.toEntity(detailList);
            detailService.batchInsertOrUpdate(detailEntityList);
        }
        // Reloading through getById returns the saved state with permission flags, attachments and
        // equipment fields, and repeats the data-scope check.
        return getById(dto.getId());
    }

    @Override
    public IPage<PurchaseRequestVo> getPage(PurchaseRequestQuery queryParams) {
        if (queryParams == null) {
            // A null query yields null rather than an empty page.
            return null;
        }
        // Mutates the query in place: pie-slice status filter first, then either the creator
        // filter or the leader flags.
        applyPagePermissionQuery(queryParams);
        if (queryParams.getShipId() == null) {
            // Falls back to the configured ship id when the caller names no ship.
            queryParams.setShipId(Long.valueOf(shipCode));
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<PurchaseRequestVo> page = new Page<>(pageNum, pageSize);
        IPage<PurchaseRequestVo> resPage = baseMapper.getReqPage(page, queryParams);
        // Permission flags and display names are applied only to the records of the returned page.
        setPermission(resPage.getRecords());
        setMultiLang(resPage.getRecords());
        return resPage;
    }

    /**
     * Role codes that see beyond their own requisitions: the list query marks them with isLeader
     * and leaderId, and checkDataScope lets them open any requisition.
     */
    private static final List<String> LEADER_ROLES = Arrays.asList("captain", "chief_engineer", "chief_officer");

    /**
     * Example: a user holding only "bosun" gets createBy set to their own id and createRoleCodes
     * ["bosun"]; a user holding "captain" gets isLeader 1 and leaderId set to their own id with
     * createBy left null.
     */
    private void applyPagePermissionQuery(PurchaseRequestQuery queryParams) {
        applyStatusPieFilter(queryParams);
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        boolean isLeader = false;
        for (String leader : LEADER_ROLES) {
            if (roles.contains(leader)) {
                isLeader = true;
                break;
            }
        }
        // Cleared first so a createBy supplied by the client never reaches the query; only the
        // non-leader branch sets it again.
        queryParams.setCreateBy(null);
        if (!isLeader) {
            queryParams.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
            if (!roles.isEmpty()) {
                queryParams.setCreateRoleCodes(new ArrayList<>(roles));
            }
        } else {
            queryParams.setIsLeader(1);
            queryParams.setLeaderId(Long.valueOf(SecurityUtil.getUserId()));
        }
    }

    /**
     * Provides the role code stamped on new requisitions as createRoleCode, which later grants
     * every holder of that role edit rights and data scope.
     */
    private String currentRoleCode() {
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        if (CollectionUtils.isEmpty(roleCodes)) {
            throw new DataException("当前用户未配置角色，无法创建采购申请单!");
        }
        // When the user holds several roles, the one returned follows the set's iteration order.
        return roleCodes.iterator().next();
    }

    private void checkDataScope(PurchaseRequestEntity req) {
        if (req == null) {
            throw new DataException("No data found!");
        }
        // The entity's createBy is converted with Long.valueOf so it compares with the Long user
        // id in the shared check.
        Long createBy = null;
        if (req.getCreateBy() != null) {
            createBy = Long.valueOf(req.getCreateBy());
        }
        checkDataScope(createBy, req.getCreateRoleCode(), req.getCurrentApprover());
    }

    private void checkDataScope(PurchaseRequestVo req) {
        if (req == null) {
            throw new DataException("No data found!");
        }
        checkDataScope(req.getCreateBy(), req.getCreateRoleCode(), req.getCurrentApprover());
    }

    /**
     * Access is granted on the first match, in order: ADMIN role, creator, holder of the creating
     * role, current approver, any leader role; otherwise DataException. Example: user 42 holding
     * "cook" may open a requisition created by user 7 with createRoleCode "cook".
     */
    private void checkDataScope(Long createBy, String createRoleCode, Long currentApprover) {
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        if (roleCodes.contains("ADMIN")) {
            return;
        }
        if (createBy != null && createBy.equals(userId)) {
            return;
        }
        if (createRoleCode != null && roleCodes.contains(createRoleCode)) {
            return;
        }
        // Written as userId.equals so that a requisition without a current approver simply fails
        // this test.
        if (userId.equals(currentApprover)) {
            return;
        }
        for (String leader : LEADER_ROLES) {
            if (roleCodes.contains(leader)) {
                return;
            }
        }
        throw new DataException("No permission to access this purchase request!");
    }

    /**
     * Translates the pie slice the user clicked into the approveStatus filter of the list query; a
     * blank statusPie leaves the query untouched.
     */
    private void applyStatusPieFilter(PurchaseRequestQuery queryParams) {
        if (queryParams == null || StringUtils.isBlank(queryParams.getStatusPie())) {
            return;
        }
        String statusPie = queryParams.getStatusPie();
        // These are the grouped slices built in getStatusPie (1 pending approval, IN_QUOTE,
        // CANCEL, 100, 101, 102); they clear approveStatus and leave statusPie on the query as the
        // only slice filter.
        if (String.valueOf(1).equals(statusPie)
                || String.valueOf(PurchaseReqStateEnum.IN_QUOTE.getState()).equals(statusPie)
                || String.valueOf(PurchaseReqStateEnum.CANCEL.getState()).equals(statusPie)
                || String.valueOf(100).equals(statusPie)
                || String.valueOf(101).equals(statusPie)
                || String.valueOf(102).equals(statusPie)) {
            queryParams.setApproveStatus(null);
            return;
        }
        // Single-status slices filter on that exact state; an unknown statusPie value leaves any
        // approveStatus already on the query unchanged.
        if (String.valueOf(PurchaseReqStateEnum.PENDING_INQUIRY.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.PENDING_INQUIRY.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.PENDING_COMPARISON.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.PENDING_COMPARISON.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.IN_COMPARISON.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.IN_COMPARISON.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.PENDING_QUOTE.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.PENDING_QUOTE.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.IN_PROCURE.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.IN_PROCURE.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.IN_DELIVERY.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.IN_DELIVERY.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.PARTIALLY_DELIVERED.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.PARTIALLY_DELIVERED.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.DONE.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.DONE.getState());
        } else if (String.valueOf(PurchaseReqStateEnum.DELIVERED.getState()).equals(statusPie)) {
            queryParams.setApproveStatus(PurchaseReqStateEnum.DELIVERED.getState());
        }
    }

    /**
     * In an English context each person name is replaced in place by its En counterpart; otherwise
     * the records are left as loaded.
     */
    private void setMultiLang(List<PurchaseRequestVo> requestVoList) {
        if (CollectionUtils.isEmpty(requestVoList)) {
            return;
        }
        if (ContextUtil.isEnglish()) {
            for (PurchaseRequestVo vo : requestVoList) {
                vo.setCreateName(vo.getCreateNameEn());
                vo.setApproveName(vo.getApproveNameEn());
                vo.setCancelName(vo.getCancelNameEn());
            }
        }
    }

    /**
     * Computes canEdit and canApprove on each record; flags are only ever set to true, never
     * cleared, and records with a null status are skipped.
     */
    private void setPermission(List<PurchaseRequestVo> requestVoList) {
        if (CollectionUtils.isEmpty(requestVoList)) {
            return;
        }
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        // Editable states: not yet submitted, or returned by head, master or superintendent.
        List<Integer> editState = Arrays.asList(PurchaseReqStateEnum.UNSUBMITTED.getState()
            , PurchaseReqStateEnum.HEAD_RETURNED.getState()
            , PurchaseReqStateEnum.SUPT_RETURN.getState()
            , PurchaseReqStateEnum.MASTER_RETURN.getState());
        List<Integer> approveState = Arrays.asList(PurchaseReqStateEnum.PENDING_HEAD.getState()
            , PurchaseReqStateEnum.PENDING_MASTER.getState()
            , PurchaseReqStateEnum.PENDING_SUPT.getState());
        for (PurchaseRequestVo req : requestVoList) {
            if (req.getApproveStatus() == null) {
                continue;
            }
            // Editing needs authorship (own id or the creating role) and an editable state.
            if ((req.getCreateBy().equals(userId) || roleCodes.contains(req.getCreateRoleCode())) && editState.contains(req.getApproveStatus())) {
                req.setCanEdit(true);
            }
            // Example: status PENDING_MASTER with currentRole "captain" gives canApprove to every
            // captain, even one who is not the stored current approver.
            if (userId.equals(req.getCurrentApprover()) && approveState.contains(req.getApproveStatus())) {
                req.setCanApprove(true);
            }
            if (roleCodes.contains(req.getCurrentRole()) && approveState.contains(req.getApproveStatus())) {
                req.setCanApprove(true);
            }
        }
    }

    @Override
    public PurchaseRequestVo getById(Long id) {

        if (id == null) {
            // Returns null for a null id and for an unknown id, but throws DataException when the
            // row exists and the caller lacks scope.
            return null;
        }
        // selectReqInfo returns the joined view with names and role fields that setPermission and
        // checkDataScope read.
        PurchaseRequestVo vo = baseMapper.selectReqInfo(id);
        if (vo == null) {
            log.error("cannot find purchase req, id:{}", id);
            return null;
        }
        checkDataScope(vo);
        setPermission(Collections.singletonList(vo));

        // 设置附件信息
        vo.setAttachList(attachService.getList(id));

        // 设置英文名称
        if (ContextUtil.isEnglish()) {
            vo.setApplicant(vo.getApplicantEn());
        }
        setSpareEquipmentInfo(vo);
        return vo;
    }

    /**
     * Only category "0" (coded "SP" in requisition numbers) with ship, product code, model and
     * serial number all present is enriched; otherwise the VO is left as it was.
     */
    private void setSpareEquipmentInfo(PurchaseRequestVo vo) {
        if (vo == null
                || ! "0".equals(vo.getCategory())
                || vo.getShipId() == null
                || StringUtils.isBlank(vo.getProductCode())
                || StringUtils.isBlank(vo.getModel())
                || StringUtils.isBlank(vo.getSerialNumber())) {
            return;
        }
        // The four values act as a unique key for one equipment record; when none matches, the VO
        // keeps its own fields.
        EquipmentDetailVo equipmentDetailVo = equipmentDetailService.getOneByUniqueKey(
                vo.getProductCode(),
                vo.getModel(),
                vo.getShipId(),
                vo.getSerialNumber()
        );
        if (equipmentDetailVo == null) {
            return;
        }
        vo.setProductName(equipmentDetailVo.getProductName());
        vo.setEquipmentDescription(equipmentDetailVo.getRemarks());
        vo.setMaker(equipmentDetailVo.getMaker());
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            // Returns "" on success and a message for a null id; an unknown id or missing scope
            // throws instead.
            return "Bad request!";
        }

        PurchaseRequestEntity currentReq = baseMapper.selectById(id);
        checkDataScope(currentReq);

        // 修改主表数据
        this.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
            .eq(BaseAssignIDEntity::getId, id)
            .set(BaseAssignIDEntity::getIsDeleted, 1)
            .set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId())
            .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now()));
        // Clears pending "commonReturnNew" messages tied to this requisition so they no longer
        // point at the removed record.
        msgDefineService.clearByCode("commonReturnNew", String.valueOf(id)
            ,"Removed", "orderReq");

        return "";
    }

    /**
     * Builds numbers shaped PR-<shipCode>-<SE|SD>-<SP|ST>-<yyMM>-<nnn>. Example: ship code ABC,
     * department 2, category "0", and a latest matching number ending "-007" give
     * PR-ABC-SE-SP-<yyMM>-008; with no match the sequence starts at 001.
     */
    private void setReqNum(PurchaseRequestEntity requestEntity) {
        if (requestEntity == null || requestEntity.getShipId() == null) {
            log.error("request: {} is not right!", requestEntity);
            return;
        }
        // 查询出船舶的唯一代码
        String shipUniqueCode = shipBaseInfoMapper.selectShipCode(requestEntity.getShipId());
        if (StringUtils.isEmpty(shipUniqueCode)) {
            throw new DataException("本船尚未分配船舶唯一代码，无法生成采购单号，shipId=" + requestEntity.getShipId());
        }
        // Department 2 gives "SE" and any other value, null included, gives "SD"; the same
        // department 2 selects the CABIN flows in setApproveFlow.
        String deptCode = "S" + (requestEntity.getDepartment() != null && requestEntity.getDepartment().intValue() == 2 ? "E" : "D");
        String categoryCode = "0".equals(requestEntity.getCategory()) ? "SP" : "ST";
        String yyMm = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMM"));
        // The numeric year-month is compared with MySQL DATE_FORMAT(create_time,'%Y%m'), so the
        // sequence restarts each calendar month by creation time.
        int yyyyMM = Integer.parseInt(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")));

        // The prefix stops before the category code, so requisitions of both category codes are
        // searched together for the latest number.
        String prefix = "PR-" + shipUniqueCode + "-" + deptCode + "-";

        List<PurchaseRequestEntity> entityList = this.list(new LambdaQueryWrapper<PurchaseRequestEntity>()
            .eq(BaseAssignIDEntity::getIsDeleted, 0)
            .eq(PurchaseRequestEntity::getShipId, requestEntity.getShipId())
            .eq(PurchaseRequestEntity::getDepartment, requestEntity.getDepartment())
            .eq(PurchaseRequestEntity::getSource, 1)
            .likeRight(PurchaseRequestEntity::getReqNo, prefix)
            .apply("DATE_FORMAT(create_time,'%Y%m')={0}", yyyyMM)
            .orderByDesc(PurchaseRequestEntity::getReqNo)
            .last("limit 1"));
        // Defaults to 1 when no earlier number exists this month or the latest one is shorter than
        // three characters.
        int seq = 1;
        if (CollectionUtils.isNotEmpty(entityList)) {
            String reqNum = entityList.get(0).getReqNo();
            if (StringUtils.isNotEmpty(reqNum) && reqNum.length() >= 3) {
                // Only the last three characters are parsed; "%03d" below pads the sequence to at
                // least three digits.
                String lastNum = reqNum.substring(reqNum.length() - 3);
                seq = StringUtil.removeLeadingZeros(lastNum) + 1;
            }
        }
        requestEntity.setReqNo(prefix + categoryCode + "-" + yyMm + "-" + String.format("%03d", seq));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String copyFromOldReq(PurchaseRequestDto dto) {
        // Returns "" on success and a message for bad input; missing scope on either requisition
        // throws DataException.
        if (dto == null || dto.getOldId() == null || dto.getNewId() == null) {
            return "Bad input parameter!";
        }

        PurchaseRequestEntity oldReq = baseMapper.selectById(dto.getOldId());
        // 仅允许复制通用供应数据
        if (oldReq == null || ! "1".equals(oldReq.getCategory())) {
            return "Only general store category can be copied!";
        }
        checkDataScope(oldReq);
        PurchaseRequestEntity newReq = baseMapper.selectById(dto.getNewId());
        checkDataScope(newReq);

        // 查询出老数据的详情，将详情复制到当前数据中
        Integer itemNum = oldReq.getItemNum();
        PurchaseDetailQuery queryParams = new PurchaseDetailQuery();
        queryParams.setReqId(dto.getOldId());
        queryParams.setPageSize(itemNum);
        IPage<PurchaseDetailVo> detailPage = detailService.getPage(queryParams);
        if (detailPage == null || CollectionUtils.isEmpty(detailPage.getRecords())) {
            return "No purchase details found for " + dto.getOldId();
        }
        // 如果当前复制的目标数据已经有数据了，则提示先清空，再复制
        queryParams.setReqId(dto.getNewId());
        IPage<PurchaseDetailVo> currentDetail = detailService.getPage(queryParams);
        if (currentDetail != null && !CollectionUtils.isEmpty(currentDetail.getRecords())) {
            return "Please remove current selected items before copying!";
        }

        List<PurchaseDetailVo> detailVoList = detailPage.getRecords();
        List<PurchaseDetailEntity> newDetailList = new ArrayList<>();
        // Each copy gets a new id, the target reqId and the current user as creator; only the
        // fields listed are carried over.
        for (PurchaseDetailVo vo : detailVoList) {
            PurchaseDetailEntity newDetail = new PurchaseDetailEntity();
            newDetail.setReqId(dto.getNewId());
            newDetail.setItemId(vo.getItemId());
            newDetail.setAttachPath(vo.getAttachPath());
            newDetail.setItemCode(vo.getItemCode());
            newDetail.setMdRequired(vo.getMdRequired());
            newDetail.setPackingUmo(vo.getPackingUmo());
            newDetail.setReqQuantity(vo.getReqQuantity());
            newDetail.setSdocRequired(vo.getSdocRequired());
            newDetail.setCreateBy(SecurityUtil.getUserId());
            newDetail.setId(IdGenerator.getInstance().nextId());
            newDetailList.add(newDetail);
        }
        detailService.batchInsertOrUpdate(newDetailList);
        // The target header takes the source's item count and ship and becomes category "1" to
        // match the copied lines.
        this.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(BaseAssignIDEntity::getId, dto.getNewId())
                .set(PurchaseRequestEntity::getItemNum, itemNum)
                .set(PurchaseRequestEntity::getShipId, oldReq.getShipId())
                .set(PurchaseRequestEntity::getCategory, "1")
                .set(BaseAssignIDEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now()));
        return "";
    }

    /**
     * 根据附属类别以及本地登录角色来设置审批流
     * @param requestEntity
     */
    private void setApproveFlow(PurchaseRequestEntity requestEntity) {
        // Does nothing when category is missing or a flow is already set, but throws DataException
        // when department is missing.
        if (requestEntity == null || StringUtils.isEmpty(requestEntity.getCategory())) {
            log.error("setApproveFlow parameter is wrong, requestEntity:{}!", requestEntity);
            return ;
        }
        if (!StringUtils.isEmpty(requestEntity.getApproveFlow())) {
            log.error("request:{} already has approve flow configured!", requestEntity);
            return;
        }
        // 申请部门校验
        if (requestEntity.getDepartment() == null) {
            throw new DataException("Please select correct department info!");
        }
        String category = requestEntity.getCategory();
        if (requestEntity.getDepartment().equals(2)) { // 轮机部
            requestEntity.setApproveFlow(PurchaseReqApprovalEnum.CABIN_FULL.getApproveFlow());
            if (category.equals("4")) {
                requestEntity.setApproveFlow(PurchaseReqApprovalEnum.CABIN_FULL_BOOK.getApproveFlow());
            }
        } else {
            // Every department other than 2, null excluded by the check above, uses the DECK
            // flows; category "4" selects the BOOK variant in every branch.
            requestEntity.setApproveFlow(PurchaseReqApprovalEnum.DECK_FULL.getApproveFlow());
            if (category.equals("4")) {
                requestEntity.setApproveFlow(PurchaseReqApprovalEnum.DECK_FULL_BOOK.getApproveFlow());
            }
        }
        // 如果是船长角色，则特殊处理
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        // Role overrides run after the department choice; chief officer and chief engineer run
        // last, so a user holding both captain and chief_engineer with category "4" ends with
        // LEADER_SUBMIT_BOOK.
        if (roleCodes.contains("captain")) {
            requestEntity.setApproveFlow(PurchaseReqApprovalEnum.CAPTAIN_SUBMIT.getApproveFlow());
            if (category.equals("4")) {
                requestEntity.setApproveFlow(PurchaseReqApprovalEnum.CAPTAIN_BOOK.getApproveFlow());
            }
        }
        if (roleCodes.contains("chief_officer") || roleCodes.contains("chief_engineer")) {
            requestEntity.setApproveFlow(PurchaseReqApprovalEnum.LEADER_SUBMIT.getApproveFlow());
            if (category.equals("4")) {
                requestEntity.setApproveFlow(PurchaseReqApprovalEnum.LEADER_SUBMIT_BOOK.getApproveFlow());
            }
        }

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
    @Transactional(rollbackFor = Exception.class)
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // The submitter's roleCode picks the first waiting state: PENDING_HEAD by default,
        // PENDING_MASTER for captain, PENDING_SUPT for either superintendent role.
        Integer state = PurchaseReqStateEnum.PENDING_HEAD.getState();
        if (roleCode.equals("captain")) {
            state = PurchaseReqStateEnum.PENDING_MASTER.getState();
        }
        if (roleCode.equals("marine_superintendent") || roleCode.equals("technical_superintendent")) {
            state = PurchaseReqStateEnum.PENDING_SUPT.getState();
        }
        // Records who approves next and under which role; setPermission reads currentApprover and
        // currentRole to grant canApprove.
        this.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(BaseAssignIDEntity::getId, uuid)
                .set(PurchaseRequestEntity::getCurrentApprover, approver)
                .set(PurchaseRequestEntity::getApproveStatus, state)
                .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now())
                .set(PurchaseRequestEntity::getCurrentRole, roleCode));
        // 进入待主管审批状态时，将数据发送到base端
        if (state.equals(PurchaseReqStateEnum.PENDING_SUPT.getState())) {
            // Called on this rather than through the Spring proxy, so sendToBase runs inside
            // submit's transaction and its own annotation settings do not apply here.
            sendToBase(Long.valueOf(uuid));
        }
    }

    @Transactional(rollbackFor = Exception.class, isolation = Isolation.SERIALIZABLE)
    public void sendToBase(Long id) {
        PurchaseRequestEntity reqData = baseMapper.selectById(id);
        if (reqData == null) {
            log.error("reqData is null, no purchase send to base!");
            return;
        }
        PurchaseRequestDto requestDto = requestConverter.toDTO(reqData);
        // 组装附件列表数据
        List<PurchaseAttachmentEntity> attachList = attachService.list(new LambdaQueryWrapper<PurchaseAttachmentEntity>()
                .eq(PurchaseAttachmentEntity::getReqId, id)
                .eq(BaseAssignIDEntity::getIsDeleted, 0));
        // 组装明细表数据
        List<PurchaseDetailEntity> detailList = detailService.list(new LambdaQueryWrapper<PurchaseDetailEntity>()
                .eq(PurchaseDetailEntity::getReqId, id)
                .eq(BaseAssignIDEntity::getIsDeleted, 0));
        // 组装审批流程数据
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .eq(ApprovalHistoryEntity::getModuleId, id));

        // Attachment paths from both attachments and detail lines are gathered so the files travel
        // as picCodes with the message.
        List<String> picList = new ArrayList<>();
        attachList.stream().forEach(it -> {
            if (!StringUtils.isEmpty(it.getAttachPath())) {
                picList.add(it.getAttachPath());
            }
        });
        detailList.stream().forEach(it -> {
            if (!StringUtils.isEmpty(it.getAttachPath())) {
                picList.add(it.getAttachPath());
            }
            // 默认批复数量与请购数量一致
            it.setApproveQuantity(it.getReqQuantity());
        });
        requestDto.setAttachmentList(attachmentConverter.toDTO(attachList));
        requestDto.setItemList(detailConverter.toDTO(detailList));
        requestDto.setHistoryList(historyConverter.toDTO(approvalHistory));

        // 发送到base端
        DataTransDto dataTransDto = new DataTransDto();
        // The message code and bsId let the receiving side identify the requisition; the target
        // list holds only "base".
        dataTransDto.setCode("purchaseReqSubmit");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(String.valueOf(id));
        dataTransDto.setData(requestDto);
        if (!CollectionUtils.isEmpty(picList)) {
            dataTransDto.getPicCodes().addAll(picList);
        }
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        // After an approval the next state is PENDING_MASTER unless roleCode names a
        // superintendent role, then PENDING_SUPT; roleCode is stored as currentRole for the next
        // approver.
        Integer state = PurchaseReqStateEnum.PENDING_MASTER.getState();
        if (roleCode.equals("marine_superintendent") || roleCode.equals("technical_superintendent")) {
            state = PurchaseReqStateEnum.PENDING_SUPT.getState();
        }
        this.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(BaseAssignIDEntity::getId, uuid)
                .set(PurchaseRequestEntity::getCurrentApprover, approver)
                .set(PurchaseRequestEntity::getApproveStatus, state)
                .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now())
                .set(PurchaseRequestEntity::getCurrentRole, roleCode));
        // 进入待主管审批状态时，将数据发送到base端
        if (state.equals(PurchaseReqStateEnum.PENDING_SUPT.getState())) {
            sendToBase(Long.valueOf(uuid));
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

        // Returns silently when the id matches no row.
        PurchaseRequestEntity oldReq = baseMapper.selectById(busId);
        if (oldReq == null) {
            return;
        }
        Integer state = oldReq.getApproveStatus();
        // The returned state follows the waiting state: PENDING_MASTER gives MASTER_RETURN,
        // PENDING_SUPT gives SUPT_RETURN, and any other state gives HEAD_RETURNED.
        Integer newState = PurchaseReqStateEnum.HEAD_RETURNED.getState();
        if (state.equals(PurchaseReqStateEnum.PENDING_MASTER.getState())) {
            newState = PurchaseReqStateEnum.MASTER_RETURN.getState();
        }
        if (state.equals(PurchaseReqStateEnum.PENDING_SUPT.getState())) {
            newState = PurchaseReqStateEnum.SUPT_RETURN.getState();
        }
        // Only status and update time change; currentApprover and currentRole keep their previous
        // values.
        this.update(new LambdaUpdateWrapper<PurchaseRequestEntity>()
                .eq(BaseAssignIDEntity::getId, busId)
                .set(PurchaseRequestEntity::getApproveStatus, newState)
                .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now()));
    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * 直接更新状态，不做权限检查
     * @param reqId
     * @param state
     * @return
     */
    @Override
    public boolean updateStatus(String reqId, Integer state) {

        // Returns true when at least one row was updated, false for an unknown id.
        return this.lambdaUpdate()
                .eq(BaseAssignIDEntity::getId, reqId)
                .set(PurchaseRequestEntity::getApproveStatus, state)
                .update();
    }

    @Override
    public List<PurchaseRequestVo> getByItemId(Long shipId, Long itemId) {

        if (itemId == null) {
            // A missing itemId throws; a missing shipId falls back to the configured ship.
            throw new DataException("Please input itemId to get purchase req!");
        }

        if (shipId == null) {
            shipId = Long.valueOf(shipCode);
        }
        return baseMapper.selectByItemId(shipId, itemId);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String cancelPurchase(Long id, String reason) {

        // Returns null on success and a message otherwise; scope failures throw DataException
        // instead.
        if (StringUtils.isEmpty(reason)) {
            return "Cancel reason is required";
        }

        PurchaseRequestEntity req = baseMapper.selectById(id);
        if (req == null) {
            return "Purchase requisition not found";
        }
        checkDataScope(req);

        // Only requisitions waiting for inquiry or returned at any approval level can be
        // cancelled.
        List<Integer> cancellableStates = Arrays.asList(
            PurchaseReqStateEnum.PENDING_INQUIRY.getState(),
            PurchaseReqStateEnum.HEAD_RETURNED.getState(),
            PurchaseReqStateEnum.MASTER_RETURN.getState(),
            PurchaseReqStateEnum.SUPT_RETURN.getState()
        );
        if (!cancellableStates.contains(req.getApproveStatus())) {
            return "Only pending inquiry or returned requisition can be cancelled";
        }

        Long userId = Long.valueOf(SecurityUtil.getUserId());
        // The flow step of the current status is kept as cancelNode, so getPurchaseFlowStatus can
        // show where the cancellation happened and reprocure can decide where to resume.
        int node = PurchaseFlowStepEnum.stepOf(req.getApproveStatus());

        // The cancel fields are written before the status changes; both updates share the method's
        // transaction.
        this.lambdaUpdate()
            .eq(BaseAssignIDEntity::getId, id)
            .set(PurchaseRequestEntity::getCancelNode, node)
            .set(PurchaseRequestEntity::getCancelFromStatus, req.getApproveStatus())
            .set(PurchaseRequestEntity::getCancelReason, reason)
            .set(PurchaseRequestEntity::getCancelBy, userId)
            .set(PurchaseRequestEntity::getCancelDate, LocalDateTime.now())
            .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now())
            .update();

        updateStatus(String.valueOf(id), PurchaseReqStateEnum.CANCEL.getState());
        // The cancelled state, with its reason and node, is sent to the base side.
        sendToBase(id);
        log.info("purchase req {} cancelled by {}", id, userId);
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String reprocure(Long id) {

        PurchaseRequestEntity req = baseMapper.selectById(id);
        if (req == null) {
            return "Purchase requisition not found";
        }
        checkDataScope(req);
        // Only CANCEL requisitions can be re-procured; any other state returns a message.
        if (!PurchaseReqStateEnum.CANCEL.getState().equals(req.getApproveStatus())) {
            return "Only cancelled requisition can be re-procured";
        }

        Integer restoreStatus;
        // A status cancelled during the approval step is restored as it was; anything else resumes
        // at PENDING_INQUIRY. Example: cancelled from PENDING_INQUIRY, it returns to
        // PENDING_INQUIRY.
        if (req.getCancelFromStatus() != null
            && PurchaseFlowStepEnum.stepOf(req.getCancelFromStatus()) == PurchaseFlowStepEnum.APPROVAL.getOrder()) {
            restoreStatus = req.getCancelFromStatus();
        } else {
            restoreStatus = PurchaseReqStateEnum.PENDING_INQUIRY.getState();
        }

        // Setting null through the update wrapper writes NULL columns, so every cancel field is
        // actually cleared, unlike a null field in updateById.
        this.lambdaUpdate()
            .eq(BaseAssignIDEntity::getId, id)
            .set(PurchaseRequestEntity::getCancelNode, null)
            .set(PurchaseRequestEntity::getCancelFromStatus, null)
            .set(PurchaseRequestEntity::getCancelReason, null)
            .set(PurchaseRequestEntity::getCancelBy, null)
            .set(PurchaseRequestEntity::getCancelDate, null)
            .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now())
            .update();

        updateStatus(String.valueOf(id), restoreStatus);
        sendToBase(id);
        log.info("purchase req {} re-procured, restore to status {}", id, restoreStatus);
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String delayPurchase(Long id, String remark) {

        if (StringUtils.isEmpty(remark)) {
            return "Delay remark is required";
        }

        PurchaseRequestEntity req = baseMapper.selectById(id);
        if (req == null) {
            return "Purchase requisition not found";
        }
        // Only requisitions waiting for superintendent approval can be delayed, and only by their
        // current approver.
        if (!PurchaseReqStateEnum.PENDING_SUPT.getState().equals(req.getApproveStatus())) {
            return "Only pending superintendent approval requisition can be delayed";
        }

        Long userId = Long.valueOf(SecurityUtil.getUserId());
        if (!userId.equals(req.getCurrentApprover())) {
            return "Only the current approver can mark delay purchase";
        }

        // Marks the delay without changing approveStatus, so the requisition stays in
        // PENDING_SUPT.
        this.lambdaUpdate()
            .eq(BaseAssignIDEntity::getId, id)
            .set(PurchaseRequestEntity::getDelayFlag, 1)
            .set(PurchaseRequestEntity::getDelayRemark, remark)
            .set(PurchaseRequestEntity::getDelayBy, userId)
            .set(PurchaseRequestEntity::getDelayDate, LocalDateTime.now())
            .set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now())
            .update();

        sendToBase(id);
        log.info("purchase req {} delayed by {}", id, userId);
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String appendDetail(Long reqId, List<PurchaseDetailDto> itemList) {

        // Returns null on success and a message on failure; only the current approver may append.
        if (reqId == null || CollectionUtils.isEmpty(itemList)) {
            return "No items to append";
        }

        PurchaseRequestEntity req = baseMapper.selectById(reqId);
        if (req == null) {
            return "Purchase requisition not found";
        }

        Long userId = Long.valueOf(SecurityUtil.getUserId());
        if (!userId.equals(req.getCurrentApprover())) {
            return "Only the current approver can append items";
        }

        // Each appended line is tied to this requisition and tagged appendType 1 to set it apart
        // from the original lines; the header's itemNum is not changed here.
        itemList.forEach(item -> {
            item.setReqId(reqId);
            item.setAppendType(1);
        });
        detailService.addBatch(itemList);

        log.info("purchase req {} appended {} items by {}", reqId, itemList.size(), userId);
        return null;
    }

    @Override
    public List<PurchaseFlowStatusVo> getPurchaseFlowStatus(Long reqId) {

        PurchaseRequestVo requestVo = baseMapper.selectReqInfo(reqId);
        // Throws DataException when the requisition is missing or outside the caller's scope.
        checkDataScope(requestVo);
        Integer approveStatus = requestVo == null ? null : requestVo.getApproveStatus();
        int currentStep = PurchaseFlowStepEnum.stepOf(approveStatus);
        boolean cancelled = approveStatus != null
            && PurchaseReqStateEnum.CANCEL.getState().equals(approveStatus);
        Integer cancelNode = requestVo == null ? null : requestVo.getCancelNode();
        // A cancelled requisition without a stored cancelNode is shown as cancelled at the
        // approval step.
        int cancelledStep = cancelled ?
            (cancelNode != null ? cancelNode : PurchaseFlowStepEnum.APPROVAL.getOrder()) : 0;

        List<PurchaseFlowStatusVo> result = new ArrayList<>();
        // One entry per flow step in enum order. Example: cancelled with cancelNode 3 gives steps
        // 1 and 2 FINISHED, step 3 CANCELLED labelled "Cancelled at Inquiry", and the rest WAIT.
        for (PurchaseFlowStepEnum stepEnum : PurchaseFlowStepEnum.values()) {
            FlowStepStatusEnum statusEnum;
            if (cancelled) {
                if (stepEnum.getOrder() < cancelledStep) {
                    statusEnum = FlowStepStatusEnum.FINISHED;
                } else if (stepEnum.getOrder() == cancelledStep) {
                    statusEnum = FlowStepStatusEnum.CANCELLED;
                } else {
                    statusEnum = FlowStepStatusEnum.WAIT;
                }
            } else if (stepEnum.getOrder() < currentStep) {
                statusEnum = FlowStepStatusEnum.FINISHED;
            } else if (stepEnum.getOrder() == currentStep) {
                statusEnum = FlowStepStatusEnum.CURRENT;
            } else {
                statusEnum = FlowStepStatusEnum.WAIT;
            }
            PurchaseFlowStatusVo vo = new PurchaseFlowStatusVo();
            vo.setOrder(stepEnum.getOrder());
            vo.setName(stepEnum.getName());
            vo.setNameEn(stepEnum.getNameEn());
            vo.setStatus(statusEnum.getCode());
            vo.setStatusName(statusEnum.getName());
            vo.setStatusNameEn(statusEnum.getNameEn());
            // Only the cancelled or current step gets a label; every other step leaves the label
            // fields unset.
            if (cancelled && stepEnum.getOrder() == cancelledStep) {
                String[] label = cancelStepLabel(cancelledStep);
                vo.setCurrentStepLabel(label[0]);
                vo.setCurrentStepLabelEn(label[1]);
            } else if (!cancelled && stepEnum.getOrder() == currentStep) {
                String[] label = currentStepLabel(approveStatus);
                vo.setCurrentStepLabel(label[0]);
                vo.setCurrentStepLabelEn(label[1]);
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * Returns a Chinese and English pair, index 0 and 1; null or UNSUBMITTED gives the
     * pending-submit label and unlisted states give two empty strings.
     */
    private String[] currentStepLabel(Integer approveStatus) {
        if (approveStatus == null
            || PurchaseReqStateEnum.UNSUBMITTED.getState().equals(approveStatus)) {
            return new String[]{"请购（待提交）", "Requisition (Pending Submit)"};
        }
        if (PurchaseReqStateEnum.PENDING_HEAD.getState().equals(approveStatus)
            || PurchaseReqStateEnum.PENDING_MASTER.getState().equals(approveStatus)
            || PurchaseReqStateEnum.PENDING_SUPT.getState().equals(approveStatus)) {
            return new String[]{"审批", "Approval"};
        }
        if (PurchaseReqStateEnum.HEAD_RETURNED.getState().equals(approveStatus)
            || PurchaseReqStateEnum.MASTER_RETURN.getState().equals(approveStatus)
            || PurchaseReqStateEnum.SUPT_RETURN.getState().equals(approveStatus)) {
            return new String[]{"审批（已退回）", "Approval (Returned)"};
        }
        if (PurchaseReqStateEnum.PENDING_INQUIRY.getState().equals(approveStatus)) {
            return new String[]{"询价", "Inquiry"};
        }
        if (PurchaseReqStateEnum.PENDING_QUOTE.getState().equals(approveStatus)) {
            return new String[]{"待报价", "Quotation"};
        }
        if (PurchaseReqStateEnum.IN_QUOTE.getState().equals(approveStatus)) {
            return new String[]{"报价中", "Quotation"};
        }
        if (PurchaseReqStateEnum.PENDING_COMPARISON.getState().equals(approveStatus)) {
            return new String[]{"待比价", "Comparison"};
        }
        if (PurchaseReqStateEnum.IN_COMPARISON.getState().equals(approveStatus)) {
            return new String[]{"比价中", "Quotation"};
        }
        if (PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getState().equals(approveStatus)) {
            return new String[]{"报价已批", "Quotation (Approved)"};
        }
        if (PurchaseReqStateEnum.IN_PROCURE.getState().equals(approveStatus)) {
            return new String[]{"采购中", "Procurement"};
        }
        if (PurchaseReqStateEnum.IN_DELIVERY.getState().equals(approveStatus)) {
            return new String[]{"运输中", "Transit"};
        }
        if (PurchaseReqStateEnum.PARTIALLY_DELIVERED.getState().equals(approveStatus)) {
            return new String[]{"部分签收", "Transit"};
        }
        if (PurchaseReqStateEnum.DELIVERED.getState().equals(approveStatus)) {
            return new String[]{"已签收", "Closed (Delivered)"};
        }
        if (PurchaseReqStateEnum.DONE.getState().equals(approveStatus)) {
            return new String[]{"完成", "Closed"};
        }
        return new String[]{"", ""};
    }

    private String[] cancelStepLabel(int cancelledStep) {
        // The cases match step orders as stored in cancelNode; any other value gives the generic
        // Cancelled label.
        switch (cancelledStep) {
            case 1:
                return new String[]{"取消于请购", "Cancelled at Requisition"};
            case 2:
                return new String[]{"取消于审批", "Cancelled at Approval"};
            case 3:
                return new String[]{"取消于询价", "Cancelled at Inquiry"};
            case 4:
                return new String[]{"取消于比价", "Cancelled at Comparison"};
            case 5:
                return new String[]{"取消于采购", "Cancelled at Procurement"};
            case 6:
                return new String[]{"取消于运输", "Cancelled at Transit"};
            default:
                return new String[]{"已取消", "Cancelled"};
        }
    }

    @Override
    public List<PieChartDataVo> getStatusPie(Set<Long> shipIds) {

        // Counts pass through the same permission filter as the list, so the pie matches what the
        // user can page through.
        PurchaseRequestQuery queryParams = new PurchaseRequestQuery();
        queryParams.setShips(new ArrayList<>(shipIds));
        applyPagePermissionQuery(queryParams);

        Map<Integer, Long> statusAmountMap = new HashMap<>();
        // With no ships the mapper is not called and every slice stays at zero; duplicate status
        // rows from the mapper are summed by Long::sum.
        if (CollectionUtils.isNotEmpty(queryParams.getShips())) {
            statusAmountMap = baseMapper.selectPurchaseRequestStatus(queryParams)
                .stream()
                .collect(Collectors.toMap(PieChartDataVo::getStatus, PieChartDataVo::getAmount, Long::sum));
        }

        List<PieChartDataVo> result = new ArrayList<>();

        // The four group slices are added first so they lead the list, but their amounts are
        // filled at the end from the individual slices.
        PieChartDataVo all = new PieChartDataVo();
        all.setStatus(0);
        all.setStatusName("全部");
        all.setStatusNameEn("All");
        result.add(all);

        PieChartDataVo toAction = new PieChartDataVo();
        toAction.setStatus(100);
        toAction.setStatusName("待我处理");
        toAction.setStatusNameEn("To Action");
        result.add(toAction);

        PieChartDataVo inProgress = new PieChartDataVo();
        inProgress.setStatus(101);
        inProgress.setStatusName("进行中");
        inProgress.setStatusNameEn("In Progress");
        result.add(inProgress);

        PieChartDataVo doneGroup = new PieChartDataVo();
        doneGroup.setStatus(102);
        doneGroup.setStatusName("已完成");
        doneGroup.setStatusNameEn("Done");
        result.add(doneGroup);

        // Pending approval sums the unsubmitted state plus waiting and returned states at head,
        // master and superintendent level.
        long pendingApprovalAmount = statusAmountMap.getOrDefault(PurchaseReqStateEnum.UNSUBMITTED.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_HEAD.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.HEAD_RETURNED.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_MASTER.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.MASTER_RETURN.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_SUPT.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.SUPT_RETURN.getState(), 0L);
        PieChartDataVo pendingApproval = new PieChartDataVo();
        pendingApproval.setStatus(1);
        pendingApproval.setStatusName("待审批");
        pendingApproval.setStatusNameEn("Pending");
        pendingApproval.setAmount(pendingApprovalAmount);
        result.add(pendingApproval);

        PieChartDataVo pendingInquiry = new PieChartDataVo();
        pendingInquiry.setStatus(PurchaseReqStateEnum.PENDING_INQUIRY.getState());
        pendingInquiry.setStatusName("待询价");
        pendingInquiry.setStatusNameEn(PurchaseReqStateEnum.PENDING_INQUIRY.getDesc());
        pendingInquiry.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_INQUIRY.getState(), 0L));
        result.add(pendingInquiry);

        // PENDING_QUOTE is folded into the IN_QUOTE slice, which is why applyStatusPieFilter
        // treats IN_QUOTE as a grouped value rather than one exact status.
        long inQuoteAmount = statusAmountMap.getOrDefault(PurchaseReqStateEnum.IN_QUOTE.getState(), 0L)
            + statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_QUOTE.getState(), 0L);
        PieChartDataVo inQuote = new PieChartDataVo();
        inQuote.setStatus(PurchaseReqStateEnum.IN_QUOTE.getState());
        inQuote.setStatusName("询价中");
        inQuote.setStatusNameEn(PurchaseReqStateEnum.IN_QUOTE.getDesc());
        inQuote.setAmount(inQuoteAmount);
        result.add(inQuote);

        PieChartDataVo pendingComparison = new PieChartDataVo();
        pendingComparison.setStatus(PurchaseReqStateEnum.PENDING_COMPARISON.getState());
        pendingComparison.setStatusName("待比价");
        pendingComparison.setStatusNameEn(PurchaseReqStateEnum.PENDING_COMPARISON.getDesc());
        pendingComparison.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.PENDING_COMPARISON.getState(), 0L));
        result.add(pendingComparison);

        PieChartDataVo inComparison = new PieChartDataVo();
        inComparison.setStatus(PurchaseReqStateEnum.IN_COMPARISON.getState());
        inComparison.setStatusName("比价中");
        inComparison.setStatusNameEn(PurchaseReqStateEnum.IN_COMPARISON.getDesc());
        inComparison.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.IN_COMPARISON.getState(), 0L));
        result.add(inComparison);

        PieChartDataVo awaitingOrderPlacement = new PieChartDataVo();
        awaitingOrderPlacement.setStatus(PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getState());
        awaitingOrderPlacement.setStatusName("待下单");
        awaitingOrderPlacement.setStatusNameEn(PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getDesc());
        awaitingOrderPlacement.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.AWAITING_ORDER_PLACEMENT.getState(), 0L));
        result.add(awaitingOrderPlacement);

        PieChartDataVo inProcure = new PieChartDataVo();
        inProcure.setStatus(PurchaseReqStateEnum.IN_PROCURE.getState());
        inProcure.setStatusName("采购中");
        inProcure.setStatusNameEn(PurchaseReqStateEnum.IN_PROCURE.getDesc());
        inProcure.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.IN_PROCURE.getState(), 0L));
        result.add(inProcure);

        PieChartDataVo inDelivery = new PieChartDataVo();
        inDelivery.setStatus(PurchaseReqStateEnum.IN_DELIVERY.getState());
        inDelivery.setStatusName("运输中");
        inDelivery.setStatusNameEn(PurchaseReqStateEnum.IN_DELIVERY.getDesc());
        inDelivery.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.IN_DELIVERY.getState(), 0L));
        result.add(inDelivery);

        PieChartDataVo partiallyDelivered = new PieChartDataVo();
        partiallyDelivered.setStatus(PurchaseReqStateEnum.PARTIALLY_DELIVERED.getState());
        partiallyDelivered.setStatusName("部分签收");
        partiallyDelivered.setStatusNameEn(PurchaseReqStateEnum.PARTIALLY_DELIVERED.getDesc());
        partiallyDelivered.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.PARTIALLY_DELIVERED.getState(), 0L));
        result.add(partiallyDelivered);

        PieChartDataVo delivered = new PieChartDataVo();
        delivered.setStatus(PurchaseReqStateEnum.DELIVERED.getState());
        delivered.setStatusName("已交付");
        delivered.setStatusNameEn(PurchaseReqStateEnum.DELIVERED.getDesc());
        delivered.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.DELIVERED.getState(), 0L));
        result.add(delivered);

        PieChartDataVo done = new PieChartDataVo();
        done.setStatus(PurchaseReqStateEnum.DONE.getState());
        done.setStatusName("已完成");
        done.setStatusNameEn(PurchaseReqStateEnum.DONE.getDesc());
        done.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.DONE.getState(), 0L));
        result.add(done);

        PieChartDataVo cancel = new PieChartDataVo();
        cancel.setStatus(PurchaseReqStateEnum.CANCEL.getState());
        cancel.setStatusName("已取消");
        cancel.setStatusNameEn("Cancelled");
        cancel.setAmount(statusAmountMap.getOrDefault(PurchaseReqStateEnum.CANCEL.getState(), 0L));
        result.add(cancel);

        // Example: 2 pending approval, 1 pending inquiry, 3 in procurement and 1 done give To
        // Action 3, In Progress 3, Done 1 and All 7.
        toAction.setAmount(pendingApprovalAmount
            + pendingInquiry.getAmount()
            + pendingComparison.getAmount()
            + awaitingOrderPlacement.getAmount());
        inProgress.setAmount(inQuoteAmount
            + inComparison.getAmount()
            + inProcure.getAmount()
            + inDelivery.getAmount()
            + partiallyDelivered.getAmount());
        // The Done group counts cancelled requisitions along with delivered and done ones.
        doneGroup.setAmount(delivered.getAmount() + done.getAmount() + cancel.getAmount());
        // All is the sum of the three groups, so a status that belongs to no slice is not counted
        // anywhere.
        all.setAmount(toAction.getAmount() + inProgress.getAmount() + doneGroup.getAmount());
        return result;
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
