/*
 * Keeps SMS file records in the relational store, keeps their form data in MongoDB collections
 * named by template code, and moves the records through an approval workflow. The create and edit
 * paths copy DTO fields and stamp the template's code and version plus the caller's first role
 * code. The single-record submit, approve, reject and finish methods first poll until submitFlag
 * is 1 before changing status, approver and approval stamp. Several of them then call sendToBase,
 * which bundles records with their approval history into one message for the "base" target.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.UUID;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.SmsFileStatusEnum;
import com.norredex.seacon.backend.hsqe.dao.SmsFileMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileDto;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileSyncDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.SmsFileQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsFileVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormCategoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.SmsFileService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("smsFileService")
public class SmsFileServiceImpl extends ServiceImpl<SmsFileMapper, SmsFileEntity> implements SmsFileService, TemplateStrategyService {

  private static final Logger log = LoggerFactory.getLogger(SmsFileServiceImpl.class);

  @Autowired
  private FormCategoryService categoryService;

  @Autowired
  private FormTemplateService formTemplateService;

  @Autowired
  private UserService userService;

  @Autowired
  private RoleService roleService;

  @Autowired
  private ApprovalHistoryService approvalHistoryService;

  @Autowired
  private ApprovalHistoryConverter historyConverter;

  @Autowired
  private SendUtil sendUtil;

  /**
   * Configured ship code; queryPage parses it with Long.valueOf, so a non-numeric value makes
   * every page query throw NumberFormatException.
   */
  @Value("${ship.code}")
  private String shipCode;

  /**
   * Creates a hidden record (isShow 0) for a new upload. The template found by templateId supplies
   * templateCode and version, so an unknown id leaves smsForm null and fails with a
   * NullPointerException before anything is saved.
   */
  @Override
  public SmsFileEntity save(SmsFileDto formFileDto) {
      SmsFileEntity smsFile = new SmsFileEntity();
      smsFile.setShipId(formFileDto.getShipId());
      smsFile.setFileCode(formFileDto.getFileCode());
      smsFile.setFileUrl(formFileDto.getUrl());
      Long templateId = formFileDto.getTemplateId();
      FormTemplateEntity smsForm = formTemplateService.getById(templateId);
      smsFile.setTemplateCode(smsForm.getCode());
      smsFile.setVersion(smsForm.getVersion());
      List<String> userRoleCodes = new ArrayList<>(SecurityUtil.getUserRoleCodes());
      // The report role is the first element in the iteration order of the user's role set; a user
      // with no roles makes get(0) throw IndexOutOfBoundsException.
      smsFile.setReportRole(userRoleCodes.get(0));
      smsFile.setIsShow(0);
    // Resolves to the inherited ServiceImpl.save(entity) overload, not to this method, because the
    // argument is a SmsFileEntity.
    this.save(smsFile);
    return smsFile;
  }

  /**
   * Rewrites ship, template, file code, role and URL of an existing record. A missing id only logs
   * a warning and returns, and status, isShow and submitFlag keep their stored values.
   */
  @Override
  public void update(SmsFileDto formFileDto) {

    SmsFileEntity smsFileEntity = this.getById(formFileDto.getId());
      if (smsFileEntity == null) {
          log.warn("SmsFileEntity with id {} not found", formFileDto.getId());
          return;
      }

    smsFileEntity.setShipId(formFileDto.getShipId());
    Long templateId = formFileDto.getTemplateId();
    FormTemplateEntity smsForm = formTemplateService.getById(templateId);
    smsFileEntity.setTemplateCode(smsForm.getCode());
    smsFileEntity.setFileCode(formFileDto.getFileCode());
    smsFileEntity.setVersion(smsForm.getVersion());
    List<String> userRoleCodes = new ArrayList<>(SecurityUtil.getUserRoleCodes());
    smsFileEntity.setReportRole(userRoleCodes.get(0));
    smsFileEntity.setFileUrl(formFileDto.getUrl());
    this.updateById(smsFileEntity);
  }

  @Override
  public IPage<SmsFileVo> queryPage(SmsFileQuery queryParams) {

    int pageNum = queryParams.getPageNum();
    int pageSize = queryParams.getPageSize();
    Page<SmsFileVo> page = new Page<>(pageNum, pageSize);
    // The ship filter always comes from configuration, overwriting any shipId the caller sent.
    queryParams.setShipId(Long.valueOf(shipCode));
    // 所选分类及其子分类的ID
    Long categoryId = queryParams.getCategory();
    List<FormCategoryEntity> allCategoryList = categoryService.list();

    // Keeps the chosen category and its direct children only, one level deep. With categories 1, 2
    // (parent 1) and 3 (parent 2), choosing 1 gives [1, 2], and 3 is left out.
    List<Long> categoryIdList = allCategoryList.stream()
            .filter(category -> category.getParentId().equals(categoryId) || category.getId().equals(categoryId))
            .map(FormCategoryEntity::getId)
            .collect(Collectors.toList());

    Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
    List<String> top3RoleCodes = Arrays.asList("captain", "chief_engineer", "chief_officer");
    // Holding any one of the three listed role codes sets isTopRole to 1; otherwise the query
    // keeps whatever value the caller sent.
    boolean isTop3 = userRoleCodes.stream().anyMatch(top3RoleCodes::contains);
    if (isTop3) {
      queryParams.setIsTopRole(1);
    }
    queryParams.setRoleCodes(new ArrayList<>(userRoleCodes));
    queryParams.setUserId(Long.valueOf(SecurityUtil.getUserId()));
    return baseMapper.queryPage(page, queryParams, categoryIdList);
  }

    /**
     * Stores one form submission as a document in the collection named by template_code. It first
     * stamps the current user id and nickname, a second-precision create_time and is_deleted "0".
     * The reportId is returned as response data and is the key that later updates match on.
     */
    @Override
    public ResponseEntity addTemplateData(JSONObject data) {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("reportId")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        data.put("user_id", SecurityUtil.getUserId());
        data.put("user_name", SecurityUtil.getNickname());
        data.put("create_time", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm:ss"));
        data.put("is_deleted", "0");
        MongoDBUtil.saveOne(data.getString("template_code"), data);
        return ResponseEntity.ok().setData(data.getString("reportId"));
    }

    /**
     * Replaces a submission by soft-deleting the older documents that share its reportId and then
     * inserting the data again as a new document through addTemplateData. That call also refreshes
     * user_id and create_time; lastSaveTime is kept to the minute.
     */
    @Override
    public ResponseEntity updateTemplateData(JSONObject data) {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("reportId")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        FormTemplateQuery query = FormTemplateQuery.builder().templateCode(data.getString("template_code"))
          .uuid(data.getString("reportId")).build();
        ResponseEntity delRet = deleteData(query);
        if (!delRet.isSuccess()) {
            log.error("fail to delete old data, data: {}", data);
            return ResponseEntity.error("Fail to delete old data!");
        }
        data.put("user_name", SecurityUtil.getNickname());
        data.put("lastSaveTime", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm"));
        data.put("is_deleted", "0");
        return addTemplateData(data);
    }

    /**
     * Sends the listed records together with every approval-history row whose moduleId is one of
     * the ids, converted to DTOs. For ids [5, 6], one message carries both files, the history of
     * modules 5 and 6, and both fileCodes as picture codes. Each call gets a fresh random bsId.
     */
    @Override
    public void sendToBase(List<Long> ids) {
        // 发送SMS数据
        List<SmsFileEntity> smsFileEntities = this.listByIds(ids);
        SmsFileSyncDto smsFileSyncDto = new SmsFileSyncDto();
        smsFileSyncDto.setSmsFileEntities(smsFileEntities);
        // 获取审批记录
        List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
                .in(ApprovalHistoryEntity::getModuleId, ids));
        smsFileSyncDto.setApprovalHistory(historyConverter.toDTO(approvalHistory));
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("smsFileSubmit");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(UUID.fastUUID().toString());
        dataTransDto.setData(smsFileSyncDto);
        List<String> picList = smsFileEntities.stream().map(SmsFileEntity::getFileCode).collect(Collectors.toList());
        dataTransDto.getPicCodes().addAll(picList);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * Marks every record visible and DONE in one batch update, then sends them. Because the send
     * runs inside the same transaction, an unchecked exception from it rolls back the status
     * change under Spring's default rules. Unlike the single-id finish, this path does not wait
     * for submitFlag.
     */
    @Transactional
    @Override
    public void finish(List<Long> ids) {
        // 1.更改代办状态
        List<SmsFileEntity> smsFileEntities = this.listByIds(ids);

        for (SmsFileEntity smsFileEntity : smsFileEntities) {
            smsFileEntity.setIsShow(1);
            smsFileEntity.setStatus(SmsFileStatusEnum.DONE.getCode());
        }
        // 更新业务数据
        this.updateBatchById(smsFileEntities);
        // 发送到岸端
        this.sendToBase(ids);
    }

    /**
     * BeanUtil copies the properties whose names match, and url is set by hand because the entity
     * field is fileUrl. Status is reset to UN_SUBMITTED and isShow to 1 on every call, including
     * for an existing id. saveOrUpdate inserts when the id is null or not found, and updates
     * otherwise.
     */
    @Override
    public SmsFileEntity upsert(SmsFileDto formFileDto) {
        SmsFileEntity smsFileEntity = BeanUtil.copyProperties(formFileDto, SmsFileEntity.class);
        smsFileEntity.setFileUrl(formFileDto.getUrl());
        smsFileEntity.setStatus(SmsFileStatusEnum.UN_SUBMITTED.getCode());
        // 上传即在列表显示
        smsFileEntity.setIsShow(1);
        Long templateId = formFileDto.getTemplateId();
        FormTemplateEntity smsForm = formTemplateService.getById(templateId);
        smsFileEntity.setTemplateCode(smsForm.getCode());
        smsFileEntity.setVersion(smsForm.getVersion());
        List<String> userRoleCodes = new ArrayList<>(SecurityUtil.getUserRoleCodes());
        smsFileEntity.setReportRole(userRoleCodes.get(0));
        saveOrUpdate(smsFileEntity);
        return smsFileEntity;
    }

    /**
     * Throws DataException when the mapper finds no row. canApprove becomes true only when the
     * current user is the record's currentApprover; otherwise it keeps the value the mapper
     * returned.
     */
    @Override
    public SmsFileVo detail(Long id) {
        SmsFileVo vo = baseMapper.detailById(id);
        if (Objects.isNull(vo)) {
            throw new DataException("No form data found!");
        }

        Long userId = Long.valueOf(SecurityUtil.getUserId());
        // 当前登录用户为审批人时，可进行审批操作
        if (userId.equals(vo.getCurrentApprover())) {
            vo.setCanApprove(true);
        }
        return vo;
    }

    /**
     * Completes a record without an approval chain: it waits for submitFlag, marks the record DONE
     * and sends it to the base.
     */
    @Override
    public void submit(Long id) {
        validateSubmitFlag(id);
        SmsFileEntity smsFileEntity = this.getById(id);
        smsFileEntity.setStatus(SmsFileStatusEnum.DONE.getCode());
        updateById(smsFileEntity);
        this.sendToBase(Collections.singletonList(id));
    }

    /**
     * Returns the newest record (highest id) that the current user created for this template code
     * with status DONE. Records that were only saved or are still pending are skipped, and a
     * missing template or record raises DataException.
     */
    @Override
    public SmsFileVo lastFormDetail(String smsCode) {

        FormTemplateEntity formTemplate = formTemplateService.lambdaQuery().eq(FormTemplateEntity::getCode, smsCode).one();
        if (Objects.isNull(formTemplate)) {
            throw new DataException("No form template found!");
        }
        // 区分上一次保存和提交
        SmsFileEntity lastSmsFile = this.lambdaQuery().eq(SmsFileEntity::getTemplateCode, formTemplate.getCode())
                .eq(SmsFileEntity::getCreateBy, SecurityUtil.getUserId())
                .eq(SmsFileEntity::getStatus, SmsFileStatusEnum.DONE.getCode())
                .orderByDesc(SmsFileEntity::getId).last("limit 1").one();

        if (Objects.isNull(lastSmsFile)) {
            throw new DataException("No Last Form data found!");
        }
        return detail(lastSmsFile.getId());
    }

    /**
     * Writes file code and submitFlag; a submitFlag of 1 stored here is what the polling in
     * validateSubmitFlag waits for. Returns false when the id does not exist.
     */
    @Override
    public boolean updateFileInfo(SmsFileDto smsFileDto) {
        // 根据 ID 获取实体对象
        Long id = smsFileDto.getId();
        SmsFileEntity smsFileEntity = this.getById(id);
          if (smsFileEntity == null) {
              log.warn("SmsFileEntity with id {} not found", id);
              return false;
          }
          smsFileEntity.setFileCode(smsFileDto.getFileCode());
          smsFileEntity.setSubmitFlag(smsFileDto.getSubmitFlag());
          return this.updateById(smsFileEntity);
    }

    /**
     * Every document in the template's collection whose reportId equals the uuid gets is_deleted
     * "1". A null or empty template code or uuid returns an error without touching MongoDB.
     */
    private ResponseEntity deleteData(FormTemplateQuery query) {
        if (query == null || StringUtils.isEmpty(query.getTemplateCode()) || StringUtils.isEmpty(query.getUuid())) {
            return ResponseEntity.error("Bad parameter!");
        }
        Map<String, Object> map = new HashMap<>(8);
        map.put("is_deleted", "1");
        MongoDBUtil.updateMulti("reportId", query.getUuid(), map, query.getTemplateCode(), 0);
        return ResponseEntity.ok();
    }

    /**
     * uuid is the numeric record id, so a non-numeric value throws NumberFormatException before
     * any waiting. The record moves to PENDING_APPROVAL with the chosen approver. It is sent only
     * when that approver's userType is "1", and an unknown approver fails after the record is
     * already updated.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        validateSubmitFlag(Long.valueOf(uuid));
        SmsFileEntity smsFileEntity = this.getById(uuid);
        smsFileEntity.setStatus(SmsFileStatusEnum.PENDING_APPROVAL.getCode());
        smsFileEntity.setCurrentApprover(approver);
        updateById(smsFileEntity);
        UserEntity user = userService.getById(approver);
        String userType = user.getUserType();
        // 将审批人下发给岸端
        if ("1".equals(userType)) {
            this.sendToBase(Collections.singletonList(smsFileEntity.getId()));
        }
    }

    private void validateSubmitFlag( Long id) {

        // 等待 submitFlag 置为 1
        int maxAttempts = 10; // 最大尝试次数
        // Each failed read costs one attempt and a one-second sleep, so the wait lasts about ten
        // seconds at most. If the flag is 1 on the third read, two attempts are spent and the loop
        // breaks with 8 left.
        while (maxAttempts > 0) {
            SmsFileEntity smsFileEntity = this.getById(id);
            Integer submitFlag = smsFileEntity.getSubmitFlag();
            if (submitFlag != null && submitFlag == 1) {
                break; // 如果 submitFlag 不为空且等于 1，退出循环
            } else {
                maxAttempts--;
                try {
                    Thread.sleep(1000);
                    log.info("smsFile waiting ==== id: {}, remaining attempts: {}", id, maxAttempts);
                } catch (InterruptedException e) {
                    // Restores the interrupt status before turning the interruption into
                    // DataException, so callers further up can still see it.
                    Thread.currentThread().interrupt();
                    // 手动抛出自定义的 DataException 异常
                    throw new DataException("Thread was interrupted during sleep!");
                }
            }
        }
        // 尝试次数用尽时 submitFlag 仍然为空或不等于 1，则抛出异常
        if (maxAttempts == 0) {
            // maxAttempts reaches 0 only after ten failed reads, because a successful read breaks
            // while at least one attempt remains.
            throw new DataException("The SMS file is being saved, please submit later!");
        }
    }


    /**
     * Hands a record to the next approver. The previous currentApprover is recorded as approveBy
     * with the current time, the new approver replaces it, and status stays PENDING_APPROVAL. As
     * in submit, the record is sent only when the approver's userType is "1".
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode,
                        String nextRoleCode, String currentCode) throws BusinessException {
        validateSubmitFlag( Long.valueOf(uuid));
        SmsFileEntity smsFileEntity = this.getById(uuid);
        smsFileEntity.setStatus(SmsFileStatusEnum.PENDING_APPROVAL.getCode());
        smsFileEntity.setApproveBy(smsFileEntity.getCurrentApprover());
        smsFileEntity.setApproveDate(LocalDateTime.now());
        smsFileEntity.setCurrentApprover(approver);
        updateById(smsFileEntity);
        UserEntity user = userService.getById(approver);
        String userType = user.getUserType();
        // 将审批人下发给岸端
        if ("1".equals(userType)) {
            // 发送到岸端
            this.sendToBase(Collections.singletonList(smsFileEntity.getId()));
        }
    }

  /**
   * 驳回
   *
   * @param busId
   * @param moduleCode
   * @param subModuleCode
   * @param comment
   * @param roleCode
   */
  @Override
  public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
    // Waits for submitFlag, then marks the record REJECT and stamps the current approver and time.
    // currentApprover itself is kept, and nothing is sent to the base.
    validateSubmitFlag( Long.valueOf(busId));

    SmsFileEntity smsFileEntity = this.getById(busId);
    smsFileEntity.setStatus(SmsFileStatusEnum.REJECT.getCode());
    smsFileEntity.setApproveBy(smsFileEntity.getCurrentApprover());
    smsFileEntity.setApproveDate(LocalDateTime.now());
    updateById(smsFileEntity);
  }

/**
 * Final approval for one record: after waiting for submitFlag, it sets DONE, stamps approver and
 * time, and always sends to the base. Unlike the list-based finish, it leaves isShow untouched.
 */
@Override
public void finish(String busId) {
    validateSubmitFlag( Long.valueOf(busId));

    SmsFileEntity smsFileEntity = this.getById(busId);
    smsFileEntity.setStatus(SmsFileStatusEnum.DONE.getCode());
    smsFileEntity.setApproveBy(smsFileEntity.getCurrentApprover());
    smsFileEntity.setApproveDate(LocalDateTime.now());
    updateById(smsFileEntity);
    // 发送到岸端
    this.sendToBase(Collections.singletonList(smsFileEntity.getId()));
}


    @Override
    public void submitNoApprovalProcess(String busId) {

    }

@Override
public void generateReportFile(String uuid) {

}

    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }
}
