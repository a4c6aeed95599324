/*
 * Stores unplanned jobs and moves them through submission and approval. Each job is a basic row
 * with resources, spare-part and material consumption rows, and attachments. insert gives each job
 * a yearly code, saves the basic row, then saves each child list tagged with the new id. update
 * and delete cascade over the same children. submit and reject turn the saved consumption detail
 * rows into outbound lines and pass them to outboundService.processAllFreeze, then set the job
 * status. submit on the captain path and approve reload the whole job with its approval history
 * and send it to the "base" target. selectOne and getPage work out button flags from job status,
 * the caller's user type and the caller's role codes.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.UnplannedBasicMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionMaterialMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsDetailMapper;
import com.norredex.seacon.backend.pms.dao.UnplannedConsumptionPartsMapper;
import com.norredex.seacon.backend.pms.dto.MaterialInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.dto.UnplannedAttachmentDto;
import com.norredex.seacon.backend.pms.dto.UnplannedBasicDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialAllDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionMaterialDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsAllDto;
import com.norredex.seacon.backend.pms.dto.UnplannedConsumptionPartsDto;
import com.norredex.seacon.backend.pms.dto.UnplannedDto;
import com.norredex.seacon.backend.pms.dto.UnplannedResourcesDto;
import com.norredex.seacon.backend.pms.entity.UnplannedBasicEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionMaterialEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsDetailEntity;
import com.norredex.seacon.backend.pms.entity.UnplannedConsumptionPartsEntity;
import com.norredex.seacon.backend.pms.enums.UnplannedEnums;
import com.norredex.seacon.backend.pms.mapstruct.UnplannedBasicConverter;
import com.norredex.seacon.backend.pms.query.UnplannedQuery;
import com.norredex.seacon.backend.pms.service.JobApprovalService;
import com.norredex.seacon.backend.pms.service.MaterialOrPartsOutboundService;
import com.norredex.seacon.backend.pms.service.UnplannedAttachmentService;
import com.norredex.seacon.backend.pms.service.UnplannedBasicService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionMaterialService;
import com.norredex.seacon.backend.pms.service.UnplannedConsumptionPartsService;
import com.norredex.seacon.backend.pms.service.UnplannedResourcesService;
import com.norredex.seacon.backend.pms.service.VoyageRepairService;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;
import com.norredex.seacon.backend.pms.vo.UnplannedBasicVo;
import com.norredex.seacon.backend.pms.vo.UnplannedButtonVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionAllVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionMaterialInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedConsumptionPartsInfoVo;
import com.norredex.seacon.backend.pms.vo.UnplannedPageVo;
import com.norredex.seacon.backend.pms.vo.UnplannedResourcesVo;
import com.norredex.seacon.backend.pms.vo.UnplannedVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 单项工作基础信息主表 服务实现类
 * </p>
 *
 */
@Service("UnplannedBasicService")
public class UnplannedBasicImpl extends ServiceImpl<UnplannedBasicMapper, UnplannedBasicEntity> implements UnplannedBasicService, TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(UnplannedBasicImpl.class);
    @Autowired
    UnplannedBasicConverter basicConverter;
    @Autowired
    UnplannedResourcesService resourcesService;
    @Autowired
    UnplannedConsumptionPartsService partsService;
    /**
     * Read directly by spartsList, together with partsDetailMapper, to build spare-part outbound
     * lines without going through partsService.
     */
    @Autowired
    UnplannedConsumptionPartsMapper partsMapper;
    @Autowired
    UnplannedConsumptionPartsDetailMapper partsDetailMapper;
    @Autowired
    UnplannedConsumptionMaterialService materialService;
    /**
     * Read directly by materialList, together with materialDetailMapper, to build material
     * outbound lines.
     */
    @Autowired
    UnplannedConsumptionMaterialMapper materialMapper;
    @Autowired
    UnplannedConsumptionMaterialDetailMapper materialDetailMapper;
    @Autowired
    UnplannedAttachmentService attachmentService;
    /**
     * Receives the frozen outbound lists from submit and reject.
     */
    @Autowired
    MaterialOrPartsOutboundService outboundService;
    /**
     * Carries the job message built in sendToBase to its targets.
     */
    @Autowired
    SendUtil sendUtil;
    @Autowired
    JobApprovalService jobApprovalService;
    @Autowired
    ApprovalHistoryService approvalHistoryService;
    @Autowired
    ApprovalHistoryConverter historyConverter;
    /**
     * Linked by a job's repairId: insert writes the job id back to the repair record, and
     * sendToBase marks that repair record done.
     */
    @Autowired
    private VoyageRepairService voyageRepairService;

    /**
     * Parsed with Long.valueOf in getPage as the default ship id, so it must hold a numeric string
     * or that call throws NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    private static final String APPROVAL_CODE = "unplannedJob";
    /**
     * insert stores one of these two sub codes on the job, and submit compares against them to
     * choose between the captain step and direct approval.
     */
    private static final String SUB_CODE_1 = "NormalSubmission";
    private static final String SUB_CODE_2 = "TheCaptainSubmitted";

    /**
     * Two-character prefix of each job code; insert relies on this length when it cuts the year
     * out of the last code with substring(2, 6).
     */
    private static final String CODE = "UJ";
    /**
     * Compared with the user type from baseMapper.userType; this type unlocks save, submit, edit
     * and delete buttons and the captain sub code.
     */
    private static final String SHIP_USER = "2";
    /**
     * Role code that, together with a user type other than SHIP_USER, allows approve and reject
     * while a job is in progress.
     */
    private static final String USER_ROLE = "technical_superintendent";
    /**
     * Role code that picks the captain sub code on insert and allows approve and reject while a
     * job waits for the captain.
     */
    private static final String USER_ROLE_CAPTAIN = "captain";

    /**
     * 插入数据 同时插入附件信息、资源信息、耗材等文件信息
     *
     * @param unplannedDto 前端传来的所有信息
     * @return Map
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map<String, Object> insert(UnplannedDto unplannedDto) {
        // Ship id is the one required field; a missing basic block or ship id throws before any
        // code is generated or row written.
        UnplannedBasicDto basic = unplannedDto.getBasic();

        if (basic == null || basic.getShipId() == null || StringUtils.isEmpty(basic.getShipId().toString())) {
            log.error("Unplanned Job ----> request dto:{} is not right!", basic);
            throw new IllegalArgumentException("Wrong input parameter!");
        }

        // 设置job_code自动生成
        String jobCode;
        // Four-digit year from the JVM's default time zone; it forms the middle part of the job
        // code and is compared with the year inside the previous code.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        String currentDate = dateFormat.format(new Date());
        // 查询最新创建的一条记录
        LambdaQueryWrapper<UnplannedBasicEntity> last = new LambdaQueryWrapper<UnplannedBasicEntity>()
                .orderByDesc(UnplannedBasicEntity::getCreateTime)
                .last("LIMIT 1");
        // Takes the most recently created row by createTime, with the raw LIMIT 1 appended, as the
        // source of the last used sequence number.
        UnplannedBasicEntity codeBasic = baseMapper.selectOne(last);

        // With no previous row or no previous code, the first code is CODE + current year + "001",
        // for a year string Y that is "UJ" + Y + "001".
        if (codeBasic == null || codeBasic.getJobCode() == null) {
            // 如果没有数据，默认生成第一个编码
            jobCode = CODE + currentDate + String.format("%03d", 1);
        } else {
            // 获取最新编码
            String lastCode = codeBasic.getJobCode();
            // Assumes a code laid out as two prefix characters, four year digits and a numeric
            // tail. A shorter code throws StringIndexOutOfBoundsException, and a non-numeric tail
            // makes parseInt throw NumberFormatException.
            String lastYear = lastCode.substring(2, 6);
            String seqStr = lastCode.substring(6);
            int lastSeq = Integer.parseInt(seqStr);

            // Numbering restarts at 001 as soon as the current year differs from the year in the
            // last code; within the same year it continues from the last sequence.
            if (currentDate.equals(lastYear)) {
                // 同一年度，序号递增
                if (lastSeq >= 999) {
                    // Caps the yearly sequence at 999 so the %03d suffix stays three digits; once
                    // code 999 exists, every further insert in that year fails and the transaction
                    // rolls back.
                    throw new RuntimeException("The current annual serial number has been exhausted !");
                }
                // Worked case: a last code of "UJ" + Y + "041" in the same year Y gives lastSeq
                // 41, and the new code is "UJ" + Y + "042".
                jobCode = CODE + currentDate + String.format("%03d", lastSeq + 1);
            } else {
                // 新年度，从1开始
                jobCode = CODE + currentDate + String.format("%03d", 1);
            }
        }
        // The generated code and the to-be-submitted status overwrite whatever the client sent in
        // these fields.
        basic.setJobCode(jobCode);
        basic.setStatus(UnplannedEnums.UNPLANNED_TO_BE_SUBMITTED.getCode());
        basic.setStatusName(UnplannedEnums.UNPLANNED_TO_BE_SUBMITTED.getName());
        // roleType is the stored user type for the current user; it is checked together with the
        // captain role code.
        String userId = SecurityUtil.getUserId();
        String roleType = baseMapper.userType(userId);
        // 设置sub_code
        if (SecurityUtil.getUserRoleCodes().contains(USER_ROLE_CAPTAIN) && roleType.equals(SHIP_USER)) {
            basic.setSubCode(SUB_CODE_2);
        } else {
            basic.setSubCode(SUB_CODE_1);
        }

        // 插入基本信息，并获取插入后的实体对象
        UnplannedBasicEntity basicEntity = basicConverter.toEntity(basic);
        // MyBatis-Plus save writes the generated key back into basicEntity, which is why the id is
        // read from the entity afterwards and not from the DTO.
        boolean save = save(basicEntity);
        if (!save) {
            log.error("Unplanned Job ----> Basic Insert Failed! dto:{}", basic);
            throw new RuntimeException("Basic Insert Failed");
        }

        // Every child row saved below carries this id as its basicId link to the job.
        Long basicId = basicEntity.getId();

        // 处理资源信息
        List<UnplannedResourcesDto> resourcesList = unplannedDto.getResources();
        // Each child block is skipped for a null or empty list. A false result from a child
        // service throws a RuntimeException, which rolls back the basic row saved above.
        if (resourcesList != null && !resourcesList.isEmpty()) {
            resourcesList.forEach(resource -> resource.setBasicId(basicId));
            boolean insert = resourcesService.insert(resourcesList);
            if (!insert) {
                log.error("Unplanned Job ----> Resource Insert Failed! dto:{}", resourcesList);
                throw new RuntimeException("Resource Insert Failed");
            }
        }

        // 处理消耗品（备件和材料）
        UnplannedConsumptionDto consumption = unplannedDto.getConsumption();

        // 处理备件信息
        List<UnplannedConsumptionPartsAllDto> partsAllDtoList = consumption.getPartsAllDtoList();
        // Each parts entry gets the new job id and the generated job code as its task; spartsList
        // later copies that task into the outbound task number.
        if (partsAllDtoList != null && !partsAllDtoList.isEmpty()) {
            partsAllDtoList.forEach(item -> {
                UnplannedConsumptionPartsDto parts = item.getParts();
                parts.setBasicId(basicId);
                parts.setTask(jobCode);
            });
            boolean insert = partsService.insert(partsAllDtoList);
            if (!insert) {
                log.error("Unplanned Job ----> Consumption Parts Insert Failed! dto:{}", partsAllDtoList);
                throw new RuntimeException("Consumption Parts Insert Failed");
            }
        }

        // 处理材料信息
        List<UnplannedConsumptionMaterialAllDto> materialAllDtoList = consumption.getMaterialAllDtoList();
        // Material entries are tagged the same way as parts, and materialList copies their task
        // into the material outbound lines.
        if (materialAllDtoList != null && !materialAllDtoList.isEmpty()) {
            materialAllDtoList.forEach(item -> {
                UnplannedConsumptionMaterialDto material = item.getMaterial();
                material.setBasicId(basicId);
                material.setTask(jobCode);
            });
            boolean insert = materialService.insert(materialAllDtoList);
            if (!insert) {
                log.error("Unplanned Job ----> Consumption Material Insert Failed! dto:{}", materialAllDtoList);
                throw new RuntimeException("Consumption Material Insert Failed");
            }
        }

        // 处理附件信息
        List<UnplannedAttachmentDto> attachmentList = unplannedDto.getAttachment();
        // Attachments only need the job id; their file codes are later read by sendToBase.
        if (attachmentList != null && !attachmentList.isEmpty()) {
            attachmentList.forEach(attachment -> attachment.setBasicId(basicId));
            boolean insert = attachmentService.insert(attachmentList);
            if (!insert) {
                log.error("Unplanned Job ----> Attachment Insert Failed! dto:{}", attachmentList);
                throw new RuntimeException("Attachment Insert Failed");
            }
        }

        // Returns the new id and the chosen sub code, the value submit later compares as
        // subModuleCode.
        Map<String, Object> map = new HashMap<>();
        map.put("id", basicId);
        map.put("subCode", basicEntity.getSubCode());

        // 如果关联了航修任务，回写工作ID
        if (basicEntity.getRepairId() != null) {
            // The repair link is written back only after every child insert has succeeded, inside
            // the same transaction.
            voyageRepairService.setJobId(basicEntity.getRepairId(), basicId);
        }

        return map;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(UnplannedDto unplannedDto) {
        // The id is required and the job code is taken from the client DTO, not regenerated. Parts
        // and material rows get that code as their task.
        UnplannedBasicDto basic = unplannedDto.getBasic();
        if (basic == null || basic.getId() == null || StringUtils.isEmpty(basic.getId().toString())) {
            log.error("Unplanned Job ----> request dto:{} is not right!", basic);
            throw new IllegalArgumentException("Wrong update parameter!");
        }
        String JobCode = basic.getJobCode();
        //更新基本信息
        UnplannedBasicEntity unplannedBasicEntity = basicConverter.toEntity(basic);
        // updateById returns false when no row has the given id; that case throws and rolls back
        // the whole update.
        boolean update = updateById(unplannedBasicEntity);
        if (!update) {
            log.error("Unplanned Job ----> Basic Update Failed! dto:{}", basic);
            throw new RuntimeException("Basic Update Failed");
        }

        //更新资源信息
        List<UnplannedResourcesDto> resources = unplannedDto.getResources();
        // Resources are only touched when a non-empty list is sent; a null or empty list leaves
        // the stored resources as they are.
        if (resources != null && !resources.isEmpty()) {
            resources.forEach(resource -> resource.setBasicId(basic.getId()));
            boolean resourcesUpdate = resourcesService.update(resources);
            if (!resourcesUpdate) {
                log.error("Unplanned Job ----> Resource Update Failed! dto:{}", resources);
                throw new RuntimeException("Resource Update Failed");
            }
        }

        //更新消耗品信息
        UnplannedConsumptionDto consumption = unplannedDto.getConsumption();

        //备件
        List<UnplannedConsumptionPartsAllDto> partsAllDtoList = consumption.getPartsAllDtoList();
        //处理替换的备件
        partsService.deleteOldParts(partsAllDtoList, basic.getId());

        // deleteOldParts runs before this check with the list exactly as sent, null or empty
        // included. Its handling of the job's existing parts therefore happens even when no parts
        // come with the request.
        if (partsAllDtoList != null && !partsAllDtoList.isEmpty()) {
            partsAllDtoList.forEach(item -> {
                UnplannedConsumptionPartsDto parts = item.getParts();
                parts.setBasicId(basic.getId());
                parts.setTask(JobCode);
            });
            boolean consumptionUpdate = partsService.update(partsAllDtoList);
            if (!consumptionUpdate) {
                log.error("Unplanned Job ----> Consumption  Parts Update Failed! dto:{}", consumption);
                throw new RuntimeException("Consumption Parts Update Failed");
            }
        }
        //材料
        List<UnplannedConsumptionMaterialAllDto> materialAllDtoList = consumption.getMaterialAllDtoList();
        // Same order as for parts: deleteOldMaterial runs with the sent list before the emptiness
        // check, then the remaining entries are tagged and updated.
        materialService.deleteOldMaterial(materialAllDtoList, basic.getId());
        if (materialAllDtoList != null && !materialAllDtoList.isEmpty()) {
            materialAllDtoList.forEach(item -> {
                UnplannedConsumptionMaterialDto material = item.getMaterial();
                material.setBasicId(basic.getId());
                material.setTask(JobCode);
            });
            boolean consumptionUpdate = materialService.update(materialAllDtoList);
            if (!consumptionUpdate) {
                log.error("Unplanned Job ----> Consumption Material Update Failed! dto:{}", consumption);
                throw new RuntimeException("Consumption Material Update Failed");
            }
        }

        //更新附件信息
        List<UnplannedAttachmentDto> attachment = unplannedDto.getAttachment();
        // Attachments follow the resource rule: an empty or null list leaves stored attachments
        // unchanged.
        if (attachment != null && !attachment.isEmpty()) {
            attachment.forEach(item -> item.setBasicId(basic.getId()));
            boolean attachmentUpdate = attachmentService.update(attachment);
            if (!attachmentUpdate) {
                log.error("Unplanned Job ----> Attachment Update Failed! dto:{}", attachment);
                throw new RuntimeException("Attachment Update Failed");
            }
        }


        // The method returns true only when no step threw; every failure surfaces as an exception
        // that rolls back the transaction.
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean delete(Long id) {
        // A null id is rejected before any row is touched.
        if (id == null) {
            throw new IllegalArgumentException("Bad request!");
        }
        // 逻辑删除基本信息
        boolean basicDelete = update(new LambdaUpdateWrapper<UnplannedBasicEntity>()
                .eq(UnplannedBasicEntity::getId, id)
                .set(UnplannedBasicEntity::getIsDeleted, 1)
                .set(UnplannedBasicEntity::getUpdateBy, SecurityUtil.getUserId()));
        // The basic row is not removed; isDeleted is set to 1 along with the updater. A false
        // result, such as when no row matches the id, throws before the children are processed.
        if (!basicDelete) {
            log.error("Unplanned Job ----> Delete Failed! id:{}", id);
            throw new RuntimeException("Delete Failed");
        }

        // 级联逻辑删除资源信息
        boolean resourcesDelete = resourcesService.delete(id);
        // Children are removed by job id in the order resources, parts, material, attachments. The
        // first service that returns false throws and rolls back everything done so far.
        if (!resourcesDelete) {
            log.error("Unplanned Job ----> Resources Delete Failed! id:{}", id);
            throw new RuntimeException("Resources Delete Failed");
        }

        // 级联逻辑删除备件消耗品信息
        boolean consumptionPartsDelete = partsService.delete(id);
        if (!consumptionPartsDelete) {
            log.error("Unplanned Job ---->  Consumption Parts Delete Failed! id:{}", id);
            throw new RuntimeException("Consumption Delete Failed");
        }
        //删除材料消耗品信息
        boolean consumptionMaterialDelete = materialService.delete(id);
        if (!consumptionMaterialDelete) {
            log.error("Unplanned Job ---->  Consumption Material Delete Failed! id:{}", id);
            throw new RuntimeException("Consumption  Material Delete Failed");
        }

        // 级联逻辑删除附件信息
        boolean attachmentDelete = attachmentService.delete(id);
        if (!attachmentDelete) {
            log.error("Unplanned Job ----> Attachment Delete Failed! id:{}", id);
            throw new RuntimeException("Attachment Delete Failed");
        }

        // Reaching this line means the basic row and every child service reported success.
        return true;
    }

    @Override
    public UnplannedVo selectOne(Long id) {
        // Unlike getPage, this lookup throws IllegalArgumentException for both a null id and an
        // unknown id rather than returning an empty view.
        if (id == null) {
            throw new IllegalArgumentException("ID cannot be empty");
        }
        UnplannedVo unplannedVo = new UnplannedVo();

        UnplannedBasicEntity basicEntity = this.getById(id);
        if (basicEntity == null) {
            throw new IllegalArgumentException("Unplanned job not found, id: " + id);
        }
        UnplannedBasicVo basicVo = basicConverter.toVO(basicEntity);
        // The ship name is looked up separately by the job's ship id and set on the outer view,
        // not on the basic view.
        String shipName = baseMapper.shipName(basicVo.getShipId());
        unplannedVo.setShipName(shipName);
        // Resources, parts, materials and attachments are loaded by job id from their own
        // services; parts and materials are wrapped together as the consumption part of the view.
        List<UnplannedResourcesVo> resourcesList = resourcesService.list(id);
        List<UnplannedConsumptionPartsInfoVo> partsList = partsService.list(id);
        List<UnplannedConsumptionMaterialInfoVo> materialList = materialService.list(id);
        UnplannedConsumptionAllVo unplannedConsumptionAllVo = new UnplannedConsumptionAllVo();
        unplannedConsumptionAllVo.setPartsInfo(partsList);
        unplannedConsumptionAllVo.setMaterialInfo(materialList);
        List<UnplannedAttachmentVo> attachmentList = attachmentService.list(id);
        unplannedVo.setBasic(basicVo);
        unplannedVo.setResources(resourcesList);
        unplannedVo.setConsumption(unplannedConsumptionAllVo);
        unplannedVo.setAttachment(attachmentList);
        // 处理按钮关系
        Integer status = basicVo.getStatus();
        String userId = SecurityUtil.getUserId();
        // The caller's user type from the mapper decides the ship-user buttons below.
        String roleType = baseMapper.userType(userId);
        UnplannedButtonVo unplannedButtonVo = new UnplannedButtonVo();
        // 可编辑的状态
        if (UnplannedEnums.UNPLANNED_TO_BE_SUBMITTED.getCode().equals(status) || UnplannedEnums.UNPLANNED_RETURN.getCode().equals(status) || UnplannedEnums.UNPLANNED_APPROVED.getCode().equals(status)) {
            if (SHIP_USER.equals(roleType)) { // 本船用户，有操作权限
                unplannedButtonVo.setSaveButton(true);
                unplannedButtonVo.setSubmitButton(true);
            }
            if (UnplannedEnums.UNPLANNED_RETURN.getCode().equals(status) || UnplannedEnums.UNPLANNED_APPROVED.getCode().equals(status)) {
                unplannedButtonVo.setApprovalRecordButton(true);
            }
            unplannedButtonVo.setDeleteButton(true);
            unplannedButtonVo.setEditButton(true);
        }
        // 审批中
        else if (UnplannedEnums.UNPLANNED_IN_PROGRESS.getCode().equals(status)) {
            // While in progress, approve and reject appear only for a caller who is not a ship
            // user and holds the technical superintendent role; everyone can see the approval
            // record.
            if (!SHIP_USER.equals(roleType) && SecurityUtil.getUserRoleCodes().contains(USER_ROLE)) {
                unplannedButtonVo.setApprovalButton(true);
                unplannedButtonVo.setRejectButton(true);
            }
            unplannedButtonVo.setApprovalRecordButton(true);
        }
        // 船长审批中
        else if (UnplannedEnums.UNPLANNED_CAPTAIN.getCode().equals(status)) {
            // While waiting for the captain, the captain role code alone allows approve and
            // reject, whatever the user type.
            if (SecurityUtil.getUserRoleCodes().contains(USER_ROLE_CAPTAIN)) {
                unplannedButtonVo.setApprovalButton(true);
                unplannedButtonVo.setRejectButton(true);
            }
            unplannedButtonVo.setApprovalRecordButton(true);
        } else {
            // Any other status only shows the approval record.
            unplannedButtonVo.setApprovalRecordButton(true);
        }
        unplannedVo.setButton(unplannedButtonVo);
        return unplannedVo;
    }

    /**
     * 分页获取数据
     *
     * @param unplannedQuery 查询参数
     * @return 分页信息
     */
    @Override
    public IPage<UnplannedPageVo> getPage(UnplannedQuery unplannedQuery) {

        // Page number and size come straight from the query and are handed to MyBatis-Plus paging.
        int pageNum = unplannedQuery.getPageNum();
        int pageSize = unplannedQuery.getPageSize();

        Page<UnplannedBasicVo> page = new Page<>(pageNum, pageSize);
        String userId = SecurityUtil.getUserId();
        // The caller's id is put on the query so the mapper query can use it; the same id is
        // compared with each row's creator below.
        unplannedQuery.setUser(userId);
        String roleType = baseMapper.userType(userId);
        // getShipId must return a list; an empty list is replaced with the configured ship code,
        // so the page shows this ship's jobs by default.
        if (unplannedQuery.getShipId().isEmpty()) {
            unplannedQuery.setShipId(Arrays.asList(Long.valueOf(shipCode)));
        }
        // The mapper fills the page with view rows; only the button flags on these records are
        // changed below.
        IPage<UnplannedPageVo> reqPage = baseMapper.getReqPage(page, unplannedQuery);
        // 处理按钮
        Iterator<UnplannedPageVo> iterator = reqPage.getRecords().iterator();
        while (iterator.hasNext()) {
            UnplannedPageVo vo = iterator.next();
            String createBy = vo.getCreateBy();
            // 只有本船用户本人才能删除和编辑
            int status = vo.getStatus();
            // Edit and delete are set only for a ship user who created the row. The status must
            // also be to-be-submitted, UNPLANNED_APPROVED or returned, so other rows keep the
            // flags as the mapper returned them.
            if (SHIP_USER.equals(roleType) && userId.equals(createBy)) {
                if (status == UnplannedEnums.UNPLANNED_TO_BE_SUBMITTED.getCode() || status == UnplannedEnums.UNPLANNED_APPROVED.getCode() || status == UnplannedEnums.UNPLANNED_RETURN.getCode()) {
                    vo.setDeleteButton(true);
                    vo.setEditButton(true);
                }
            }
        }

        return reqPage;
    }

    @Override
    public boolean updateStatus(UnplannedBasicDto basicDto) {
        // A null DTO is reported as false instead of throwing.
        if (basicDto == null) {
            return false;
        }
        // Whatever fields the converted DTO holds are written by id; submit, approve and reject
        // write status changes directly with updateById.
        return this.updateById(basicConverter.toEntity(basicDto));
    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    /**
     * 构建备件出库信息
     *
     * @param detailEntity 出库详情实体
     * @param partsEntity  备品实体
     */
    private SparePartsInventoryOutboundDto createOutboundDto(
            UnplannedConsumptionPartsDetailEntity detailEntity,
            UnplannedConsumptionPartsEntity partsEntity,
            Long itemId,
            Long shipId,
            String itemType,
            BigDecimal quantity) {

        // Builds one spare-part outbound line. Storage location comes from the detail row; task
        // number and remarks come from the parent parts row. The caller supplies the item id,
        // ship, item type and quantity.
        SparePartsInventoryOutboundDto dto = new SparePartsInventoryOutboundDto();
        dto.setItemId(itemId);
        dto.setShipId(shipId);
        dto.setTaskNumber(partsEntity.getTask());
        // Same inbound type value that materialList sets on material lines.
        dto.setInboundType("4");
        dto.setRoomNo(detailEntity.getRoomNo());
        dto.setShelfNo(detailEntity.getShelfNo());
        dto.setBoxNo(detailEntity.getBoxNo());
        dto.setRemarks(partsEntity.getRemarks());
        dto.setItemType(itemType);
        dto.setQuantity(quantity);
        return dto;
    }

    /**
     * 新增
     */
    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    /**
     * 数据校验
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    /**
     * 查询列表数据调用
     *
     * @param returnFields 返回字段
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    /**
     * 提交流程
     *
     * @param uuid            业务数据ID
     * @param approver        审批人ID
     * @param moduleCode      模块编码
     * @param subModuleCode   子模块编码
     * @param roleCode        提交角色
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

        // uuid is the job id as a string and is parsed to Long for each lookup below.
        UnplannedBasicEntity basicEntity = this.getById(Long.valueOf(uuid));
        Long shipId = basicEntity.getShipId();
        List<MaterialInventoryOutboundDto> materialInventoryOutboundList;
        // Outbound lines are built from the stored consumption rows of this job, for the ship on
        // the job record.
        materialInventoryOutboundList = materialList(Long.valueOf(uuid), shipId);
        List<SparePartsInventoryOutboundDto> sparePartsInventoryOutboundList;
        sparePartsInventoryOutboundList = spartsList(Long.valueOf(uuid), shipId);
        // Both lists are frozen first, with "1", "1", inside this transaction. If the status
        // update below throws, the database changes made so far in this transaction roll back with
        // it; reject passes "3", "3".
        outboundService.processAllFreeze(materialInventoryOutboundList, sparePartsInventoryOutboundList, "1", "1");
        // 提交到船长
        if (SUB_CODE_1.equals(subModuleCode)) {
            UnplannedBasicDto unplannedBasicDto = new UnplannedBasicDto();
            unplannedBasicDto.setId(Long.valueOf(uuid));
            unplannedBasicDto.setStatus(UnplannedEnums.UNPLANNED_CAPTAIN.getCode());
            unplannedBasicDto.setStatusName(UnplannedEnums.UNPLANNED_CAPTAIN.getName());
            // The converted entity carries only id, status and status name, so updateById changes
            // the status fields of that job.
            UnplannedBasicEntity updateBasicEntity = basicConverter.toEntity(unplannedBasicDto);
            boolean update = updateById(updateBasicEntity);
            if (!update) {
                throw new RuntimeException("Submission failed!");
            }
        } // 船长自己提交 则直接进入审批中并同步到岸端
        else if (SUB_CODE_2.equals(subModuleCode)) {
            UnplannedBasicDto unplannedBasicDto = new UnplannedBasicDto();
            unplannedBasicDto.setId(Long.valueOf(uuid));
            unplannedBasicDto.setStatus(UnplannedEnums.UNPLANNED_IN_PROGRESS.getCode());
            unplannedBasicDto.setStatusName(UnplannedEnums.UNPLANNED_IN_PROGRESS.getName());
            UnplannedBasicEntity updateBasicEntity = basicConverter.toEntity(unplannedBasicDto);
            boolean update = updateById(updateBasicEntity);
            if (!update) {
                throw new RuntimeException("Submission failed!");
            }
            // The job is reloaded after the status change, so the sent copy already carries the
            // in-progress status; approval history rows are matched by module id equal to uuid.
            UnplannedDto dto = getDto(Long.valueOf(uuid));
            List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>().eq(ApprovalHistoryEntity::getModuleId, uuid));
            dto.setApprovalHistoryDtos(historyConverter.toDTO(approvalHistory));
            sendToBase(dto);
        }
    }

    /**
     * 审批流程
     *
     * @param uuid            业务数据ID
     * @param approver        审批人ID
     * @param isDone          是否已完成
     * @param comment         审批意见
     * @param moduleCode      模块编码
     * @param subModuleCode   子模块编码
     * @param roleCode        审批角色
     * @param currentRoleCode    当前审批节点
     * @throws BusinessException 业务异常
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        // Sets the in-progress status whatever values arrive in isDone, comment or the role
        // arguments, then sends the reloaded job and its approval history to the base target. This
        // method has no transaction annotation of its own.
        UnplannedBasicDto unplannedBasicDto = new UnplannedBasicDto();
        unplannedBasicDto.setId(Long.valueOf(uuid));
        unplannedBasicDto.setStatus(UnplannedEnums.UNPLANNED_IN_PROGRESS.getCode());
        unplannedBasicDto.setStatusName(UnplannedEnums.UNPLANNED_IN_PROGRESS.getName());
        UnplannedBasicEntity updateBasicEntity = basicConverter.toEntity(unplannedBasicDto);
        boolean update = updateById(updateBasicEntity);
        if (!update) {
            throw new RuntimeException("Submission failed!");
        }
        // Reloaded after the status write so the message holds the new status.
        UnplannedDto dto = getDto(Long.valueOf(uuid));
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>().eq(ApprovalHistoryEntity::getModuleId, uuid));
        dto.setApprovalHistoryDtos(historyConverter.toDTO(approvalHistory));
        sendToBase(dto);
    }

    private UnplannedDto getDto(Long id) {
        // Rebuilds a job in the same shape that insert and update accept, using each child
        // service's listDto by job id; submit and approve use it as the message payload.
        UnplannedDto unplannedDto = new UnplannedDto();
        UnplannedBasicEntity basic = this.getById(id);
        unplannedDto.setBasic(basicConverter.toDTO(basic));
        List<UnplannedResourcesDto> unplannedResourcesDto = resourcesService.listDto(id);
        unplannedDto.setResources(unplannedResourcesDto);
        UnplannedConsumptionDto unplannedConsumptionDto = new UnplannedConsumptionDto();
        List<UnplannedConsumptionPartsAllDto> partsAllDtoList = partsService.listDto(id);
        List<UnplannedConsumptionMaterialAllDto> materialAllDtoList = materialService.listDto(id);
        unplannedConsumptionDto.setMaterialAllDtoList(materialAllDtoList);
        unplannedConsumptionDto.setPartsAllDtoList(partsAllDtoList);
        unplannedDto.setConsumption(unplannedConsumptionDto);
        List<UnplannedAttachmentDto> attachmentDtoList = attachmentService.listDto(id);
        unplannedDto.setAttachment(attachmentDtoList);
        return unplannedDto;
    }

    /**
     * 生成报告文件
     *
     * @param uuid 业务数据ID
     */
    @Override
    public void generateReportFile(String uuid) {

    }

    /**
     * 修改;批量修改
     */
    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    /**
     * 获取详情
     */
    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    /**
     * 设置过滤字段
     *
     * @param ret 查询的数据
     */
    @Override
    public void listFilter(PageResult ret) {

    }

    /**
     * 驳回流程
     *
     * @param busId           业务数据ID
     * @param moduleCode      模块编码
     * @param subModuleCode   子模块编码
     * @param comment         审批意见
     * @param roleCode        审批角色
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // Builds the same outbound lists as submit for this job and ship, then calls
        // processAllFreeze with "3", "3".
        UnplannedBasicEntity basicEntity = this.getById(Long.valueOf(busId));
        Long shipId = basicEntity.getShipId();
        List<MaterialInventoryOutboundDto> materialInventoryOutboundList;
        materialInventoryOutboundList = materialList(Long.valueOf(busId), shipId);
        List<SparePartsInventoryOutboundDto> sparePartsInventoryOutboundList;
        sparePartsInventoryOutboundList = spartsList(Long.valueOf(busId), shipId);
        outboundService.processAllFreeze(materialInventoryOutboundList, sparePartsInventoryOutboundList, "3", "3");
        UnplannedBasicDto unplannedBasicDto = new UnplannedBasicDto();
        unplannedBasicDto.setId(Long.valueOf(busId));
        // A rejected job gets the UNPLANNED_APPROVED code, which selectOne and getPage treat as
        // editable again.
        unplannedBasicDto.setStatus(UnplannedEnums.UNPLANNED_APPROVED.getCode());
        unplannedBasicDto.setStatusName(UnplannedEnums.UNPLANNED_APPROVED.getName());
        UnplannedBasicEntity updateBasicEntity = basicConverter.toEntity(unplannedBasicDto);
        boolean update = updateById(updateBasicEntity);
        if (!update) {
            throw new RuntimeException("Submission failed!");
        }
    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * Makes one outbound line per material detail row; an empty list, never null, is returned when
     * the job has no material rows.
     */
    public List<MaterialInventoryOutboundDto> materialList(Long uuid, Long shipId) {
        LambdaQueryWrapper<UnplannedConsumptionMaterialEntity> materialEq = new LambdaQueryWrapper<UnplannedConsumptionMaterialEntity>()
                .eq(UnplannedConsumptionMaterialEntity::getBasicId, uuid);
        List<UnplannedConsumptionMaterialEntity> materialEntities = materialMapper.selectList(materialEq);
        List<MaterialInventoryOutboundDto> materialOutboundDtoList = new ArrayList<>();
        if (materialEntities == null || materialEntities.isEmpty()) {
            return materialOutboundDtoList;

        }
        for (UnplannedConsumptionMaterialEntity materialEntity : materialEntities) {
            Long id = materialEntity.getId();
            Long materialEntityMaterialId = materialEntity.getMaterialId();
            // Detail rows are linked by their materialId to the parent row's own id, while the
            // parent's materialId field becomes the outbound materialId. Example: two material
            // rows with three and one detail rows give four outbound lines.
            LambdaQueryWrapper<UnplannedConsumptionMaterialDetailEntity> detailEq = new LambdaQueryWrapper<UnplannedConsumptionMaterialDetailEntity>()
                    .eq(UnplannedConsumptionMaterialDetailEntity::getMaterialId, id);
            List<UnplannedConsumptionMaterialDetailEntity> detailList = materialDetailMapper.selectList(detailEq);
            for (UnplannedConsumptionMaterialDetailEntity detailEntity : detailList) {
                MaterialInventoryOutboundDto materialOutboundDto = new MaterialInventoryOutboundDto();
                materialOutboundDto.setMaterialId(materialEntityMaterialId);
                materialOutboundDto.setShipId(shipId);
                materialOutboundDto.setTaskNumber(materialEntity.getTask());
                materialOutboundDto.setInboundType("4");
                // Quantity and storage location come from each detail row; task and remarks repeat
                // from the parent row on every line.
                materialOutboundDto.setQuantity(detailEntity.getQuantity());
                materialOutboundDto.setRoomNo(detailEntity.getRoomNo());
                materialOutboundDto.setShelfNo(detailEntity.getShelfNo());
                materialOutboundDto.setBoxNo(detailEntity.getBoxNo());
                materialOutboundDto.setRemarks(materialEntity.getRemarks());
                materialOutboundDtoList.add(materialOutboundDto);
            }
        }
        return materialOutboundDtoList;
    }

    /**
     * Same walk as materialList over parts rows and their detail rows, linked by partsId. Each
     * detail row can produce zero, one or two lines.
     */
    public List<SparePartsInventoryOutboundDto> spartsList(Long uuid, Long shipId) {
        LambdaQueryWrapper<UnplannedConsumptionPartsEntity> partsEq = new LambdaQueryWrapper<UnplannedConsumptionPartsEntity>()
                .eq(UnplannedConsumptionPartsEntity::getBasicId, uuid);
        List<UnplannedConsumptionPartsEntity> partsEntities = partsMapper.selectList(partsEq);
        List<SparePartsInventoryOutboundDto> sparePartsOutboundDtos = new ArrayList<>();
        if (partsEntities == null || partsEntities.isEmpty()) {
            return sparePartsOutboundDtos;
        }
        for (UnplannedConsumptionPartsEntity partsEntity : partsEntities) {
            Long id = partsEntity.getId();
            Long itemId = partsEntity.getItemId();
            LambdaQueryWrapper<UnplannedConsumptionPartsDetailEntity> detailEq = new LambdaQueryWrapper<UnplannedConsumptionPartsDetailEntity>()
                    .eq(UnplannedConsumptionPartsDetailEntity::getPartsId, id);
            List<UnplannedConsumptionPartsDetailEntity> detailList = partsDetailMapper.selectList(detailEq);
            for (UnplannedConsumptionPartsDetailEntity detailEntity : detailList) {

                // 处理正常库存
                if (detailEntity.getOutNormalStock() != null &&
                        detailEntity.getOutNormalStock().compareTo(BigDecimal.ZERO) != 0) {
                    sparePartsOutboundDtos.add(createOutboundDto(detailEntity, partsEntity, itemId, shipId, "0", detailEntity.getOutNormalStock()));
                }

                // 处理异常库存
                if (detailEntity.getOutAbnormalStock() != null &&
                        detailEntity.getOutAbnormalStock().compareTo(BigDecimal.ZERO) != 0) {
                    sparePartsOutboundDtos.add(createOutboundDto(detailEntity, partsEntity, itemId, shipId, "1", detailEntity.getOutAbnormalStock()));

                }
            }
        }
        return sparePartsOutboundDtos;
    }

    private void sendToBase(UnplannedDto dto) {
        // A null DTO is only logged, and nothing is sent.
        if (dto == null) {
            log.error("itemDto is null, dto:{}", dto);
            return;
        }
        DataTransDto dataTransDto = new DataTransDto();

        UnplannedBasicDto basic = dto.getBasic();
        // 更新关联的航修任务
        if(basic.getRepairId() != null){
            voyageRepairService.setDone(basic.getRepairId());
        }

        // One message goes to the single "base" target, keyed by the job id, under the code
        // "unplannedBasic", with the whole job DTO as data.
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(String.valueOf(basic.getId()));
        dataTransDto.setCode("unplannedBasic");
        dataTransDto.setData(dto);

        // 附件
        for (UnplannedAttachmentDto unplannedAttachmentDto : dto.getAttachment()) {
            dataTransDto.getPicCodes().add(unplannedAttachmentDto.getFileCode());
        }

        // Sending is the last step; submit runs it inside its transaction, approve runs it without
        // one.
        sendUtil.sendMsg(dataTransDto);
    }

}
