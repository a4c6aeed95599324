/*
 * Keeps class-society survey rows for one ship in line with their survey windows and pushes
 * changes to the shore side. queryAllByPage and queryAll list surveys. updateStatus recomputes
 * each row's status from its window dates and raises alarms for windows that close within 30 days.
 * edit copies the stored row into the history table before saving and marks it as updating. sync
 * and updateAll turn pending rows back into a date-based status and send the survey, config and
 * history rows through SendUtil, and importSurveyConfig creates survey rows for a ship from chosen
 * config templates.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.hsqe.constants.CertificateConstant;
import com.norredex.seacon.backend.hsqe.constants.CertificateEnum;
import com.norredex.seacon.backend.hsqe.dao.SurveyConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.SurveyHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.SurveyMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.SurveyConverter;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;
import com.norredex.seacon.backend.hsqe.service.SurveyService;
import com.norredex.seacon.backend.hsqe.utils.CertificateUtil;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船级社检验服务实现类
 * </p>
 *
 */
@Service
public class SurveyServiceImpl extends ServiceImpl<SurveyMapper, SurveyEntity> implements SurveyService {
   private final static Logger log = LoggerFactory.getLogger(SurveyServiceImpl.class);

   @Autowired
   private SurveyMapper surveyMapper;

   @Autowired
   private SurveyConverter actionConverter;

   @Autowired
   private SurveyHistoryMapper surveyHistoryMapper;

   @Autowired
   private DataPermissionService dataPermissionService;

   @Autowired
   private AlarmService alarmService;

   /**
    * The service's own Spring proxy. Calls made through it pass through the transaction advice,
    * unlike calls on this, so sync invoked from the non-transactional updateAll still runs in its
    * own transaction.
    */
   @Autowired
   private SurveyService self;

   @Autowired
   private SurveyConfigMapper surveyConfigMapper;

   @Autowired
   SendUtil sendUtil;

   /**
    * Ship id of this deployment as text. queryAllByPage converts it with NumberUtils.toLong and
    * uses it to limit results to this ship.
    */
   @Value("${ship.code}")
   private String shipCode;

   /**
    * 条件分页查询
    *
    * @param query
    * @return
    */
   @Override
   public IPage<SurveyVo> queryAllByPage(SurveyQuery query) {
      // pageNum and pageSize must be non-null, because they are unboxed here.
      Page<?> page = new Page(query.getPageNum().intValue(), query.getPageSize().intValue());
      // Any shipId the caller put on the query is overwritten, so paging lists only this ship's
      // surveys.
      query.setShipId(NumberUtils.toLong(shipCode));
      return surveyMapper.queryAllByPage(page, query);
   }

   /**
    * 条件查询
    *
    * @param surveyDto
    * @return
    */
   @Override
   public List<SurveyVo> queryAll(SurveyDto surveyDto) {
      // The filter is set on the caller's DTO, so the passed object is left holding isDeleted 0
      // and only non-deleted rows are selected.
      surveyDto.setIsDeleted(0);
      return surveyMapper.selectAll(surveyDto);
   }

   /**
    * 状态翻转处理
    */
   @Override
   @Transactional(rollbackFor = Exception.class)
   public void updateStatus() {
      List<SurveyEntity> surveyEntities = surveyMapper.selectList(new LambdaQueryWrapper<SurveyEntity>()
          .eq(SurveyEntity::getIsDeleted, 0));

      List<SurveyEntity> toUpdateList = new ArrayList<>();

      for (SurveyEntity surveyEntity : surveyEntities) {
         // Status depends only on the window dates and the current date, so a row changes when
         // time moves it into, through or out of its window.
         Integer newStatus = CertificateUtil.calculateSurveyStatus(surveyEntity.getWindowStart(), surveyEntity.getWindowEnd());

         // Only rows whose computed status differs are collected, so a table with no changes
         // triggers no batch update.
         if (!newStatus.equals(surveyEntity.getStatus())) {
            surveyEntity.setStatus(newStatus);
            toUpdateList.add(surveyEntity);
         }
      }

      if (!toUpdateList.isEmpty()) {
         this.updateBatchById(toUpdateList);
      }

      // 对已进入窗口期且30天内窗口期结束的检验生成预警
      LocalDate today = LocalDate.now();
      // Alarm rule: the window started on or before today and ends today or later but strictly
      // before today plus 30 days. A window ending 29 days from now qualifies; one ending exactly
      // 30 days from now does not.
      LocalDate thirtyDaysLater = today.plusDays(30);

      List<SurveyEntity> entitiesThirtyDays = this.list(
          new LambdaQueryWrapper<SurveyEntity>()
              .eq(SurveyEntity::getIsDeleted, 0)
              .le(SurveyEntity::getWindowStart, today)
              .ge(SurveyEntity::getWindowEnd, today)
              .lt(SurveyEntity::getWindowEnd, thirtyDaysLater)
      );

      List<AlarmEntity> jobAlarms = new ArrayList<>();
      for (SurveyEntity cEntity : entitiesThirtyDays) {
         AlarmEntity alarmEntity= new AlarmEntity();
         // The source id joins the alarm type with the survey id, so survey 42 gives
         // VesselSurveyExpiredWarning_42 and each survey has its own alarm key on every run.
         alarmEntity.setSourceId("VesselSurveyExpiredWarning_"+cEntity.getId().toString());
         alarmEntity.setShipId(cEntity.getShipId());
         alarmEntity.setAlarmTypeCode("VesselSurveyExpiredWarning");
         jobAlarms.add(alarmEntity);
      }
      if(CollectionUtils.isNotEmpty(jobAlarms)){
         alarmService.handlerDto(new AlarmDto(jobAlarms));
      }
   }

   /**
    * 新增修改
    *
    * @param surveyDto
    * @return
    */
   @Override
   @Transactional(rollbackFor = Exception.class)
   public boolean edit(SurveyDto surveyDto) {
      SurveyEntity surveyEntity = actionConverter.toEntity(surveyDto);
      // Rows that are already not applicable or already updating are saved without a new history
      // copy, so repeated edits in one update cycle keep only the first pre-edit copy. Other rows
      // are switched to updating, and their stored version is archived through the proxy first.
      if(!Objects.equals(surveyEntity.getStatus(), CertificateConstant.Survey_Not_Applicable)
          && !Objects.equals(surveyEntity.getStatus(), CertificateConstant.Survey_Updating)) {
         // 修改状态为检验更新中
         surveyEntity.setStatus(CertificateConstant.Survey_Updating);
         // 调用方法保存一份至历史表
         self.handleHistoryRecord(surveyEntity);
      }
      // The update runs after the history copy, so the history row holds the values stored before
      // this edit. The explicit set calls write fileName and remark even when the DTO carries
      // null, which lets an edit clear them. The method returns true when at least one row with
      // that id changed.
      return this.baseMapper.update(surveyEntity, new LambdaUpdateWrapper<SurveyEntity>()
          .eq(SurveyEntity::getId,surveyDto.getId())
          .set(SurveyEntity::getFileName,surveyDto.getFileName())
          .set(SurveyEntity::getRemark,surveyDto.getRemark())
      ) > 0;
   }
   /**
    * 同步检验数据及历史数据
    *
    * @param surveyDto
    * @return
    */
   @Override
   @Transactional(rollbackFor = Exception.class)
   public boolean sync(SurveyDto surveyDto) {
      // idList names the surveys to sync; configList names the config rows sent along with them.
      List<Long> surveyIds = surveyDto.getIdList();
      List<Long> surveyConfigIds = surveyDto.getConfigList();
      // With no ids there is nothing to sync, and the method reports false.
      if (CollectionUtils.isEmpty(surveyIds)) {
         return false;
      }
      List<SurveyEntity> surveyList = baseMapper.selectList(
          new LambdaQueryWrapper<SurveyEntity>().in(SurveyEntity::getId,surveyIds).
              eq(SurveyEntity::getStatus, CertificateEnum.CERTIFICATE_STATUS_PENDING_COMPLETE.getState())
              .eq(SurveyEntity::getIsDeleted, 0)
      );
      // 如果没有查询到待完成数据，则为已完成，不允许同步
      if (CollectionUtils.isEmpty(surveyList)) {
         // A true result here means no row was pending, not that any data was sent.
         return true;
      }
      // 同步动作表示确认更新数据，进行状态翻转
      for (SurveyEntity surveyEntity : surveyList) {
         // Confirming the sync replaces the pending state with the status computed from the window
         // dates, using one update per row.
         surveyEntity.setStatus(CertificateUtil.calculateSurveyStatus(surveyEntity.getWindowStart(),surveyEntity.getWindowEnd()));
         baseMapper.updateById(surveyEntity);
      }

      // Re-reads every listed survey, not only the rows just changed, so the message carries the
      // current state of all of them.
      List<SurveyEntity> surveyEntityList = baseMapper.selectList(
          new LambdaQueryWrapper<SurveyEntity>()
              .in(SurveyEntity::getId, surveyIds)
              .eq(SurveyEntity::getIsDeleted, 0)
      );
      // Without config ids the config list is empty and not queried.
      List<SurveyConfigEntity> surveyConfigEntityList = CollectionUtils.isEmpty(surveyConfigIds) ? Collections.emptyList() :surveyConfigMapper.selectList(
          new LambdaQueryWrapper<SurveyConfigEntity>()
              .in(SurveyConfigEntity::getId, surveyConfigIds)
              .eq(SurveyConfigEntity::getIsDeleted, 0)
      );
      //获取历史数据
      List<SurveyHistoryEntity> surveyHistoryEntityList = surveyHistoryMapper.selectList(
          new LambdaQueryWrapper<SurveyHistoryEntity>()
              .in(SurveyHistoryEntity::getSurveyId,surveyIds)
              .eq(SurveyHistoryEntity::getIsDeleted, 0)
      );
      // Surveys and configs go out as one message and history rows as a second. Each send returns
      // early on an empty list, so surveys can be sent while history is skipped.
      this.send(surveyEntityList,surveyConfigEntityList);
      this.sendHistory(surveyHistoryEntityList);
      return true;
   }

   /**
    * 检验配置列表
    *
    * @param query
    * @return
    */
   @Override
   public IPage<SurveyConfigVo> querySurveyConfigList(SurveyQuery query) {
      // Unlike queryAllByPage, this does not force the ship id; the query is used as the caller
      // gives it.
      Page<?> page = new Page(query.getPageNum().intValue(), query.getPageSize().intValue());
      return surveyMapper.querySurveyConfigList(page, query);
   }

   /**
    * 导入船检配置
    *
    * @param surveyConfigDto
    * @return
    * @throws BusinessException
    */
   @Override
   @Transactional(rollbackFor = Exception.class)
   public boolean importSurveyConfig(SurveyConfigDto surveyConfigDto, Long shipId) throws BusinessException {
      // Configs that are deleted or not found are skipped without error. One survey row is created
      // for each config that remains, tied to the given shipId rather than the configured ship
      // code.
      List<Long> configIds = surveyConfigDto.getConfigIds();
      List<SurveyConfigEntity> surveyConfigEntityList = surveyConfigMapper.selectList(
          new LambdaQueryWrapper<SurveyConfigEntity>()
          .in(SurveyConfigEntity::getId, configIds)
          .eq(SurveyConfigEntity::getIsDeleted, 0)
      );
      List<SurveyEntity> insertList = new ArrayList<>();
      for (SurveyConfigEntity config : surveyConfigEntityList) {
         SurveyEntity survey = new SurveyEntity();
         survey.setConfigId(config.getId());
         survey.setShipId(shipId);
         survey.setIsDeleted(0);
         survey.setStatus(0);
         insertList.add(survey);
      }
      // A failed batch save throws BusinessException, and rollbackFor rolls back the transaction.
      boolean saveSuccess = this.saveBatch(insertList);
      if (!saveSuccess) {
         log.error("【hsqe】【survey】issue() 批量保存检验配置失败");
         throw new BusinessException("船级社检验下发失败：保存失败");
      }
      return saveSuccess;
   }

   @Override
   public void updateAll() {
      // Picks up every non-deleted row that edit left in the updating state.
      List<SurveyEntity> surveyList = baseMapper.selectList(
          new LambdaQueryWrapper<SurveyEntity>()
              .eq(SurveyEntity::getStatus, CertificateConstant.Survey_Updating)
              .eq(SurveyEntity::getIsDeleted, 0)
      );
      if (CollectionUtils.isEmpty(surveyList)) {
         return;
      }
      SurveyDto surveyDto = new SurveyDto();
      // Config ids are de-duplicated because several surveys can share one config. Null ids are
      // dropped from both lists.
      surveyDto.setConfigList(surveyList.stream().map(SurveyEntity::getConfigId).filter(Objects::nonNull).distinct().collect(Collectors.toList()));
      surveyDto.setIdList(surveyList.stream().map(SurveyEntity::getId).filter(Objects::nonNull).collect(Collectors.toList()));
      if (CollectionUtils.isEmpty(surveyDto.getIdList())) {
         return;
      }
      // Calls through the proxy so that sync runs in a transaction. sync then changes only the
      // rows in the pending-complete state, but it sends all the listed rows.
      self.sync(surveyDto);
   }

   @Override
   public void handleHistoryRecord(SurveyEntity surveyEntity) {
      // Reads the stored row instead of using the argument, so the history keeps the pre-edit
      // values. A missing or deleted row writes no history.
      SurveyEntity origin = this.baseMapper.selectOne(new LambdaQueryWrapper<SurveyEntity>()
          .eq(SurveyEntity::getId,surveyEntity.getId())
          .eq(SurveyEntity::getIsDeleted,0));
      if(origin == null) {
         return;
      }
      SurveyHistoryEntity surveyHistory = actionConverter.convertToHistoryEntity(origin);
      // Links the copy to its survey; sync uses this link to gather the history rows to send.
      surveyHistory.setSurveyId(surveyEntity.getId());
      surveyHistoryMapper.insert(surveyHistory);
   }


   private void send(List<SurveyEntity> surveyEntityList,List<SurveyConfigEntity> surveyConfigEntityList) {
      if (surveyEntityList == null || surveyEntityList.isEmpty()) {
         return;
      }
      DataTransDto dataTransDto = new DataTransDto();
      dataTransDto.setCode("surveyEntity");
      List<String> targetList=new ArrayList<>();
      targetList.add("base");
      dataTransDto.setTargetList(targetList);
      // The first survey's id becomes the message's business id, which needs the non-empty list
      // the guard above ensures.
      String bsId=surveyEntityList.get(0).getId().toString();
      dataTransDto.setBsId(bsId);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("surveyConfigList", surveyConfigEntityList != null ? surveyConfigEntityList : Collections.emptyList());
      jsonObject.put("surveyList", surveyEntityList);
      dataTransDto.setData(jsonObject);
      // File names become picture codes sent with the message. Rows without a file add nothing.
      List<String> picCodes = surveyEntityList.stream()
          .map(SurveyEntity::getFileName)
          .filter(Objects::nonNull)
          .collect(Collectors.toList());
      dataTransDto.setPicCodes(picCodes);
      log.info("【hsqe】【survey】船端 船级社检验模块 send data:{}", dataTransDto);
      sendUtil.sendMsg(dataTransDto);
   }

   private void sendHistory(List<SurveyHistoryEntity> surveyHistoryEntityList) {
      if (surveyHistoryEntityList == null || surveyHistoryEntityList.isEmpty()) {
         return;
      }
      DataTransDto dataTransDto = new DataTransDto();
      // Uses the same code as survey messages; the payload key surveyHistoryEntityList is what
      // tells the two apart.
      dataTransDto.setCode("surveyEntity");
      List<String> targetList=new ArrayList<>();
      targetList.add("base");
      dataTransDto.setTargetList(targetList);
      // The first history row's id serves as the business id, which relies on the empty-list guard
      // above.
      String bsId=surveyHistoryEntityList.get(0).getId().toString();
      dataTransDto.setBsId(bsId);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("surveyHistoryEntityList",surveyHistoryEntityList);
      dataTransDto.setData(jsonObject);
      List<String> picCodes = surveyHistoryEntityList.stream()
          .map(SurveyHistoryEntity::getFileName)
          .filter(Objects::nonNull)
          .collect(Collectors.toList());
      dataTransDto.setPicCodes(picCodes);
      log.info("【hsqe】【survey】船端 船级社检验模块 sendHistory:{}", dataTransDto);
      sendUtil.sendMsg(dataTransDto);
   }
 }
