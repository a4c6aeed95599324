/*
 * Maintains per-ship certificate records: paged lookups with attachments, status counts, edits
 * that snapshot history, imports from configuration templates, and an Excel export that combines
 * certificates with class surveys. CertificateUtil recomputes status from term type and issue and
 * expiry dates in both updateStatus and sync. A move out of Expiring queues alarm clearing, while
 * updateStatus raises an alarm for every certificate currently Expiring. sync re-reads the updated
 * certificates with their configs, attachments, histories and history attachments, groups them per
 * ship in groupByShip, and hands each ship's bundle to send and sendHistory for the "base" target.
 * edit must snapshot the stored row through handleHistoryRecord before overwriting it, and
 * updateAll feeds pending certificates into sync.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson2.util.DateUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.hsqe.constants.CertificateConstant;
import com.norredex.seacon.backend.hsqe.constants.CertificateEnum;
import com.norredex.seacon.backend.hsqe.dao.CertificateAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.CertificateMapper;
import com.norredex.seacon.backend.hsqe.dao.SurveyMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.CertificateConverter;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateQuery;
import com.norredex.seacon.backend.hsqe.model.query.SurveyQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateAttachmentVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateShipGroupedDataVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;
import com.norredex.seacon.backend.hsqe.service.CertificateAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateHistoryAttachmentService;
import com.norredex.seacon.backend.hsqe.service.CertificateService;
import com.norredex.seacon.backend.hsqe.utils.CertificateUtil;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.UserVesselRolesMapper;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean that inherits single-table CRUD from MyBatis-Plus ServiceImpl over
 * CertificateMapper, so save, list, update and updateBatchById act on the certificate table
 * through baseMapper.
 */
@Service
public class CertificateServiceImpl extends ServiceImpl<CertificateMapper, CertificateEntity> implements CertificateService {

  private static final Logger log = LoggerFactory.getLogger(CertificateServiceImpl.class);
  /**
   * Same mapper type as baseMapper; both references are used below for certificate queries.
   */
  @Autowired
  private CertificateMapper certificateMapper;
  /**
   * Converts CertificateDto to CertificateEntity and CertificateEntity to
   * CertificateHistoryEntity.
   */
  @Autowired
  private CertificateConverter actionConverter;
  @Autowired
  private CertificateAttachmentMapper certificateAttachmentMapper;

  @Autowired
  private UserVesselRolesService userVesselRolesService;
  @Autowired
  private AlarmService alarmService;

  @Autowired
  private SurveyMapper surveyMapper;

  @Autowired
  private ShipBaseInfoMapper infoMapper;

  @Autowired
  private ShipManageService shipManageService;

  @Autowired
  private UserVesselRolesMapper userVesselRolesMapper;

  @Autowired
  private FileService fileService;

  @Autowired
  private CertificateService certificateService;

  @Autowired
  private CertificateAttachmentService certificateAttachmentService;

  @Autowired
  private CertificateHistoryMapper certificateHistoryMapper;

  @Autowired
  private CertificateHistoryAttachmentService certificateHistoryAttachmentService;

  @Autowired
  private CertificateConfigMapper certificateConfigMapper;

  @Autowired
  private CertificateHistoryAttachmentMapper certificateHistoryAttachmentMapper;

  /**
   * Outbound transport used by send and sendHistory to deliver certificate messages.
   */
  @Autowired
  private SendUtil sendUtil;

  /**
   * Configured ship code, parsed as a number and used as the ship id filter in queryAllByPage.
   */
  @Value("${ship.code}")
  private String shipCode;

  /**
   * Configured vessel type, parsed as an int and forced into the certificate configuration query.
   */
  @Value("${ship.type}")
  private String shipType;

  /**
   * Maps category id to Excel sheet name for exportExcel; a category not listed falls back to
   * "Unknown Category".
   */
  private static final Map<Long, String> CATEGORY_SHEET_NAME_MAP = new HashMap<>();
  /**
   * Maps validity unit code to the suffix appended to the validity number in the export. For
   * example, validity 5 with unit 0 becomes "5Y", and an unknown unit adds nothing, giving "5".
   */
  private static final Map<Integer, String> VALIDITY_UNIT_MAP = new HashMap<>();

  static {
    CATEGORY_SHEET_NAME_MAP.put(1L, "主要证书期统计Primary Cert Status");
    CATEGORY_SHEET_NAME_MAP.put(2L, "其它证书期统计Other Cert Status");
    CATEGORY_SHEET_NAME_MAP.put(3L, "设备有效期统计Equipment Status");
    VALIDITY_UNIT_MAP.put(0, "Y");
    VALIDITY_UNIT_MAP.put(1, "M");
  }

  /**
   * 查询所有数据(分页)
   *
   * @return 所有数据
   */
  @Override
  public IPage<CertificateVo> queryAllByPage(CertificateQuery query) {
    // Only non-deleted rows are listed. A null from the role service becomes an empty list, so the
    // mapper always receives a list of the user's ships.
    query.setIsDeleted(0);
    List<Long> shipIdList = Optional.ofNullable(userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId()))
      .orElse(Collections.emptyList());
    query.setShipIdList(shipIdList);
    Page<CertificateVo> page = new Page<>(query.getPageNum(), query.getPageSize());
    // The ship id comes from the configured ship.code and overrides any ship id sent in the query.
    query.setShipId(NumberUtils.toLong(shipCode));
    IPage<CertificateVo> pageResult = certificateMapper.selectListByPage(page, query);
    List<CertificateVo> records = pageResult.getRecords();
    if (CollectionUtils.isEmpty(records)) {
      return pageResult;
    }

    // returnAttachmentFlag 为 "0" 时不查询附件内容，其余情况（包括 null）均查询附件
    boolean returnAttachment = !"0".equals(query.getReturnAttachmentFlag());
    if (!returnAttachment) {
      return pageResult;
    }

    // Attachments for all ids on the page are fetched in one query and grouped by certificate id,
    // instead of one query per row.
    List<Long> mainIds = records.stream()
      .map(CertificateVo::getId)
      .collect(Collectors.toList());

    if (CollectionUtils.isEmpty(mainIds)) {
      return pageResult;
    }

    CertificateAttachmentDto attachmentDto = new CertificateAttachmentDto();
    attachmentDto.setCertificateIdList(mainIds);

    List<CertificateAttachmentVo> attachments =
      certificateAttachmentMapper.selectListByMainId(attachmentDto);

    if (CollectionUtils.isEmpty(attachments)) {
      return pageResult;
    }

    Map<Long, List<CertificateAttachmentVo>> attachmentMap =
      attachments.stream()
        .collect(Collectors.groupingBy(CertificateAttachmentVo::getCertificateId));

    // Each record receives its own attachment group, or an empty list when it has none. This only
    // runs when at least one attachment was found; otherwise records keep whatever the page query
    // set.
    for (CertificateVo vo : records) {
      vo.setCertificateAttachmentEntities(
        attachmentMap.getOrDefault(vo.getId(), Collections.emptyList())
      );
    }
    return pageResult;
  }

  /**
   * 查询所有数据
   *
   * @return 所有数据
   */
  @Override
  public IPage<CertificateVo> queryAll(CertificateQuery query) {
    // Unlike queryAllByPage, this method sets neither the user's ship list nor the configured ship
    // id; it only forces the deleted flag to 0.
    Page<CertificateVo> page = new Page<>(query.getPageNum(), query.getPageSize());
    query.setIsDeleted(0);
    return certificateMapper.selectListByPage(page, query);
  }

  /**
   * 添加一个证书
   *
   * @return 是否添加成功
   */
  @Override
  public boolean insert(CertificateDto actionDto) {
    // The DTO is converted and saved as it is; no status or other defaults are computed here.
    CertificateEntity actionEntity = actionConverter.toEntity(actionDto);
    return save(actionEntity);
  }

  /**
   * 证书状态统计
   */
  @Override
  public List<Map<String, String>> countCertificateStatus(String shipIds) {
    // The mapper returns one untyped row per status, which is normalised into string maps for the
    // caller.
    List<Map<String, Object>> statusCountList = certificateMapper.countCertificateStatus(shipIds);
    List<Map<String, String>> statusMapList = new ArrayList<>();

    statusCountList.forEach(e -> {
      Map<String, String> statusMap = new HashMap<>(8);

      // 提取 status 字段并进行类型兼容处理
      Object statusObj = e.get("status");
      Integer status = null;
      // The status value may arrive as Integer, another Number type or text. Long 3 becomes 3 via
      // intValue, the string "2" goes through parseInt, and a non-numeric string throws
      // NumberFormatException.
      if (statusObj instanceof Integer) {
        status = (Integer) statusObj;
      } else if (statusObj instanceof Number) {
        status = ((Number) statusObj).intValue();
      } else if (statusObj != null) {
        status = Integer.parseInt(statusObj.toString());
      }

      // 根据 status 设置相关信息
      if (status != null) {
        // Chinese and English labels are looked up in CertificateEnum by the numeric status.
        statusMap.put("statusName", CertificateEnum.getDescByState(status));
        statusMap.put("statusNameEn", CertificateEnum.getDescEnByState(status));
        statusMap.put("status", String.valueOf(status));
      } else {
        // A null status yields empty strings for all three keys, so every map has the same shape.
        statusMap.put("statusName", "");
        statusMap.put("statusNameEn", "");
        statusMap.put("status", "");
      }

      // 提取 amount 字段并进行类型兼容处理
      Object amountObj = e.get("amount");
      // A missing amount is reported as "0" rather than left out.
      if (amountObj != null) {
        statusMap.put("amount", amountObj.toString());
      } else {
        statusMap.put("amount", "0");
      }

      statusMapList.add(statusMap);
    });

    return statusMapList;
  }

  /**
   * 更新证书状态
   */
  @Override
  public void updateStatus() {
    // Not_Applicable certificates are excluded, so they are never recalculated or updated here.
    CertificateQuery query = new CertificateQuery();
    query.setIsDeleted(0);    //过滤未删除数据
    query.setExcludeStatus(CertificateConstant.Not_Applicable);  //过滤未启用数据


    // 查询所有未删除的证书
    List<CertificateVo> certificateVoList = baseMapper.selectAll(query);

    // Holds certificates whose status leaves Expiring; their alarms are cleared after the current
    // expiring alarms are sent.
    List<CertificateEntity> clearAlarmCertificateList = new ArrayList<>();
    List<CertificateEntity> toUpdateList = new ArrayList<>(); // 只收集需要更新状态的记录

    // Only rows whose computed status differs are written. For example, a stored Expiring that
    // computes to Expired adds one entity to the update list and one to the alarm-clearing list.
    for (CertificateVo certificateVo : certificateVoList) {
      Integer newStatus = CertificateUtil.calculateCertificateStatus(certificateVo.getTermType(),
          certificateVo.getIssueDate(), certificateVo.getExpireDate());

      // 只有状态发生变化才更新
      if (!newStatus.equals(certificateVo.getStatus())) {
        Integer oldStatus = certificateVo.getStatus();
        certificateVo.setStatus(newStatus);

        CertificateEntity certificateEntity = new CertificateEntity();
        // The whole view is copied into the entity, so updateBatchById writes every copied
        // non-null field under the default field strategy, not just status.
        BeanUtils.copyProperties(certificateVo, certificateEntity);
        toUpdateList.add(certificateEntity);

        // 判断是否需要清除告警
        if (canClearAlarm(oldStatus, newStatus)) {
          clearAlarmCertificateList.add(certificateEntity);
        }
      }
    }

    // 批量更新状态发生变化的记录
    if (!toUpdateList.isEmpty()) {
      // The batch update must finish before the Expiring query below, so certificates that have
      // just become Expiring are included in the alarm list.
      updateBatchById(toUpdateList);
    }

    // 查询状态为“即将过期”的证书
    LambdaQueryWrapper<CertificateEntity> alarmQueryWrapper = new LambdaQueryWrapper<>();
    // Every non-deleted Expiring certificate across all ships is alarmed on each run, whether or
    // not its status changed this time.
    alarmQueryWrapper.eq(CertificateEntity::getStatus, CertificateConstant.Expiring)
        .eq(BaseAssignIDEntity::getIsDeleted, 0);
    List<CertificateEntity> expiredCertificateList = list(alarmQueryWrapper);

    // 发送告警
    sendCertificateAlarm(expiredCertificateList);

    // 清除相关告警
    clearCertificateAlarm(clearAlarmCertificateList);
  }

  /**
   * 导出证书信息excel
   *
   * @param dto 证书信息dto
   * @return 导出excel的链接路径
   */
  @Override
  public String exportExcel(CertificateDto dto) throws IOException {
    // Certificates are filtered by ship, type and status from the DTO and always exclude
    // Not_Applicable. Surveys are filtered by ship and status and exclude Survey_Not_Applicable.
    CertificateQuery query = new CertificateQuery();
    query.setShipId(dto.getShipId());
    query.setType(dto.getType());
    query.setStatus(dto.getStatus());
    List<Integer> statusList = new ArrayList<>();
    statusList.add(CertificateConstant.Not_Applicable);
    query.setNotExistStatusList(statusList);
    SurveyQuery surveyQuery = new SurveyQuery();
    surveyQuery.setShipId(dto.getShipId());
    surveyQuery.setStatus(dto.getStatus());
    List<Integer> status = new ArrayList<>();
    status.add(CertificateConstant.Survey_Not_Applicable);
    surveyQuery.setNotExistStatusList(status);
    // 证书与检验共用同一个不分页的分页对象
    Page page = new Page<>(1, -1);
    // A page size of -1 tells MyBatis-Plus to apply no limit, so all matching rows come back. The
    // certificate records are taken before the survey query reuses the same page object.
    List<CertificateVo> certificateList = certificateMapper.selectListByPage(page, query).getRecords();
    List<SurveyVo> surveyList = surveyMapper.queryAllByPage(page, surveyQuery).getRecords();
    // A null survey list becomes an empty one. An empty certificate list, however, makes the
    // method return null without uploading a file, even when surveys exist.
    surveyList = Optional.ofNullable(surveyList).orElseGet(ArrayList::new);
    if (CollectionUtils.isEmpty(certificateList)) {
      return null;
    }
    certificateList.forEach(vo -> {
      // Validity text joins the number and unit suffix; validity 12 with unit 1 becomes "12M".
      String unitStr = VALIDITY_UNIT_MAP.getOrDefault(vo.getValidityUnit(), "");
      vo.setValidDaysStr(vo.getValidity() + unitStr);
      String cn = Optional.ofNullable(vo.getCertificateChineseName()).orElse("");
      String en = Optional.ofNullable(vo.getCertificateEnglishName()).orElse("");
      // Chinese and English names are joined with a space, trimmed, and stored in the English name
      // field. With only a Chinese name "X" the result is "X"; with both absent it is "".
      String combined = (cn + " " + en).trim();
      vo.setCertificateEnglishName(combined);
    });
    surveyList.forEach(vo -> {
      String cn = Optional.ofNullable(vo.getSurveyChineseName()).orElse("");
      String en = Optional.ofNullable(vo.getSurveyEnglishName()).orElse("");
      String combined = (cn + " " + en).trim();
      vo.setSurveyEnglishName(combined);
    });
    // Certificates without a category are left out of every category sheet.
    Map<Long, List<CertificateVo>> groupedCertificates =
      certificateList.stream().filter(c -> c.getCategory() != null)
        .collect(Collectors.groupingBy(CertificateVo::getCategory));

    Map<String, Object> basicInfoSheet = buildShipBasicInfo(dto.getShipId());

    // Sheet data and sheet names are parallel lists, so each addition to one must be matched by an
    // addition to the other at the same position.
    List<Map<String, Object>> sheetDataList = new ArrayList<>();
    List<String> sheetNameList = new ArrayList<>();

    // 第一个 sheet：基础信息
    sheetDataList.add(basicInfoSheet);
    // The basic information sheet is always first and the survey sheet always last, with the
    // category sheets between them.
    sheetNameList.add("基础信息Basic Information");

    // 后续证书sheet
    groupedCertificates.forEach((category, list) -> {
      sheetDataList.add(Collections.singletonMap("list", list));
      sheetNameList.add(CATEGORY_SHEET_NAME_MAP.getOrDefault(category, "Unknown Category"));
    });

    // 最后一个 sheet：船级社检验
    Map<String, Object> surveyMap = new HashMap<>();
    surveyMap.put("list", surveyList);
    sheetDataList.add(surveyMap);
    sheetNameList.add("船级社检验Class Survey");

    String fileName = "SSC040401 船舶证书和检验统计表 Ship Certificate & survey statistics.xlsx";
    // The workbook is built in memory and uploaded; the method returns the stored file's URL.
    byte[] bytes = ExcelUtils.excelFile(fileName, fileName, sheetDataList, sheetNameList);
    return fileService.uploadFile(fileName, bytes).getUrl();
  }


  /**
   * Collects the header fields for the Basic Information sheet: ship name, IMO and flag; the first
   * captain's nickname, or an empty string when there is none; the two managers' names; today's
   * date as yyyy-MM-dd; and the current user's name.
   */
  private Map<String, Object> buildShipBasicInfo(Long shipId) {
    ShipBaseInfoVo ship = infoMapper.getByShipId(shipId);
    ShipManageInfoDetailVo manageInfo = shipManageService.getManageInfoDetailByShipId(String.valueOf(shipId));
    List<UserVesselRolesVo> captainList = userVesselRolesMapper.getVesselsRolesInfo(null,
      String.valueOf(shipId), "captain", 0);

    Map<String, Object> map = new HashMap<>();
    map.put("shipName", ship.getShipName());
    map.put("imo", ship.getImo());
    map.put("flag", ship.getFlag());
    map.put("captain", captainList.isEmpty() ? "" : captainList.get(0).getNickname());
    map.put("tech", manageInfo.getTechnicalSuperintendentName());
    map.put("techManager", manageInfo.getOperationalManagementCompanyManagerName());
    map.put("reportDate", DateUtils.format(new Date(), "yyyy-MM-dd"));
    map.put("reporter", SecurityUtil.getUserName());
    return map;
  }

  /**
   * 编辑证书信息
   *
   * @param certificateDto 证书信息DTO（包含证书实体 + 新的附件列表）
   * @return 是否编辑成功
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public boolean edit(CertificateDto certificateDto) {
    // 1. DTO -> 实体
    CertificateEntity certificateEntity = actionConverter.toEntity(certificateDto);

    // 2.如果数据不是 N/A 或 P.S.C（待完善状态），则保存历史记录
    if (
      !Objects.equals(certificateEntity.getStatus(), CertificateEnum.CERTIFICATE_STATUS_NA.getState())
        && !Objects.equals(certificateEntity.getStatus(), CertificateEnum.CERTIFICATE_STATUS_PENDING_COMPLETE.getState())) {
      // History must be written before the update in step 3. handleHistoryRecord reads the row back
      // from the database as the original, and it copies only attachments with is_deleted = 0, so
      // running it after step 3 or step 4 would archive the new values or no attachments.
      certificateService.handleHistoryRecord(certificateEntity);
    }

    // 3. 更新主表证书实体
    LambdaUpdateWrapper<CertificateEntity> wrapper = new LambdaUpdateWrapper<>();
    // The four columns named in the set clauses are written even when null, so a null expiry, last
    // endorse, issue date or remark in the DTO clears that column. update(entity, wrapper) also
    // writes the entity's other non-null fields.
    wrapper.eq(BaseAssignIDEntity::getId, certificateEntity.getId())
      .set(CertificateEntity::getExpireDate, certificateEntity.getExpireDate())
      .set(CertificateEntity::getLastEndorse, certificateEntity.getLastEndorse())
      .set(CertificateEntity::getIssueDate, certificateEntity.getIssueDate())
      .set(CertificateEntity::getRemark, certificateEntity.getRemark());
    boolean updated = this.update(certificateEntity, wrapper);
    // A failed update returns before attachments are touched, so the old attachments stay live.
    if (!updated) {
      return false;
    }

    // 4. 处理附件：先逻辑删除旧附件（避免重复累积）
    //    注意：这里删除的是 certificate_id 相同的所有记录
    List<CertificateAttachmentEntity> newAttachmentList = certificateDto.getCertificateAttachmentEntities();
    // All attachment rows of the certificate are flagged deleted, then the new list is inserted.
    // Two old and three new attachments give five rows, two deleted and three live. A null or
    // empty new list leaves the certificate with no live attachments.
    certificateAttachmentMapper.update(new LambdaUpdateWrapper<CertificateAttachmentEntity>()
        .eq(CertificateAttachmentEntity::getCertificateId, certificateEntity.getId())
        .set(BaseAssignIDEntity::getIsDeleted, 1));

    // 5. 保存新的附件列表（如果有）
    if (newAttachmentList != null && !newAttachmentList.isEmpty()) {
      // Any certificate id the client put on an incoming attachment is replaced with the edited
      // certificate's id.
      for (CertificateAttachmentEntity attachment : newAttachmentList) {
        // 6.保证每条附件都关联主表 ID
        attachment.setCertificateId(certificateEntity.getId());
      }
      // The insert runs inside the method's transaction, so a failure here also rolls back the
      // certificate update, the soft deletion and the history written earlier.
      certificateAttachmentService.saveBatch(newAttachmentList);
    }

    // 7.返回编辑成功
    return true;
  }

  /**
   * Snapshots the stored certificate and its live attachments into the history tables. A missing
   * or already deleted certificate writes nothing, and the caller's edit continues without
   * history.
   */
  @Override
  public void handleHistoryRecord(CertificateEntity certificateEntity) {
    // 1.查询原始证书数据
    CertificateEntity origin = certificateMapper.selectOne(new LambdaQueryWrapper<CertificateEntity>()
        .eq(BaseAssignIDEntity::getId, certificateEntity.getId()).eq(BaseAssignIDEntity::getIsDeleted, 0));
    if (origin == null) {
      return;
    }

    // 2.把原始数据 换算成 历史记录
    CertificateHistoryEntity certHistory = actionConverter.convertToHistoryEntity(origin);

    // 3.把当前编辑的 证书id 注入历史记录
    certHistory.setCertificateId(certificateEntity.getId());

    // 4.保存历史记录
    certificateHistoryMapper.insert(certHistory);

    // 5.查询原始 证书附件 list
    List<CertificateAttachmentEntity> attachList = certificateAttachmentMapper.selectList(
        new LambdaQueryWrapper<CertificateAttachmentEntity>()
            .eq(CertificateAttachmentEntity::getCertificateId, origin.getId())
            .eq(BaseAssignIDEntity::getIsDeleted, 0));
    // The history row is inserted before attachments are read because insert fills in its
    // generated id, which each history attachment uses as its link. With no live attachments, only
    // the history row remains.
    if (attachList.isEmpty()) {
      return;
    }

    // 6.把原证书附件 list 换算成 历史证书附件 list
    List<CertificateHistoryAttachmentEntity> historyAttachList = new ArrayList<>(attachList.size());

    // 7.执行换算
    for (CertificateAttachmentEntity attachment : attachList) {
      // Only the file name and URL are carried over from each attachment.
      CertificateHistoryAttachmentEntity historyAttachment = new CertificateHistoryAttachmentEntity();
      historyAttachment.setCertificateHistoryId(certHistory.getId());
      historyAttachment.setFileName(attachment.getFileName());
      historyAttachment.setFileUrl(attachment.getFileUrl());
      historyAttachList.add(historyAttachment);
    }

    // 8.批量添加换算后的 历史证书附件 list
    certificateHistoryAttachmentService.saveBatch(historyAttachList);
  }

  /**
   * Recomputes status for the given certificate ids, writes every one back, clears alarms for
   * those leaving Expiring, then sends the refreshed rows and their related data per ship. An
   * empty id list returns false; ids that match no live certificate return true with nothing sent.
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public boolean sync(CertificateDto certificateDto) {
    // 1.获取入参 存入变量
    List<Long> certificateIds = certificateDto.getIdList();
    // 2.获取入参 存入变量
    List<Long> certificateConfigIds = certificateDto.getConfigList();
    // 3.如果不存在 则 返回 false
    if (CollectionUtils.isEmpty(certificateIds)) {
      return false;
    }

    // 4.创建 分页 对象 并 定集合 对象
    Page<CertificateVo> page = new Page<>(1,-1);   //表示查询所有数据，不分页
    List<CertificateVo> records;
    CertificateQuery certificateQuery = new CertificateQuery();
    certificateQuery.setCertificateIdList(certificateIds);
    certificateQuery.setIsDeleted(0);

    // 5.根据 分页 对象 调用查询所有数据 -> records
    records = baseMapper.selectListByPage(page, certificateQuery).getRecords();
    if (CollectionUtils.isEmpty(records)) {
      return true;
    }

    List<CertificateEntity> toUpdateList = new ArrayList<>(); // 存放需要更新的证书实体
    List<CertificateEntity> clearAlarmCertificateList = new ArrayList<>();

    // 6.遍历查询结果 生成 更新参数
    for (CertificateVo certificateVo : records) {
      // 7.1 第一步:复用 CertificateUtil 数据状态计算工具类 方法，算出当前 证书状态 value
      Integer status = CertificateUtil.calculateCertificateStatus(certificateVo.getTermType(),
          certificateVo.getIssueDate(), certificateVo.getExpireDate());

      // 7.2 如果是终身有效证书, 直接设置为 有效 (不需要来自 CertificateUtil 的 value )
      if (Objects.equals(certificateVo.getTermType(), 2)) {
        status = CertificateConstant.In_Effect;
      }

      // Unlike updateStatus, every record is written back even when its status is unchanged, so
      // every requested certificate is also re-sent.
      log.info("证书id: {} 修改前状态: {} 修改后状态: {}", certificateVo.getId(), certificateVo.getStatus(), status);
      // 7.3 创建 certificateEntity 对象 并 赋值给 id 和 status
      CertificateEntity certificateEntity = new CertificateEntity();
      // A sparse entity holding only id and status limits the batch update to the status column.
      certificateEntity.setId(certificateVo.getId());
      certificateEntity.setStatus(status);

      // 7.判断是否需要还原告警信息
      if (canClearAlarm(certificateVo.getStatus(), status)) {
        clearAlarmCertificateList.add(certificateEntity);
      }

      // 8.添加到需要更新的列表
      toUpdateList.add(certificateEntity);

    }

    if (CollectionUtils.isEmpty(toUpdateList)) {
      return true;
    }

    // 9.调用 updateBatchById 批量修改证书状态
    updateBatchById(toUpdateList);

    // Alarms are only cleared here for certificates leaving Expiring; new alarms for Expiring
    // certificates are raised by updateStatus, not by this method.
    clearCertificateAlarm(clearAlarmCertificateList);

    // 10.收集 更新证书id 列表
    List<Long> updatedCertificateIds = toUpdateList.stream().map(BaseAssignIDEntity::getId)
      .collect(Collectors.toList());

    // Rows are re-read after the update so the sent data carries the new status and every stored
    // column, rather than the sparse update entities.
    List<CertificateEntity> certificateEntityList = baseMapper.selectList(
        new LambdaQueryWrapper<CertificateEntity>()
            .in(BaseAssignIDEntity::getId, updatedCertificateIds)
            .eq(BaseAssignIDEntity::getIsDeleted, 0));

    // Configs are limited to the ids given in the DTO; a null or empty config list sends none.
    List<CertificateConfigEntity> certificateConfigEntityList = CollectionUtils.isEmpty(certificateConfigIds)
        ? Collections.emptyList()
        : certificateConfigMapper.selectList(
        new LambdaQueryWrapper<CertificateConfigEntity>()
            .in(CertificateConfigEntity::getId, certificateConfigIds)
            .eq(BaseAssignIDEntity::getIsDeleted, 0));

    // This query has no is_deleted filter, so attachments soft-deleted by edit are included in the
    // sent data.
    List<CertificateAttachmentEntity> attachmentEntityList = certificateAttachmentMapper.selectList(
        new LambdaQueryWrapper<CertificateAttachmentEntity>()
            .in(CertificateAttachmentEntity::getCertificateId, updatedCertificateIds));

    List<CertificateHistoryEntity> certificateHistoryEntityList = certificateHistoryMapper.selectList(
        new LambdaQueryWrapper<CertificateHistoryEntity>()
            .in(CertificateHistoryEntity::getCertificateId, updatedCertificateIds)
            .eq(BaseEntity::getIsDeleted, 0));

    List<Long> certificateHistoryIds = certificateHistoryEntityList.stream()
        .map(CertificateHistoryEntity::getId)
        .collect(Collectors.toList());

    // An empty history id list short-circuits to an empty result instead of running the query.
    List<CertificateHistoryAttachmentEntity> historyAttachmentEntityList = CollectionUtils.isEmpty(certificateHistoryIds)
        ? Collections.emptyList()
        : certificateHistoryAttachmentMapper.selectList(
        new LambdaQueryWrapper<CertificateHistoryAttachmentEntity>()
            .in(CertificateHistoryAttachmentEntity::getCertificateHistoryId, certificateHistoryIds)
            .eq(BaseEntity::getIsDeleted, 0));

    Map<Long, CertificateShipGroupedDataVo> longCertificateShipGroupedDataVoMap =
      this.groupByShip(certificateEntityList, certificateConfigEntityList, attachmentEntityList,
        certificateHistoryEntityList, historyAttachmentEntityList);
    // Each ship gets at most two messages: current certificates with configs and attachments, then
    // histories with their attachments. Each sender skips its message when its main list is empty.
    for (Map.Entry<Long, CertificateShipGroupedDataVo> entry : longCertificateShipGroupedDataVoMap.entrySet()) {
      Long shipId = entry.getKey();
      CertificateShipGroupedDataVo value = entry.getValue();
      this.send(shipId,value.getCertificateConfigs(),value.getCertificates(),value.getCertificateAttachments());
      this.sendHistory(shipId,value.getCertificateHistories(),value.getCertificateHistoryAttachments());
    }
    return true;
  }

  /**
   * Builds one alarm per certificate, with source id "VesselCertificateExpiredWarning_" plus the
   * certificate id and the certificate's ship, and passes them to AlarmService in a single call.
   * An empty input sends nothing.
   */
  private void sendCertificateAlarm(List<CertificateEntity> alarmCertificateList) {
    List<AlarmEntity> jobAlarms = new ArrayList<>();

    for (CertificateEntity cEntity : alarmCertificateList) {
      AlarmEntity alarmEntity = new AlarmEntity();
      alarmEntity.setSourceId("VesselCertificateExpiredWarning_" + cEntity.getId().toString());
      alarmEntity.setShipId(cEntity.getShipId());
      alarmEntity.setAlarmTypeCode("VesselCertificateExpiredWarning");
      jobAlarms.add(alarmEntity);
    }

    if (org.apache.commons.collections.CollectionUtils.isNotEmpty(jobAlarms)) {
      alarmService.handlerDto(new AlarmDto(jobAlarms));
      log.info("sendCertificateAlarm success content: {} ", JSON.toJSONString(jobAlarms));
    }
  }

  /**
   * 判断是否需要清除告警
   * @param oldStatus
   * @param newStatus
   */
  private boolean canClearAlarm(Integer oldStatus, Integer newStatus) {
    // True only for a move out of Expiring: Expiring to In_Effect gives true, Expiring to Expiring
    // gives false, and a null old status gives false.
    if (!CertificateConstant.Expiring.equals(newStatus) && (CertificateConstant.Expiring.equals(oldStatus))) {
      return true;
    }
    return false;
  }

  /**
   *  还原证书告警
   * @param clearAlarmCertificateList
   */
  private void clearCertificateAlarm(List<CertificateEntity> clearAlarmCertificateList) {
    // Builds the same source id strings that sendCertificateAlarm uses, so each cleared id equals
    // the one raised for that certificate; the set drops duplicate ids.
    if (CollectionUtil.isNotEmpty(clearAlarmCertificateList)) {
      Set<String> restoreList = new HashSet<>();
      for (CertificateEntity certificate : clearAlarmCertificateList) {
        restoreList.add("VesselCertificateExpiredWarning_" + certificate.getId().toString());
      }
      alarmService.handlerDto(new AlarmDto(restoreList));
      log.info("Deleted {} certificate alarms for restoreList: {}  ", clearAlarmCertificateList.size() , JSON.toJSONString(restoreList));
    }
  }

  /**
   * 按ship_id分组数据（仅含有certificate_id对应存在）
   *
   * @param certificateEntityList           证书实体列表
   * @param certificateConfigEntityList     证书配置实体列表
   * @param attachmentEntityList            证书附件实体列表
   * @param certificateHistoryEntityList    证书历史实体列表
   * @param historyAttachmentEntityList     证书历史附件实体列表
   * @return 按ship_id分组后的数据Map
   */
  private Map<Long, CertificateShipGroupedDataVo> groupByShip(
    List<CertificateEntity> certificateEntityList,
    List<CertificateConfigEntity> certificateConfigEntityList,
    List<CertificateAttachmentEntity> attachmentEntityList,
    List<CertificateHistoryEntity> certificateHistoryEntityList,
    List<CertificateHistoryAttachmentEntity> historyAttachmentEntityList
  ) {
    // 创建 certificate 的主映射 字典
    Map<Long, List<CertificateEntity>> certsByShip = certificateEntityList.stream()
        .filter(c -> c.getShipId() != null)
        .collect(Collectors.groupingBy(CertificateEntity::getShipId));

    // Maps certificate id to ship id. On a duplicate id the first ship wins through (a, b) -> a,
    // which avoids the IllegalStateException that toMap throws on key collisions.
    Map<Long, Long> certIdToShipId = certificateEntityList.stream()
        .filter(c -> c.getId() != null && c.getShipId() != null)
        .collect(Collectors.toMap(BaseAssignIDEntity::getId, CertificateEntity::getShipId, (a, b) -> a));
    // Maps config id to ship id. When certificates of two ships share a config, the config goes
    // only to the first ship met; config 7 on ships 1 and 2 is sent with ship 1 alone.
    Map<Long, Long> configIdToShipId = certificateEntityList.stream()
        .filter(c -> c.getCertificateConfigId() != null && c.getShipId() != null)
        .collect(Collectors.toMap(CertificateEntity::getCertificateConfigId, CertificateEntity::getShipId, (a, b) -> a));

    // Configs, attachments and histories reach a ship only through these lookups, so any whose
    // certificate is not in certificateEntityList is dropped.
    Map<Long, List<CertificateConfigEntity>> configsByShip = certificateConfigEntityList.stream()
        .filter(cfg -> cfg.getId() != null && configIdToShipId.containsKey(cfg.getId()))
        .collect(Collectors.groupingBy(cfg -> configIdToShipId.get(cfg.getId())));

    Map<Long, List<CertificateAttachmentEntity>> attachmentsByShip = attachmentEntityList.stream()
        .filter(att -> att.getCertificateId() != null && certIdToShipId.containsKey(att.getCertificateId()))
        .collect(Collectors.groupingBy(att -> certIdToShipId.get(att.getCertificateId())));

    Map<Long, List<CertificateHistoryEntity>> historiesByShip = certificateHistoryEntityList.stream()
        .filter(h -> h.getCertificateId() != null && certIdToShipId.containsKey(h.getCertificateId()))
        .collect(Collectors.groupingBy(h -> certIdToShipId.get(h.getCertificateId())));

    // History attachments reach their ship in two hops, from history id to certificate id and then
    // to ship id.
    Map<Long, Long> historyIdToShipId = certificateHistoryEntityList.stream()
        .filter(h -> h.getId() != null && h.getCertificateId() != null && certIdToShipId.containsKey(h.getCertificateId()))
        .collect(Collectors.toMap(CertificateHistoryEntity::getId, h -> certIdToShipId.get(h.getCertificateId()), (a, b) -> a));

    Map<Long, List<CertificateHistoryAttachmentEntity>> historyAttachmentsByShip = historyAttachmentEntityList.stream()
        .filter(ha -> ha.getCertificateHistoryId() != null && historyIdToShipId.containsKey(ha.getCertificateHistoryId()))
        .collect(Collectors.groupingBy(ha -> historyIdToShipId.get(ha.getCertificateHistoryId())));

    // 创建map所有 shipId的集合
    Set<Long> allShipIds = new HashSet<>();
    // Each ship found in any of the five groups gets one grouped entry, and any list missing for
    // that ship defaults to empty.
    allShipIds.addAll(certsByShip.keySet());
    allShipIds.addAll(configsByShip.keySet());
    allShipIds.addAll(attachmentsByShip.keySet());
    allShipIds.addAll(historiesByShip.keySet());
    allShipIds.addAll(historyAttachmentsByShip.keySet());

    // 创建一个新的Map集合，用于存放 分组数据
    Map<Long, CertificateShipGroupedDataVo> result = new HashMap<>();
    // 遍历 所有 shipId集合
    for (Long shipId : allShipIds) {
      // 按照shipId 对数据进行分组
      CertificateShipGroupedDataVo groupedData = new CertificateShipGroupedDataVo();
      groupedData.setShipId(shipId);
      groupedData.setCertificates(certsByShip.getOrDefault(shipId, Collections.emptyList()));
      groupedData.setCertificateConfigs(configsByShip.getOrDefault(shipId, Collections.emptyList()));
      groupedData.setCertificateAttachments(attachmentsByShip.getOrDefault(shipId, Collections.emptyList()));
      groupedData.setCertificateHistories(historiesByShip.getOrDefault(shipId, Collections.emptyList()));
      groupedData.setCertificateHistoryAttachments(historyAttachmentsByShip.getOrDefault(shipId, Collections.emptyList()));
      result.put(shipId, groupedData);
    }
    return result;
  }

  /**
   * 发送数据到基站
   * @param shipId
   * @param certificateConfigList
   * @param certificateList
   * @param certificateAttachmentList
   */
  public void send(Long shipId,
                        List<CertificateConfigEntity> certificateConfigList,
                        List<CertificateEntity> certificateList,
                        List<CertificateAttachmentEntity> certificateAttachmentList) {
    // 1. 不发送空数据
    if (shipId == null || certificateList == null || certificateList.isEmpty()) {
      return ;
    }

    // 2. 构造 sendData
    DataTransDto dataTransDto = new DataTransDto();
    // The certificate list must be non-empty because bsId is taken from its first element. The
    // message is routed with code "certificate" to the single target "base".
    dataTransDto.setCode("certificate");
    dataTransDto.setTargetList(Collections.singletonList("base"));
    // bsId 取第一个证书的 id
    String bsId = certificateList.get(0).getId().toString();
    dataTransDto.setBsId(bsId);

    // 3. 组装业务 json 结构
    JSONObject jsonObject = new JSONObject();
    // 证书配置
    jsonObject.put("certificateConfigEntityList", certificateConfigList != null ? certificateConfigList : Collections.emptyList());
    // 证书主表
    jsonObject.put("certificateEntityList", certificateList);
    // 证书附件
    jsonObject.put("certificateAttachmentEntityList", certificateAttachmentList != null ? certificateAttachmentList : Collections.emptyList());
    // The payload is keyed by the three list names; a null config or attachment list is sent as an
    // empty array.
    dataTransDto.setData(jsonObject);

    // 4.组装图片列表（将certificate_attachment表中的file_url字段数据收集起来）
    List<String> picCodes = certificateAttachmentList != null
        ? certificateAttachmentList.stream()
        .map(CertificateAttachmentEntity::getFileUrl)
        .filter(Objects::nonNull)
        .collect(Collectors.toList())
        : Collections.emptyList();
    // picCodes holds each attachment's non-null file URL; three attachments with one null URL give
    // two codes.
    dataTransDto.setPicCodes(picCodes);

    // 5.记录发送日志
    log.info("【hsqe】【certificate】船端 证书模块 send data:{}", dataTransDto);

    // 6.调用发送工具类
    sendUtil.sendMsg(dataTransDto);
  }

  /**
   * Sends histories and their attachments as one "certificate" message, with bsId taken from the
   * first history's id. Unlike send, a null attachment list goes into the payload unchanged, while
   * picCodes still becomes empty.
   */
  private void sendHistory(Long shipId, List<CertificateHistoryEntity> certificateHistoryEntityList, List<CertificateHistoryAttachmentEntity> certificateHistoryAttachmentEntityList) {
    if (shipId == null || certificateHistoryEntityList == null || certificateHistoryEntityList.isEmpty()) {
      return ;
    }
    DataTransDto dataTransDto = new DataTransDto();
    dataTransDto.setCode("certificate");
    dataTransDto.setTargetList(Collections.singletonList("base"));
    String bsId = certificateHistoryEntityList.get(0).getId().toString();
    dataTransDto.setBsId(bsId);
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("certificateHistoryEntityList", certificateHistoryEntityList);
    jsonObject.put("certificateHistoryAttachmentEntityList", certificateHistoryAttachmentEntityList);
    dataTransDto.setData(jsonObject);
    List<String> picCodes = certificateHistoryAttachmentEntityList != null
      ? certificateHistoryAttachmentEntityList.stream()
      .map(CertificateHistoryAttachmentEntity::getFileUrl)
      .filter(Objects::nonNull)
      .collect(Collectors.toList())
      : Collections.emptyList();
    dataTransDto.setPicCodes(picCodes);
    log.info("【hsqe】【certificate】船端 证书模块 sendHistory:{}", dataTransDto);
    sendUtil.sendMsg(dataTransDto);
  }

  @Override
  public IPage<CertificateConfigVo> queryCertificateConfigList(CertificateQuery query) {
    Page<CertificateConfigVo> page = new Page<>(query.getPageNum(), query.getPageSize());
    // The vessel type from ship.type is forced into the query, so configs are always filtered by
    // this ship's type.
    query.setVesselType(NumberUtils.toInt(shipType));
    return certificateMapper.queryCertificateConfigList(page, query);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public boolean importCertificateConfig(CertificateConfigDto certificateConfigDto, Long shipId) {
    // Creates one certificate for the given ship per selected config the ship does not yet have;
    // if none remain, a DataException is thrown.
    List<Long> configIds = certificateConfigDto.getConfigIds();

    // 1.查询所选的配置证书
    List<CertificateConfigEntity> certificateConfigEntityList = certificateConfigMapper.selectList(new LambdaQueryWrapper<CertificateConfigEntity>()
        .in(CertificateConfigEntity::getId, configIds)
        .eq(BaseAssignIDEntity::getIsDeleted, 0));

    // 2.查询已有的证书
    List<CertificateEntity> certificateList = certificateMapper.selectList(new LambdaQueryWrapper<CertificateEntity>()
        .eq(CertificateEntity::getShipId, shipId)
        .in(CertificateEntity::getCertificateConfigId,configIds)
        .eq(BaseAssignIDEntity::getIsDeleted, 0));

    // 3.提取证书配置id集合
    Set<Long> existedConfigIds = certificateList.stream()
        .map(CertificateEntity::getCertificateConfigId)
        .collect(Collectors.toSet());

    // 4.过滤掉已存在的配置证书
    certificateConfigEntityList.removeIf(config1 -> existedConfigIds.contains(config1.getId()));

    // 5.构造新增证书列表
    List<CertificateEntity> insertList = new ArrayList<>();
    // Configs already used by a live certificate of this ship were removed above. Selecting
    // configs 1, 2 and 3 for a ship that already has config 2 creates certificates for 1 and 3
    // only.
    for (CertificateConfigEntity config : certificateConfigEntityList) {
      // Only the config id, ship id, deleted flag, number and status 0 are set; dates and other
      // fields stay unset until the certificate is edited.
      CertificateEntity cert = new CertificateEntity();

      // 设置证书配置ID
      cert.setCertificateConfigId(config.getId());

      // 设置船舶ID（从入参获取）
      cert.setShipId(shipId);

      // 初始化删除标记
      cert.setIsDeleted(0);

      // 证书编号继承配置
      cert.setCertificateNo(config.getNo());

      // 初始化状态
      cert.setStatus(0);

      insertList.add(cert);
    }

    // 6.判断是否为空集合
    if (certificateConfigEntityList.isEmpty()) {
      // 所有证书都已存在，记录日志
      log.info("【hsqe】【certificate】已全部导入，无需重复导",shipId);
      // 抛出业务异常
      throw new DataException("All have been imported, no need to import repeatedly");
    }

    // 7.批量保存新增证书
    boolean saveSuccess = this.saveBatch(insertList);
    // A false result throws, and under rollbackFor = Exception.class the DataException rolls back
    // any rows already saved.
    if (!saveSuccess) {
      log.error("【hsqe】【certificate】issue() 批量保存证书失败");
      // 抛出业务异常
      throw new DataException("Certificate issuance failed: Save failed");
    }
    return saveSuccess;
  }

  @Override
  public void updateAll() {
    // Loads the certificates the mapper selects as pending and runs them through sync as one
    // batch.
    List<CertificateVo> records = this.certificateMapper.selectPendingUpdateAllCertificates();
    if (CollectionUtils.isEmpty(records)) {
      return;
    }
    CertificateDto certificateDto = new CertificateDto();
    // Config ids have nulls removed and are deduplicated. Certificate ids only lose nulls, so a
    // list of all-null ids returns without syncing.
    certificateDto.setConfigList(records.stream().
        map(CertificateVo::getCertificateConfigId).
        filter(Objects::nonNull).distinct().collect(Collectors.toList()));
    certificateDto.setIdList(records.stream().
        map(CertificateVo::getId).
        filter(Objects::nonNull).
        collect(Collectors.toList()));
    if (CollectionUtils.isEmpty(certificateDto.getIdList())) {
      return;
    }
    // Called through the injected service so that sync's @Transactional applies; its boolean
    // result is ignored.
    this.certificateService.sync(certificateDto);
  }
}
