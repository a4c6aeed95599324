/*
 * Keeps history records of filled-in SMS form files, moves them through the statuses UN_SUBMITTED,
 * PENDING_APPROVAL, DONE and REJECT, and pushes finished or approved records to the "base" target.
 * Query methods read view objects from the mapper and mark each one as approvable or editable for
 * the current user, using that user's id and role codes from SecurityUtil. Records are created or
 * updated with the code and revision of their template, plus a report role taken from the
 * template's applicant roles. The approval workflow drives the status changes through the
 * TemplateStrategyService callbacks, and sendToBase sends the records, their approval history and
 * their file codes. A caller is expected to wait in preValidate until updateFileInfo has stored
 * submitFlag 1, and only then call submit.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.UUID;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.constants.SmsFileStatusEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.ApprovalQuery;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.enums.ApprovalStatusEnum;
import com.norredex.seacon.backend.system.dao.SmsFileHistoryMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.SmsFileHistoryDto;
import com.norredex.seacon.backend.system.model.dto.SmsFileHistorySyncDto;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.query.SmsFileHistoryQuery;
import com.norredex.seacon.backend.system.model.vo.SmsFileHistoryVo;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;
import com.norredex.seacon.backend.system.service.SmsTemplateApplicantService;
import com.norredex.seacon.backend.system.service.SmsTemplateLibraryService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ExcelExportUtils;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Serves both as the SMS file history service and as a template strategy, so the approval flow can
 * call back into it with a record id given as a string.
 */
@Service("smsFileHistoryService")
public class SmsFileHistoryServiceImpl extends ServiceImpl<SmsFileHistoryMapper, SmsFileHistoryEntity> implements SmsFileHistoryService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(SmsFileHistoryServiceImpl.class);
    /**
     * Supplies the template code and current revision that are copied onto each record.
     */
    @Autowired
    private SmsTemplateLibraryService smsTemplateService;
    /**
     * Lists the applicant roles of a template revision, which getReportRole matches against the
     * user's roles.
     */
    @Autowired
    private SmsTemplateApplicantService smsTemplateApplicantService;

    /**
     * Looked up by approver id; the approver's userType decides whether an approval step is sent
     * to base.
     */
    @Autowired
    private UserService userService;
    /**
     * Source of the approval rows that are sent with records and appended to exported Excel files.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    /**
     * Turns approval history entities into the DTO form carried by the sync payload.
     */
    @Autowired
    private ApprovalHistoryConverter historyConverter;

    /**
     * Clears the "autoSMSFile" message for a record once that record has been submitted.
     */
    @Autowired
    private MsgDefineService msgDefineService;

    /**
     * Delivers the DataTransDto built by sendToBase.
     */
    @Autowired
    private SendUtil sendUtil;

    /**
     * Fills the query with the user's top role, role codes and user id, pages through the mapper,
     * then sets reportBy and the canApprove and canEdit flags on each row of the page.
     */
    @Override
    public IPage<SmsFileHistoryVo> queryPage(SmsFileHistoryQuery query) {
        int pageNum = query.getPageNum();
        int pageSize = query.getPageSize();
        Page<SmsFileHistoryEntity> page = new Page<>(pageNum, pageSize);

        // The checks run in a fixed order, so a later match overwrites an earlier one. A user
        // holding chief_engineer and captain gets 1, and a user holding chief_engineer and
        // chief_officer gets 3.
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        if (userRoleCodes.contains("chief_engineer")) {
            query.setIsTopRole(2);
        }
        if (userRoleCodes.contains("chief_officer")) {
            query.setIsTopRole(3);
        }
        if (userRoleCodes.contains("captain")) {
            query.setIsTopRole(1);
        }
        // The mapper receives all of the user's role codes and the numeric user id; getUserId must
        // hold a parseable long, or parseLong throws.
        query.setRoleCodes(new ArrayList<>(userRoleCodes));
        query.setUserId(Long.parseLong(SecurityUtil.getUserId()));

        Page<SmsFileHistoryVo> resultPage = baseMapper.queryPage(page, query);
        // An empty page goes back as it is, so no flags are computed.
        if (CollectionUtils.isEmpty(resultPage.getRecords())) {
            return resultPage;
        }
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();

        resultPage.getRecords().forEach(vo -> {
            // Picks the Chinese or the English report role name according to the current request's
            // language.
            boolean chinese = RequestContextUtil.isChinese();
            vo.setReportBy(chinese ? vo.getReportRoleName() : vo.getReportRoleNameEn());
            // 当前审批人是当前用户，也要显示操作按钮
            if (SmsFileStatusEnum.PENDING_APPROVAL.getCode().equals(vo.getStatus())
                    && SecurityUtil.getUserId().equals(String.valueOf(vo.getCurrentApprover()))) {
                vo.setCanApprove(true);
            }
            // There are two independent ways to get canApprove: being the named current approver,
            // or holding the record's current role. Neither check sets the flag back to false.
            if (SmsFileStatusEnum.PENDING_APPROVAL.getCode().equals(vo.getStatus())
                    && roleCodes.contains(vo.getCurrentRole())) {
                vo.setCanApprove(true);
            }
            // Editing is allowed only for records that are unsubmitted or rejected, and only when
            // one of the comma-separated report roles is held by the user. For example,
            // "captain,chief_officer" with the user roles {chief_officer} gives canEdit true.
            if (Arrays.asList(SmsFileStatusEnum.UN_SUBMITTED.getCode(), SmsFileStatusEnum.REJECT.getCode()).contains(vo.getStatus())
                    && vo.getReportRole() != null
                    && Arrays.stream(vo.getReportRole().split(",")).anyMatch(userRoleCodes::contains)) {
                vo.setCanEdit(true);
            }

        });

        return resultPage;
    }

    /**
     * Pages work permit records with only the user's role codes added. No top role or user id is
     * set, and no flags are computed on the rows.
     */
    @Override
    public IPage<SmsFileHistoryVo> queryWorkPermitPage(SmsFileHistoryQuery query) {
        Page<SmsFileHistoryEntity> page = new Page<>(query.getPageNum(), query.getPageSize());
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        query.setRoleCodes(new ArrayList<>(userRoleCodes));

        return baseMapper.queryWorkPermitPage(page, query);
    }

    /**
     * Copies the DTO onto an entity and sets its status back to UN_SUBMITTED on every call,
     * including updates. It then stamps the template code, revision and report role, and inserts
     * or updates depending on the id.
     */
    @Override
    public SmsFileHistoryEntity upsert(SmsFileHistoryDto dto) {
        SmsFileHistoryEntity smsFileHistoryEntity = BeanUtil.copyProperties(dto, SmsFileHistoryEntity.class);
        smsFileHistoryEntity.setStatus(SmsFileStatusEnum.UN_SUBMITTED.getCode());
        Long templateId = dto.getTemplateId();
        SmsTemplateEntity smsTemplate = smsTemplateService.getById(templateId);
        smsFileHistoryEntity.setTemplateCode(smsTemplate.getCode());
        smsFileHistoryEntity.setRevision(smsTemplate.getRevision());
        String reportRole = getReportRole(templateId, smsTemplate.getRevision());
        smsFileHistoryEntity.setReportRole(reportRole);
        // isShow defaults to 0 only when the DTO leaves it null; an explicit value from the DTO is
        // kept.
        if (Objects.isNull(dto.getIsShow())) {
            smsFileHistoryEntity.setIsShow(0);
        }
        saveOrUpdate(smsFileHistoryEntity);
        return smsFileHistoryEntity;
    }

    /**
     * Returns the first applicant role of the template revision, in list order, that the user
     * holds. Example: applicants [captain, chief_officer] and user roles {chief_officer, cook}
     * give chief_officer. With no match, it falls back to whichever role the user's set yields
     * first, and to null if the user has no roles.
     */
    private String getReportRole(Long templateId, String revision) {
        List<SmsTemplateApplicantEntity> smsTemplateApplicantEntities = smsTemplateApplicantService
                .listByTemplateIdAndReversion(templateId, revision);
        List<String> roleList = smsTemplateApplicantEntities.stream().map(SmsTemplateApplicantEntity::getRoleCode).collect(Collectors.toList());
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        for (String roleCode : roleList) {
            if (userRoleCodes.contains(roleCode)) {
                return roleCode;
            }
        }
        return userRoleCodes.isEmpty() ? null : userRoleCodes.iterator().next();
    }

    /**
     * Loads one record and sets canApprove and canEdit under the same rules as queryPage; reportBy
     * is not set here.
     */
    @Override
    public SmsFileHistoryVo detail(Long id) {
        SmsFileHistoryVo vo = baseMapper.detailById(id);
        // A missing record is returned as null rather than raising an error.
        if (Objects.isNull(vo)) {
            return vo;
        }
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        // 当前审批人是当前用户，也要显示操作按钮
        if (SmsFileStatusEnum.PENDING_APPROVAL.getCode().equals(vo.getStatus())
                && SecurityUtil.getUserId().equals(String.valueOf(vo.getCurrentApprover()))) {
            vo.setCanApprove(true);
        }
        if (SmsFileStatusEnum.PENDING_APPROVAL.getCode().equals(vo.getStatus())
                && roleCodes.contains(vo.getCurrentRole())) {
            vo.setCanApprove(true);
        }
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();

        if (Arrays.asList(SmsFileStatusEnum.UN_SUBMITTED.getCode(), SmsFileStatusEnum.REJECT.getCode()).contains(vo.getStatus())
                && vo.getReportRole() != null
                && Arrays.stream(vo.getReportRole().split(",")).anyMatch(userRoleCodes::contains)) {
            vo.setCanEdit(true);
        }

        return vo;
    }

    /**
     * Deletes a record only when the current user created it and it is still UN_SUBMITTED; every
     * other case throws DataException.
     */
    @Override
    public Boolean deleteById(Long id) {
        // 判断当前的用户是否是创建人
        String userId = SecurityUtil.getUserId();
        SmsFileHistoryEntity smsFile = getById(id);
        // A missing record gives a null creator, so the equals check fails and the same exception
        // is thrown instead of a NullPointerException.
        String createBy = smsFile == null ? null : smsFile.getCreateBy();
        if (userId.equals(createBy) && SmsFileStatusEnum.UN_SUBMITTED.getCode().equals(smsFile.getStatus())) {
            return removeById(id);
        } else {
            throw new DataException("Can not delete this record!");
        }
    }

    /**
     * Finds the newest DONE record (highest id) that has the same template id and revision as the
     * given record, and returns its detail. That may be the given record itself if it is already
     * DONE.
     */
    @Override
    public SmsFileHistoryVo lastFormDetail(Long id) {
        //取得上一张表单
        SmsFileHistoryEntity smsFileHistoryEntity = getById(id);
        if (Objects.isNull(smsFileHistoryEntity)) {
            throw new DataException(MessageUtil.getMessage("data.not.found"));
        }
        SmsFileHistoryEntity lastSmsFile = lambdaQuery().eq(SmsFileHistoryEntity::getTemplateId, smsFileHistoryEntity.getTemplateId())
                .eq(SmsFileHistoryEntity::getRevision, smsFileHistoryEntity.getRevision())
                .eq(SmsFileHistoryEntity::getStatus, SmsFileStatusEnum.DONE.getCode())
                .orderByDesc(SmsFileHistoryEntity::getId)
                .last("limit 1")
                .one();
        if (Objects.isNull(lastSmsFile)) {
            throw new DataException("No Last Form data found!");
        }
        // Going through detail means the returned view carries the current user's canApprove and
        // canEdit flags.
        return detail(lastSmsFile.getId());
    }

    /**
     * Direct submission without an approval flow: it marks the record DONE, clears its pending
     * message, then sends it to base.
     */
    @Override
    public void submit(Long id) {
        SmsFileHistoryEntity entity = getById(id);
        entity.setStatus(SmsFileStatusEnum.DONE.getCode());
        updateById(entity);
        msgDefineService.clearByCode("autoSMSFile", String.valueOf(id), null, "smsFile");
        sendToBase(Collections.singletonList(id));
    }

    /**
     * Polls the record up to 10 times, about one second apart, until submitFlag is 1, which
     * updateFileInfo writes. If the flag never appears, it throws so the user can try submitting
     * again later.
     */
    @Override
    public void preValidate(Long id) {
        int maxAttempts = 10;
        while (maxAttempts > 0) {
            SmsFileHistoryEntity entity = getById(id);
            Integer submitFlag = entity.getSubmitFlag();
            if (submitFlag != null && submitFlag == 1) {
                return;
            }

            maxAttempts--;
            try {
                // 等待1000ms再进行下一次尝试
                Thread.sleep(1000);
                log.info("smsFile waiting ==== id: {}, remaining attempts: {}", id, maxAttempts);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before the thread's interruption is turned into a
                // DataException, so callers can still see it.
                Thread.currentThread().interrupt();
                throw new DataException("Thread was interrupted during sleep!");
            }
        }
        throw new DataException("The SMS file is being saved, please submit later!");
    }


    /**
     * Stores the generated file code and the submit flag that preValidate waits for. An unknown id
     * is ignored without any error.
     */
    @Override
    public void updateFileInfo(SmsFileHistoryDto dto) {
        Long id = dto.getId();
        SmsFileHistoryEntity smsFileHistoryEntity = getById(id);
        if (Objects.isNull(smsFileHistoryEntity)) {
            return;
        }
        smsFileHistoryEntity.setFileCode(dto.getFileCode());
        smsFileHistoryEntity.setSubmitFlag(dto.getSubmitFlag());
        updateById(smsFileHistoryEntity);
        log.info("smsFileHistory updateFileInfo success  ==== id: {}", id);
    }

    /**
     * Builds one sync message for the given ids. It holds the records, every approval history row
     * whose moduleId is among the ids, and each record's file code as a picture code. The message
     * is sent with code "smsFileHistorySubmit" to the "base" target, under a fresh UUID as its
     * business id.
     */
    @Override
    public void sendToBase(List<Long> ids) {
        List<SmsFileHistoryEntity> smsFileEntities = listByIds(ids);

        SmsFileHistorySyncDto smsFileSyncDto = new SmsFileHistorySyncDto();
        smsFileSyncDto.setSmsFileEntities(smsFileEntities);
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .in(ApprovalHistoryEntity::getModuleId, ids)
        );
        smsFileSyncDto.setApprovalHistory(historyConverter.toDTO(approvalHistory));
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("smsFileHistorySubmit");
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setBsId(UUID.fastUUID().toString());
        dataTransDto.setData(smsFileSyncDto);
        // 图片上传
        List<String> picList = smsFileEntities.stream().map(SmsFileHistoryEntity::getFileCode).collect(Collectors.toList());
        dataTransDto.getPicCodes().addAll(picList);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * Passes the plan list straight to the mapper, with no empty check, unlike getReportDate.
     */
    @Override
    public List<SmsFileHistoryVo> listByTemplateId(List<SmsFormPlanVo> planList) {
        return baseMapper.listByTemplateId(planList);
    }

    @Override
    public List<SmsFileHistoryVo> getReportDate(List<SmsFormPlanVo> planList) {
        // An empty or null plan list returns an empty list without querying.
        if (CollectionUtils.isEmpty(planList)) {
            return Collections.emptyList();
        }
        return baseMapper.getReportDate(planList);
    }

    /**
     * Builds a new record from the ship id, file code and template, with isShow 0, and inserts it.
     * No status is set here, unlike in upsert.
     */
    @Override
    public SmsFileHistoryEntity save(SmsFileHistoryDto dto) {
        SmsFileHistoryEntity entity = new SmsFileHistoryEntity();
        entity.setShipId(dto.getShipId());
        entity.setFileCode(dto.getFileCode());
        Long templateId = dto.getTemplateId();
        SmsTemplateEntity smsTemplate = smsTemplateService.getById(templateId);
        entity.setTemplateId(templateId);
        entity.setTemplateCode(smsTemplate.getCode());
        entity.setRevision(smsTemplate.getRevision());
        String reportRole = getReportRole(templateId, smsTemplate.getRevision());
        entity.setReportRole(reportRole);
        entity.setIsShow(0);
        // The argument is an entity, so this calls the inherited save(entity) and not this DTO
        // overload; it does not recurse.
        this.save(entity);
        return entity;
    }

    /**
     * Refreshes the ship id, file code, template code, revision and report role of an existing
     * record. Status and isShow are left untouched.
     */
    @Override
    public void update(SmsFileHistoryDto dto) {
        SmsFileHistoryEntity entity = this.getById(dto.getId());
        if (entity == null) {
            // 处理找不到对应实体的情况
            log.warn("SmsFileHistoryEntity with id {} not found", dto.getId());
            return;
        }
        entity.setShipId(dto.getShipId());
        Long templateId = dto.getTemplateId();
        SmsTemplateEntity smsForm = smsTemplateService.getById(templateId);
        entity.setTemplateCode(smsForm.getCode());
        entity.setFileCode(dto.getFileCode());
        entity.setRevision(smsForm.getRevision());
        String reportRole = getReportRole(templateId, smsForm.getRevision());
        entity.setReportRole(reportRole);

        this.updateById(entity);
    }

    /**
     * Marks every listed record visible and DONE in one batch, then sends them to base. Because
     * both steps run in one transaction, an exception from sendToBase rolls back the batch update.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void finish(List<Long> ids) {
        List<SmsFileHistoryEntity> smsFileEntities = this.listByIds(ids);
        for (SmsFileHistoryEntity entity : smsFileEntities) {
            entity.setIsShow(1);
            entity.setStatus(SmsFileStatusEnum.DONE.getCode());
        }
        this.updateBatchById(smsFileEntities);
        sendToBase(ids);
    }

    /**
     * Streams the record's Excel file to the output. When the record has approval history, a sheet
     * listing that history is added to the workbook first.
     */
    @Override
    public void export(SmsFileHistoryDto dto, ServletOutputStream out) throws IOException {
        Long id = dto.getId();
        SmsFileHistoryVo fileVo = baseMapper.detailById(id);
        // A missing record and a blank file URL both give the same not-found error.
        if (fileVo == null || StringUtil.isBlank(fileVo.getUrl())) {
            throw new DataException(MessageUtil.getMessage("data.not.found"));
        }

        // 下载原始文件
        byte[] originalExcel = ExcelExportUtils.downloadFileFromUrl(fileVo.getUrl());
        if (originalExcel == null) {
            throw new DataException(MessageUtil.getMessage("system.error"));
        }

        // Approval history is looked up by the record id as a string, under module "smsFile" plus
        // the record's sub-module and ship.
        ApprovalQuery approvalQuery = new ApprovalQuery();
        approvalQuery.setBusId(id.toString());
        approvalQuery.setModuleCode("smsFile");
        approvalQuery.setSubModuleCode(fileVo.getSubModuleCode());
        approvalQuery.setShipId(fileVo.getShipId());
        List<ApprovalHistoryVo> historyList = approvalHistoryService.getApproveHistoryList(approvalQuery);
        // With no approval history, the downloaded bytes are written unchanged.
        if (CollectionUtils.isEmpty(historyList)) {
            out.write(originalExcel);
            return;
        }
        // 构建sheet选项和数据
        ExcelExportUtils.InsertSheetOptions options = buildApprovalSheetOptions();
        List<Map<String, Object>> approvalData = convertApprovalHistoryToMap(historyList);
        String sheetName = "审批数据";
        byte[] bytes = ExcelExportUtils.insertSheet(originalExcel, sheetName, approvalData, options);
        out.write(bytes);

    }

    /**
     * The column keys used here must match the map keys built in convertApprovalHistoryToMap;
     * otherwise the date format and the image handling would not reach their columns. The
     * signature column is placed as an image at 60 by 20, and the operation time column is
     * formatted to the second.
     */
    private ExcelExportUtils.InsertSheetOptions buildApprovalSheetOptions() {
        // 构建日期格式映射
        Map<String, String> dateFormatByColumn = new HashMap<>();
        dateFormatByColumn.put("操作时间", "yyyy-MM-dd HH:mm:ss");
        // 构建图片尺寸映射
        Map<String, ExcelExportUtils.ImageDimension> imageSizeByColumn = new HashMap<>();
        imageSizeByColumn.put("签名", new ExcelExportUtils.ImageDimension(60, 20));

        return ExcelExportUtils.InsertSheetOptions.builder()
                .imageColumns(Collections.singleton("签名"))
                .dateFormats(dateFormatByColumn)
                .imageSizes(imageSizeByColumn)
                .build();

    }

    /**
     * Turns each approval history row into one sheet row. A LinkedHashMap keeps the columns in
     * order: user, time, status, signature, comment.
     */
    private List<Map<String, Object>> convertApprovalHistoryToMap(List<ApprovalHistoryVo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }

        return list.stream()
                .map(vo -> {
                    Map<String, Object> map = new LinkedHashMap<>();
                    String roleName = vo.getRoleName();
                    String username = vo.getUsername();
                    // Role and user are joined by a hyphen: role "captain" and username "user1"
                    // give "captain-user1". An empty role leaves only the username.
                    map.put("用户名", StringUtil.isNotEmpty(roleName) ? roleName + "-" + username : username);
                    map.put("操作时间", DateUtil.date(vo.getOperateTime()));
                    // Shows the pass result as its English status description.
                    map.put("状态", ApprovalStatusEnum.getDescEn(vo.getIsPass()));
                    map.put("签名", vo.getSignUrl());
                    map.put("审批意见", vo.getComment());
                    return map;
                })
                .collect(Collectors.toList());
    }

    /**
     * Approval flow callback for the start of approval. It sets the record to PENDING_APPROVAL
     * under the given approver and role, and clears the record's pending message. A missing record
     * is ignored.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        SmsFileHistoryEntity entity = getById(uuid);
        if (entity == null) {
            return;
        }
        entity.setStatus(SmsFileStatusEnum.PENDING_APPROVAL.getCode());
        entity.setCurrentApprover(approver);
        entity.setCurrentRole(roleCode);
        entity.setUpdateTime(LocalDateTime.now());
        this.updateById(entity);
        UserEntity user = userService.getById(approver);
        String userType = user.getUserType();
        // The record is sent to base only when the approver's userType is "1".
        if ("1".equals(userType)) {
            sendToBase(Collections.singletonList(entity.getId()));
        }
        msgDefineService.clearByCode("autoSMSFile", uuid, null, "smsFile");
    }

    /**
     * Approval flow callback for one approval step. The approver who was current is recorded as
     * approveBy, and the given approver and next role become current. The status stays
     * PENDING_APPROVAL.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        SmsFileHistoryEntity entity = getById(uuid);
        if (entity == null) {
            return;
        }
        entity.setStatus(SmsFileStatusEnum.PENDING_APPROVAL.getCode());
        entity.setApproveBy(entity.getCurrentApprover());
        entity.setApproveDate(LocalDateTime.now());
        entity.setCurrentApprover(approver);
        entity.setCurrentRole(nextRoleCode);
        entity.setUpdateTime(LocalDateTime.now());
        this.updateById(entity);
        UserEntity user = userService.getById(approver);
        String userType = user.getUserType();
        // As in submit, the record goes to base only when the next approver's userType is "1".
        if ("1".equals(userType)) {
            sendToBase(Collections.singletonList(entity.getId()));
        }
    }

    /**
     * Sets the record to REJECT and records the current approver as approveBy. Under detail and
     * queryPage, a rejected record becomes editable again for its report role.
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        SmsFileHistoryEntity entity = getById(busId);
        if (entity == null) {
            return;
        }
        // An update wrapper is used so that currentApprover can be set to null; updateById skips
        // null fields under MyBatis-Plus's default field strategy.
        this.update(new LambdaUpdateWrapper<SmsFileHistoryEntity>()
                .eq(SmsFileHistoryEntity::getId, busId)
                .set(SmsFileHistoryEntity::getStatus, SmsFileStatusEnum.REJECT.getCode())
                .set(SmsFileHistoryEntity::getApproveBy, entity.getCurrentApprover())
                .set(SmsFileHistoryEntity::getApproveDate, LocalDateTime.now())
                .set(SmsFileHistoryEntity::getUpdateTime, LocalDateTime.now())
                .set(SmsFileHistoryEntity::getCurrentApprover, null));
    }

    /**
     * Final approval callback: it marks the record DONE, records the last approver and clears the
     * current approver in the same way as reject. Unlike the per-step approval, it sends the
     * record to base whatever the approver's user type.
     */
    @Override
    public void finish(String busId) {
        SmsFileHistoryEntity entity = getById(busId);
        if (entity == null) {
            return;
        }
        this.update(new LambdaUpdateWrapper<SmsFileHistoryEntity>()
                .eq(SmsFileHistoryEntity::getId, busId)
                .set(SmsFileHistoryEntity::getStatus, SmsFileStatusEnum.DONE.getCode())
                .set(SmsFileHistoryEntity::getApproveBy, entity.getCurrentApprover())
                .set(SmsFileHistoryEntity::getApproveDate, LocalDateTime.now())
                .set(SmsFileHistoryEntity::getUpdateTime, LocalDateTime.now())
                .set(SmsFileHistoryEntity::getCurrentApprover, null));
        sendToBase(Collections.singletonList(entity.getId()));
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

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
