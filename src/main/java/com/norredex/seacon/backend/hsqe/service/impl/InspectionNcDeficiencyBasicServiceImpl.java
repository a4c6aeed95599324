/*
 * Manages non-conformity records for the one vessel set in configuration. It saves a record
 * together with its corrective action, causes and photos, and numbers new records from a counter
 * kept per year. It lists and counts records, filtered by the current user's id and role codes
 * from SecurityUtil and by ship-audit permissions from DataPermissionService, and it works out
 * which buttons each user may use. It exports a summary workbook and copies a record from the
 * inspection-deficiency services into a new non-conformity. deleteInspectionNcDeficiency
 * soft-deletes a record, sends a sync message to the "base" target and clears the overdue alarm
 * that sendWarning raises under the same source id.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcBasicDto;
import com.norredex.seacon.backend.hsqe.constants.InspectionDeficiencyCountEnum;
import com.norredex.seacon.backend.hsqe.dao.ExerciseSingleVesselMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcSeqMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.AppInspectionNcDeficiencyBasicConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyActionConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyBasicConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyCauseConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyPhotoConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyFormDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionNcDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyBasicVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyActionService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyActionService;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyCauseService;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyPhotoService;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.dao.DictDataMapper;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipCrewService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.ConvertUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运营-合规-不符合项
 */
@Service
public class InspectionNcDeficiencyBasicServiceImpl extends BaseServiceImpl<InspectionNcDeficiencyBasicMapper, InspectionNcDeficiencyBasicEntity> implements InspectionNcDeficiencyBasicService {

        private static final Logger log = LoggerFactory.getLogger(InspectionNcDeficiencyBasicServiceImpl.class);


        @Autowired
        InspectionNcDeficiencyBasicConverter deficiencyBasicConverter;

        @Autowired
        InspectionDeficiencyBasicMapper inspectionDeficiencyBasicMapper;

        @Autowired
        InspectionNcDeficiencyBasicMapper deficiencyBasicMapper;

        @Autowired
        private UserService userService;

        @Autowired
        private ShipCrewService shipCrewService;

        @Autowired
        DataPermissionService dataPermissionService;

        @Autowired
        UserVesselRolesService userVesselRolesService;

        @Autowired
        InspectionDeficiencyActionService deficiencyActionService;

        @Autowired
        InspectionDeficiencyCauseService deficiencyCauseService;

        @Autowired
        InspectionDeficiencyPhotoService deficiencyPhotoService;

        /**
         * Service for ordinary inspection deficiencies. createNcDeficiency reads its source basic
         * record from this service before copying it into a non-conformity.
         */
        @Autowired
        InspectionDeficiencyBasicService deficiencyBasicService;

        @Autowired
        InspectionNcDeficiencyActionService ncDeficiencyActionService;

        @Autowired
        InspectionNcDeficiencyPhotoService ncDeficiencyPhotoService;

        @Autowired
        InspectionNcDeficiencyCauseService ncDeficiencyCauseService;

        /**
         * Reads the live causes of a record for load, ordered by creation time.
         */
        @Autowired
        InspectionNcDeficiencyCauseMapper causeMapper;

        /**
         * Reads the live photos of a record for load, ordered by creation time.
         */
        @Autowired
        InspectionNcDeficiencyPhotoMapper photoMapper;

        /**
         * Used only by getAllDeficiencyInfo, to fetch the master's signature for a ship when it
         * builds the review section.
         */
        @Autowired
        ExerciseSingleVesselMapper singleVesselMapper;

        /**
         * Sends sync messages. sendMsg and deleteInspectionNcDeficiency both address them to the
         * "base" target with the code ncDeficiency.
         */
        @Autowired
        private SendUtil sendUtil;

        @Autowired
        private InspectionNcDeficiencyActionConverter actionConverter;

        @Autowired
        private InspectionNcDeficiencyActionMapper actionMapper;

        @Autowired
        private InspectionNcDeficiencyPhotoService photoService;

        /**
         * Looks up photo metadata by photo name. save, load and loadAppBasic use it to turn a
         * stored photo name into that photo's URL.
         */
        @Autowired
        private PhotoMessageMapper photoMessageMapper;

        @Autowired
        private InspectionNcDeficiencyCauseConverter causeConverter;

        @Autowired
        private InspectionNcDeficiencyPhotoConverter photoConverter;

        @Autowired
        private FileService fileService;

        @Autowired
        private DictDataMapper dictDataMapper;

        @Autowired
        private AppInspectionNcDeficiencyBasicConverter appBasicConverter;

        @Autowired
        private ShipBaseInfoMapper shipBaseInfoMapper;

        /**
         * Counter table behind getNcCode. Its rows are keyed by the year as a string and carry a
         * version that is checked on each optimistic update.
         */
        @Autowired
        private InspectionNcSeqMapper ncSeqMapper;

        /**
         * Receives the batch of overdue alarms from sendWarning and the clear request from
         * clearNcAlarm.
         */
        @Autowired
        private AlarmService alarmService;

        @Autowired
        private RoleService roleService;

        /**
         * The configured ship code is used as this vessel's ship id. pageList converts it to a
         * Long for its ship filter, and the status count passes it as the ship-ids string, so
         * lists and counts cover only this vessel.
         */
        @Value("${ship.code}")
        private String shipCode;

        /**
         * Ship name written into the exported workbook when the request language is not English;
         * the English name below is used otherwise.
         */
        @Value("${ship.name}")
        private String shipName;
        @Value("${ship.name-en}")
        private String shipNameEn;

        /**
         * 保存表单信息 - 包含基本信息、措施、原因和照片
         */
        @Override
        @Transactional(rollbackFor = Exception.class)
        public InspectionNcDeficiencyFormDto save(InspectionNcDeficiencyFormDto formDto) {
                // All steps run in one transaction that rolls back on any exception. If saving
                // causes or photos fails, the basic record and the action written earlier are
                // undone as well. The result reuses the caller's cause and photo lists after they
                // have been stamped with ids.
                InspectionNcDeficiencyFormDto resultDto = new InspectionNcDeficiencyFormDto();

                // 1. 保存或更新基本信息
                InspectionNcDeficiencyBasicEntity basicEntity = deficiencyBasicConverter
                                .toEntity(formDto.getNcDeficiencyBasicDto());
                // A code is generated only when the form carries none, so an edited record keeps
                // its existing code. The format is described at getNcCode.
                if (StringUtil.isEmpty(basicEntity.getNcCode())) {
                        basicEntity.setNcCode(getNcCode(basicEntity.getShipId()));
                }
                basicEntity.setFormSource(1);
                basicEntity.setStepId(formDto.getStepId());
                // Every save, updates included, sets the status back to Unrectified and the form
                // source to 1, and records the submitted step id.
                basicEntity.setStatus("Unrectified");
                String subModuleCode;
                // The sub-module code depends on two things: whether the user holds the captain
                // role, and whether the verifier dictionary value is technical_superintendent. A
                // captain whose verifier is technical_superintendent gets
                // NonConformityNotMasterNeedTechnical. A non-captain with any other verifier gets
                // NonConformityNeedMarine.
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                        subModuleCode = "technical_superintendent".equals(basicEntity.getVerifiedByDict())
                                        ? "NonConformityNotMasterNeedTechnical"
                                        : "NonConformityNotMasterNeedMarine";
                } else {
                        subModuleCode = "technical_superintendent".equals(basicEntity.getVerifiedByDict())
                                        ? "NonConformityNeedTechnical"
                                        : "NonConformityNeedMarine";
                }
                basicEntity.setSubModuleCode(subModuleCode);
                // A null form id means a new record. Otherwise the string id is parsed with
                // Long.valueOf, and a non-numeric id throws NumberFormatException, which rolls the
                // transaction back.
                if (formDto.getId() == null) {
                        // 新增
                        save(basicEntity);
                } else {
                        // 更新
                        basicEntity.setId(Long.valueOf(formDto.getId()));
                        // Only the update path stamps the updater and update time here. The insert
                        // path sets neither in this method.
                        basicEntity.setUpdateBy(SecurityUtil.getUserId());
                        basicEntity.setUpdateTime(LocalDateTime.now());
                        updateById(basicEntity);
                }

                // Converted after the write, so on insert the DTO picks up the id that
                // MyBatis-Plus wrote back onto the entity.
                InspectionNcDeficiencyBasicDto basicDto = deficiencyBasicConverter.toDTO(basicEntity);

                // 2. 保存纠正措施
                InspectionNcDeficiencyActionEntity actionEntity = actionConverter
                                .toEntity(formDto.getNcDeficiencyActionDto());
                // A form without action data leaves the stored action untouched. When action data
                // is present on an edit, the deficiency's action rows are deleted before the new
                // one is inserted, which keeps one action per deficiency.
                if (actionEntity != null) {
                        actionEntity.setDeficiencyId(basicEntity.getId());
                        actionEntity.setReportId(basicEntity.getReportId());
                        if (formDto.getId() != null) {
                                // 删除原有措施
                                actionMapper.delete(new LambdaUpdateWrapper<InspectionNcDeficiencyActionEntity>()
                                                .eq(InspectionNcDeficiencyActionEntity::getDeficiencyId,
                                                                formDto.getId()));
                        }
                        actionMapper.insert(actionEntity);
                }
                InspectionNcDeficiencyActionDto actionDto = actionConverter.toDTO(actionEntity);

                // 3. 保存原因
                List<InspectionNcDeficiencyCauseDto> causeDtos = formDto.getNcDeficiencyCauseDtos();
                // Each cause is stamped with the deficiency id and report id before it goes to the
                // cause service. A null or empty list skips the call.
                if (CollectionUtils.isNotEmpty(causeDtos)) {
                        causeDtos.forEach(x -> {
                                x.setDeficiencyId(basicEntity.getId());
                                x.setReportId(basicEntity.getReportId());
                        });
                        ncDeficiencyCauseService.save(causeDtos);
                }

                // 4. 保存照片
                if (CollectionUtils.isNotEmpty(formDto.getNcDeficiencyPhotoDtos())) {
                        formDto.getNcDeficiencyPhotoDtos().forEach(x -> {
                                x.setDeficiencyId(basicEntity.getId());
                                x.setReportId(basicEntity.getReportId());
                                // photoCode is filled from the PhotoMessage row whose name equals
                                // photoUrl. A photo with no matching row keeps whatever photoCode
                                // it arrived with.
                                if (x.getPhotoUrl() != null) {
                                        // 根据photoUrl查询照片地址作为photoCode
                                        PhotoMessageEntity photoMessageEntity = photoMessageMapper.selectOne(
                                                        new LambdaQueryWrapper<PhotoMessageEntity>()
                                                                        .eq(PhotoMessageEntity::getPhName,
                                                                                        x.getPhotoUrl()));
                                        if (photoMessageEntity != null) {
                                                x.setPhotoCode(photoMessageEntity.getPhUrl());
                                        }
                                }
                        });
                        photoService.save(formDto.getNcDeficiencyPhotoDtos());
                }

                // 5. 组装返回结果
                resultDto.setNcDeficiencyBasicDto(basicDto);
                resultDto.setNcDeficiencyActionDto(actionDto);
                resultDto.setNcDeficiencyCauseDtos(causeDtos);
                resultDto.setNcDeficiencyPhotoDtos(formDto.getNcDeficiencyPhotoDtos());
                // The id is returned as a string, the same form in which the next edit passes it
                // back.
                resultDto.setId(basicDto.getId().toString());

                return resultDto;
        }

        /**
         * Builds the code from the ship's short name, "-NC-", the current year, "-" and a sequence
         * of at least four digits. With short name ABC and a counter at 6, the code reads
         * ABC-NC-<year>-0007. If the ship is not found, the code starts with "-NC-".
         */
        private String getNcCode(Long shipId) {
                ShipBaseInfoVo ship = this.shipBaseInfoMapper.getByShipId(shipId);
                StringBuilder reportNo = new StringBuilder();
                if (ship != null) {
                        reportNo.append(ship.getShortName());
                }
                reportNo.append("-").append("NC").append("-");
                int year = LocalDateTime.now().getYear();
                reportNo.append(year);
                // The counter row for the year is initialised with 0 before it is read. The key is
                // the year string, so each year has its own counter.
                this.ncSeqMapper.initSeq(ConvertUtil.toStr(year), 0);
                NearMissSeqEntity entity = this.ncSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
                // The next number is the current value plus one. It is written back only if the
                // version still matches the one just read.
                int seq = entity.getCurrentValue() + 1;
                int rows = this.ncSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq,
                                entity.getVersion());
                // Zero affected rows means the version changed in between. The counter is read
                // again, the update is tried one more time, and the number from that retry goes
                // into the code.
                if (rows == 0) {
                        entity = this.ncSeqMapper.selectForUpdate(ConvertUtil.toStr(year));
                        seq = entity.getCurrentValue() + 1;
                        this.ncSeqMapper.updateWithVersion(ConvertUtil.toStr(year), seq,
                                        entity.getVersion());
                }
                // Pads to at least four digits: 7 becomes 0007, while 12345 is kept whole.
                String no = String.format("%04d", seq);
                reportNo.append("-").append(no);
                return reportNo.toString();
        }

        @Override
        public Long getOverDue(InspectionNcDeficiencyBasicQuery deficiencyBasicQuery) {
                // Permissions are fetched for the user id parsed as an Integer, with type 1. A
                // user with no permissions gets 0 and no query runs.
                List<ShipAuditTypeEntity> permissions = dataPermissionService
                                .getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
                if (permissions.isEmpty()) {
                        return 0L;
                }
                deficiencyBasicQuery.setPermissions(permissions);
                // queryDateStr holds a start and an end separated by a comma. The first two pieces
                // become the date range list.
                if (StringUtil.isNotEmpty(deficiencyBasicQuery.getQueryDateStr())) {
                        String[] split = deficiencyBasicQuery.getQueryDateStr().split(",");
                        deficiencyBasicQuery.setQueryDateList(Arrays.asList(split[0], split[1]));
                }
                List<InspectionNcDeficiencyBasicFullEntity> list = this.deficiencyBasicMapper
                                .listDeficiency(deficiencyBasicQuery);
                if (CollectionUtils.isEmpty(list)) {
                        return 0L;
                }
                // Counts the records whose dueDay is positive. A dueDay of zero or below is not
                // counted as overdue.
                return list.stream().filter(x -> x.getDueDay() > 0).count();
        }

        @Override
        public Map<String, Boolean> checkButton(Long id) {
                // Every flag starts false and is switched on by role and, when an id is given, by
                // the record's status. export is for captains only; submit is for a captain, chief
                // engineer or chief officer.
                Map<String, Boolean> map = new HashMap<>();
                map.put("export", false);
                map.put("submit", false);
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                        map.put("export", true);
                }
                List<String> roles = Arrays.asList("captain", "chief_engineer", "chief_officer");
                if (CollectionUtils.containsAny(SecurityUtil.getUserRoleCodes(), roles)) {
                        map.put("submit", true);
                }
                map.put("formSubmit", false);
                map.put("formSave", false);
                map.put("formApproval", false);
                map.put("formReject", false);
                // With no id, or an id that finds no record, only export and submit can be true;
                // all four form flags stay false.
                if (id != null) {
                        InspectionNcDeficiencyBasicEntity basic = getById(id);
                        if (basic != null) {
                                switch (basic.getStatus()) {
                                        case "Unrectified":
                                        case "Master Returned":
                                        case "superintendent_reject":
                                        case "dpa_return":
                                                // && binds tighter than ||. So form submit and save
                                                // open for the record's creator, or, on vessel
                                                // internal or external audit reports, for a user
                                                // whose role codes include the record's pic. For
                                                // example, an audit record in Master Returned with
                                                // pic chief_officer opens both flags to a chief
                                                // officer who did not create it.
                                                if (SecurityUtil.getUserId().equals(basic.getCreateBy())
                                                                || (TemplateServiceEnum.VESSEL_EXTERNAL_AUDIT
                                                                                .getCode()
                                                                                .equals(basic.getReportType())
                                                                                || TemplateServiceEnum.VESSEL_INTERNAL_AUDIT
                                                                                                .getCode()
                                                                                                .equals(basic.getReportType()))
                                                                                && SecurityUtil.getUserRoleCodes()
                                                                                                .contains(basic.getPic())) {
                                                        map.put("formSubmit", true);
                                                        map.put("formSave", true);
                                                }
                                                break;
                                        // Only a captain may approve or reject a record that is
                                        // waiting for master approval.
                                        case "Master Approval":
                                                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                                                        map.put("formApproval", true);
                                                        map.put("formReject", true);
                                                }
                                        default:
                                                break;
                                }
                        }
                }
                return map;
        }

        @Override
        public List<Map<String, String>> countInspectionNcDeficiencyStatus(String shipIds) {
                // Returns one map per status row, holding the status name, English name, status
                // and amount, all as strings. A user without permissions gets a single placeholder
                // row with empty names and an amount of 0.
                List<Map<String, String>> statusMapList = new ArrayList<>();
                List<ShipAuditTypeEntity> permissions = dataPermissionService
                                .getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);

                if (permissions.isEmpty()) {
                        Map<String, String> statusMapDefault = new HashMap<>(8);
                        statusMapDefault.put("statusName", "");
                        statusMapDefault.put("statusNameEn", "");
                        statusMapDefault.put("status", "");
                        statusMapDefault.put("amount", "0");
                        statusMapList.add(statusMapDefault);
                        return statusMapList;
                }

                InspectionNcDeficiencyBasicQuery queryParams = new InspectionNcDeficiencyBasicQuery();
                queryParams.setShipIds(shipCode);
                queryParams.setPermissions(permissions);

                // Users who hold neither captain nor ADMIN see only records tied to their own id.
                // pageList's list also includes chief_officer, so the two methods can scope a
                // chief officer differently.
                List<String> canAllViews = Arrays.asList("captain", "ADMIN");
                if (!CollectionUtils.containsAny(SecurityUtil.getUserRoleCodes(), canAllViews)) {
                        queryParams.setCurrentViewUserId(ConvertUtil.toLong(SecurityUtil.getUserId()));
                }

                if (StringUtil.isNotEmpty(queryParams.getQueryDateStr())) {
                        String[] split = queryParams.getQueryDateStr().split(",");
                        queryParams.setQueryDateList(Arrays.asList(split[0], split[1]));
                }

                queryParams.setCurrentUser(Convert.toLong(SecurityUtil.getUserId()));

                // 调用 Mapper 获取统计数据
                List<Map<String, Object>> statusCountList = deficiencyBasicMapper
                                .countInspectionNcDeficiencyStatus(queryParams);

                // 转换统计数据
                statusCountList.forEach(e -> {
                        Map<String, String> statusMap = new HashMap<>(8);

                        // Handle status field type conversion safely
                        Object statusObj = e.get("status");
                        // The status column may arrive as an Integer, another Number such as Long
                        // or BigDecimal, or text. Each is turned into an int, so "3" and 3L both
                        // give 3. Non-numeric text throws NumberFormatException.
                        Integer status = null;
                        if (statusObj instanceof Integer) {
                                status = (Integer) statusObj;
                        } else if (statusObj instanceof Number) {
                                status = ((Number) statusObj).intValue();
                        } else if (statusObj != null) {
                                status = Integer.parseInt(statusObj.toString());
                        }

                        // Names come from InspectionDeficiencyCountEnum by the numeric status. A
                        // null status gives empty strings and no lookup.
                        if (status != null) {
                                statusMap.put("statusName",
                                                InspectionDeficiencyCountEnum.getDescByState(status));
                                statusMap.put("statusNameEn",
                                                InspectionDeficiencyCountEnum.getDescEnByState(status));
                                statusMap.put("status", String.valueOf(status));
                        } else {
                                statusMap.put("statusName", "");
                                statusMap.put("statusNameEn", "");
                                statusMap.put("status", "");
                        }

                        // Handle amount field safely
                        Object amountObj = e.get("amount");
                        // A missing amount is reported as "0", so every row carries a numeric
                        // string.
                        if (amountObj != null) {
                                statusMap.put("amount", amountObj.toString());
                        } else {
                                statusMap.put("amount", "0");
                        }

                        statusMapList.add(statusMap);
                });

                return statusMapList;
        }

        @Override
        public ResponseEntity download(InspectionNcDeficiencyBasicQuery queryParams) {
                // Reuses pageList with a page size of Integer.MAX_VALUE. The export therefore
                // follows the same ship, visibility and label rules as the screen, with everything
                // in one page.
                queryParams.setPageSize(Integer.MAX_VALUE);
                List<InspectionNcDeficiencyBasicFullEntity> list = pageList(queryParams)
                                .getRecords();
                if (CollectionUtils.isEmpty(list)) {
                        // When nothing matches, an error response is returned instead of an empty
                        // workbook.
                        return ResponseEntity.error("no data");
                }
                Map<String, Object> fillMap = new HashMap<>();
                int index = 1;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                for (InspectionNcDeficiencyBasicFullEntity entity : list) {
                        // Rows are numbered from 1 in list order. Creation and DPA pass times are
                        // formatted as yyyy-MM-dd HH:mm:ss, and null times leave the text fields
                        // unset.
                        entity.setIndex(index++);
                        if (entity.getCreateTime() != null) {
                                entity.setCreateTimeStr(formatter.format(entity.getCreateTime()));
                        }
                        if (entity.getDpaPassTime() != null) {
                                entity.setDpaPassTimeStr(formatter.format(entity.getDpaPassTime()));
                        }

                }

                fillMap.put("list", list);
                // valueName holds the configured ship name in the request language.
                fillMap.put("valueName",
                                ContextUtil.isEnglish() ? this.shipNameEn
                                                : this.shipName);
                String excelName = String.format("SSB0502 不符合汇总表 Summary of Non-conformities.xls");
                byte[] bytes;
                try {
                        // The workbook is filled from fillMap and uploaded, and the returned
                        // FileDto becomes the response data. An IOException during filling is
                        // rethrown unchecked.
                        bytes = ExcelUtils.excelFile(excelName,
                                        String.format("SSB0502 不符合汇总表 Summary of Non-conformities.xls"),
                                        fillMap);
                } catch (IOException e) {
                        throw new RuntimeException(e);
                }
                FileDto fileDto = this.fileService.uploadFile(excelName, bytes);
                return ResponseEntity.ok().setData(fileDto);
        }

        @Override
        @Transactional(rollbackFor = Exception.class)
        public boolean insert(InspectionNcDeficiencyBasicDto deficiencyBasicDto) {
                // Writes the generated id back onto the caller's DTO. createNcDeficiency relies on
                // this to link the copied action, causes and photos to the new record.
                InspectionNcDeficiencyBasicEntity deficiencyBasicEntity = deficiencyBasicConverter
                                .toEntity(deficiencyBasicDto);
                boolean result = save(deficiencyBasicEntity);
                deficiencyBasicDto.setId(deficiencyBasicEntity.getId());
                return result;
        }

        @Override
        public Long insertAppBasic(AppInspectionNcBasicDto basicDto) {
                // App version of save, covering the basic record only. It uses the same code
                // generation, form source, Unrectified status and sub-module rule, but sets no
                // step id or updater fields. The code is generated when blank, so a code of only
                // whitespace is replaced too. An id in the DTO selects an update, otherwise a row
                // is inserted; the id is returned either way.
                InspectionNcDeficiencyBasicEntity basic = appBasicConverter.toEntity(basicDto);
                if (StringUtils.isBlank(basic.getNcCode())) {
                        basic.setNcCode(getNcCode(basic.getShipId()));
                }
                basic.setFormSource(1);
                basic.setStatus("Unrectified");
                String subModuleCode;
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                        subModuleCode = "technical_superintendent".equals(basic.getVerifiedByDict())
                                        ? "NonConformityNotMasterNeedTechnical"
                                        : "NonConformityNotMasterNeedMarine";
                } else {
                        subModuleCode = "technical_superintendent".equals(basic.getVerifiedByDict())
                                        ? "NonConformityNeedTechnical"
                                        : "NonConformityNeedMarine";
                }
                basic.setSubModuleCode(subModuleCode);
                if (basic.getId() == null) {
                        // 新增
                        save(basic);
                } else {
                        // 更新
                        updateById(basic);
                }
                return basic.getId();
        }

        @Override
        public AppInspectionNcBasicDto loadAppBasic(Long id) {
                // The DTO is enriched only when the converter returns one. The master's name
                // follows the request language, and the DPA signature URL is set only once the
                // status is closed.
                InspectionNcDeficiencyBasicEntity basic = getById(id);
                AppInspectionNcBasicDto dto = appBasicConverter.toDTO(basic);
                if (dto != null) {
                        UserEntity master = userService.getById(dto.getMasterId());
                        if (master != null) {
                                dto.setMasterName(ContextUtil.isEnglish() ? master.getNicknameEn()
                                                : master.getNickname());
                        }
                        UserEntity dpa = userService.getById(dto.getDpaId());
                        if (dpa != null && "closed".equals(dto.getStatus())) {
                                dto.setDpaSingUrl(dpa.getSignUrl());
                        }
                        ShipBaseInfoVo ship = this.shipBaseInfoMapper.getByShipId(dto.getShipId());
                        if (ship != null) {
                                dto.setShipName(ContextUtil.isEnglish() ? ship.getShipNameEn()
                                                : ship.getShipName());
                        }

                        // The stored deficiency photo name is resolved to its URL through the
                        // PhotoMessage table. With no match, deficiencyPhotoUrlPhoto stays unset.
                        if (StringUtil.isNotEmpty(dto.getDeficiencyPhotoUrl())) {
                                PhotoMessageEntity photoMessage = photoMessageMapper
                                                .selectOne(new LambdaQueryWrapper<PhotoMessageEntity>()
                                                                .eq(PhotoMessageEntity::getPhName,
                                                                                dto.getDeficiencyPhotoUrl()));
                                if (photoMessage != null) {
                                        dto.setDeficiencyPhotoUrlPhoto(photoMessage.getPhUrl());
                                }
                        }
                }
                return dto;
        }

        @Override
        public boolean delete(String id) {
                // Soft delete: sets is_deleted to 1 for the id. Unlike
                // deleteInspectionNcDeficiency, it checks nothing, sets no updater fields, sends
                // no sync message and clears no alarm.
                return update(new UpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                                .set("is_deleted", 1)
                                .eq("id", id));
        }

        @Override
        public boolean deleteByIds(String ids) {
                // Takes the ids as one comma-separated string. "4,9", for example, marks rows 4
                // and 9 deleted in a single update.
                return update(new UpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                                .set("is_deleted", 1)
                                .in("id", Arrays.asList(ids.split(","))));
        }

        @Override
        @Transactional(rollbackFor = Exception.class)
        public boolean update(InspectionNcDeficiencyBasicDto deficiencyBasicDto) {
                InspectionNcDeficiencyBasicEntity orgBasicEntity = getById(deficiencyBasicDto.getId());
                InspectionNcDeficiencyBasicEntity deficiencyBasicEntity = deficiencyBasicConverter.toEntity(deficiencyBasicDto);
                // Writes the converted DTO onto the row with the same id and returns true whatever
                // the row count.
                updateById(deficiencyBasicEntity);
                return true;
        }

        @Override
        public InspectionNcDeficiencyBasicFullEntity load(String id) {
                // Parses the id with Long.parseLong and returns null when the mapper finds
                // nothing. Otherwise it fills in names and signatures, then attaches the DTO,
                // action, causes and photos to the full entity.
                InspectionNcDeficiencyBasicFullEntity basicEntity = this.deficiencyBasicMapper
                                .load(Long.parseLong(id));
                if (basicEntity == null) {
                        return null;
                }
                // The DPA signature is looked up only for closed records that have a DPA id.
                if (basicEntity.getDpaId() != null && "closed".equals(basicEntity.getStatus())) {
                        UserEntity dpa = userService.getById(basicEntity.getDpaId());
                        if (dpa != null) {
                                basicEntity.setDpaSingUrl(dpa.getSignUrl());
                        }
                }
                if (basicEntity.getMasterId() != null) {
                        UserEntity user = userService.getById(basicEntity.getMasterId());
                        if (user != null) {
                                basicEntity.setMasterName(ContextUtil.isEnglish() ? user.getNicknameEn()
                                                : user.getNickname());
                        }
                }
                InspectionNcDeficiencyBasicDto basicDto = deficiencyBasicConverter.toDTO(basicEntity);
                // The converted DTO is given the master name and DPA signature already resolved on
                // the entity, and verifiedBy is set to that same signature URL.
                basicDto.setMasterName(basicEntity.getMasterName());
                basicDto.setDpaSingUrl(basicEntity.getDpaSingUrl());
                basicDto.setVerifiedBy(basicDto.getDpaSingUrl());
                if (basicEntity.getSuptId() != null) {
                        UserEntity user = userService.getById(basicEntity.getSuptId());
                        if (user != null) {
                                basicDto.setSuptName(ContextUtil.isEnglish() ? user.getNicknameEn()
                                                : user.getNickname());
                        }
                }
                // Attaches the reporter's role names in both languages. reportBy is converted with
                // Convert.toLong, and a profile that is not found adds nothing.
                UserVo userProfile = this.userService
                                .getUserProfile(Convert.toLong(basicDto.getReportBy()));
                if (userProfile != null) {
                        basicDto.setReportByRoleNames(userProfile.getRoleNames());
                        basicDto.setReportByRoleNamesEn(userProfile.getRoleNamesEn());
                }
                basicEntity.setNcDeficiencyBasicDto(basicDto);
                // selectOne expects at most one live action for the deficiency.
                InspectionNcDeficiencyActionEntity action = actionMapper.selectOne(
                                new LambdaQueryWrapper<InspectionNcDeficiencyActionEntity>()
                                                .eq(InspectionNcDeficiencyActionEntity::getDeficiencyId,
                                                                basicEntity.getId())
                                                .eq(InspectionNcDeficiencyActionEntity::getIsDeleted, 0));
                InspectionNcDeficiencyActionDto actionDto = actionConverter.toDTO(action);
                basicEntity.setNcDeficiencyActionDto(actionDto);
                List<InspectionNcDeficiencyCauseEntity> causeEntities = causeMapper.selectList(
                                new LambdaQueryWrapper<InspectionNcDeficiencyCauseEntity>()
                                                .eq(InspectionNcDeficiencyCauseEntity::getDeficiencyId,
                                                                basicEntity.getId())
                                                .eq(InspectionNcDeficiencyCauseEntity::getIsDeleted, 0)
                                                .orderByAsc(InspectionNcDeficiencyCauseEntity::getCreateTime));
                List<InspectionNcDeficiencyCauseDto> causeDtos = causeConverter.toDTO(causeEntities);
                // Cause ids are cleared, so the returned causes carry no row ids.
                causeDtos.forEach(x -> {
                        x.setId(null);
                });
                basicEntity.setNcDeficiencyCauseDtos(causeDtos);
                List<InspectionNcDeficiencyPhotoEntity> photoEntities = photoMapper.selectList(
                                new LambdaQueryWrapper<InspectionNcDeficiencyPhotoEntity>()
                                                .eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId,
                                                                basicEntity.getId())
                                                .eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 0)
                                                .orderByAsc(InspectionNcDeficiencyPhotoEntity::getCreateTime));
                if (CollectionUtils.isNotEmpty(photoEntities)) {
                        // Each live photo gets photoCode from its PhotoMessage row, found by name.
                        // Its id is then cleared, as with the causes, before conversion to DTOs.
                        for (InspectionNcDeficiencyPhotoEntity photoEntity : photoEntities) {
                                PhotoMessageEntity photoInfo = photoMessageMapper
                                                .selectOne(new QueryWrapper<PhotoMessageEntity>()
                                                                .eq("ph_name",
                                                                                photoEntity.getPhotoUrl()));
                                if (photoInfo != null) {
                                        photoEntity.setPhotoCode(photoInfo.getPhUrl());
                                }
                                photoEntity.setId(null);
                        }
                }
                List<InspectionNcDeficiencyPhotoDto> photoDtos = photoConverter.toDTO(photoEntities);
                basicEntity.setNcDeficiencyPhotoDtos(photoDtos);
                return basicEntity;
        }

        @Override
        public List<InspectionNcDeficiencyBasicVo> list(InspectionNcDeficiencyBasicDto deficiencyBasicDto) {
                return null;
        }

        @Override
        public List<InspectionNcDeficiencyBasicFullEntity> listDeficiency(String reportId) {
                // A user without ship-audit permissions gets an empty list. Otherwise the report's
                // records are listed under those permissions.
                List<ShipAuditTypeEntity> permissions = this.dataPermissionService
                                .getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);

                if (permissions.isEmpty()) {
                        return Collections.emptyList();
                }
                InspectionNcDeficiencyBasicQuery basicQuery = new InspectionNcDeficiencyBasicQuery();
                basicQuery.setReportId(reportId);
                basicQuery.setPermissions(permissions);

                return this.deficiencyBasicMapper
                                .listDeficiency(basicQuery);
        }

        @Override
        public IPage<InspectionNcDeficiencyBasicFullEntity> pageList(
                        InspectionNcDeficiencyBasicQuery queryParams) {
                // The ship filter is forced to the configured ship. Users holding none of captain,
                // chief_officer or ADMIN get currentViewUserId set, so the mapper narrows the rows
                // to them.
                queryParams.setShipId(Convert.toLong(shipCode));
                Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();

                List<String> canAllViews = Arrays.asList("captain", "chief_officer", "ADMIN");
                if (!CollectionUtils.containsAny(userRoleCodes, canAllViews)) {
                        queryParams.setCurrentViewUserId(
                                        ConvertUtil.toLong(SecurityUtil.getUserId()));
                }
                queryParams.setCurrentUser(Convert.toLong(SecurityUtil.getUserId()));
                if (StringUtil.isNotEmpty(queryParams.getQueryDateStr())) {
                        String[] split = queryParams.getQueryDateStr().split(",");
                        queryParams.setQueryDateList(Arrays.asList(split[0], split[1]));
                }
                // A captain is marked with isCaption 1. Every other user's role codes are sent as
                // picRoles instead, so exactly one of the two is set.
                if (SecurityUtil.getUserRoleCodes().contains("captain")) {
                        queryParams.setIsCaption(1);
                }
                if (!SecurityUtil.getUserRoleCodes().contains("captain")) {
                        queryParams.setPicRoles(SecurityUtil.getUserRoleCodes());
                }
                // pageNum and pageSize must not be null, because intValue is called on both to
                // build the page.
                IPage<InspectionNcDeficiencyBasicFullEntity> list = this.deficiencyBasicMapper.listDeficiency(
                                new Page(queryParams.getPageNum().intValue(),
                                                queryParams.getPageSize().intValue()),
                                queryParams);

                // The nc_source dictionary is read once per call and matched in memory for each
                // row. A source with no matching value falls back to an empty DictDataEntity, so
                // both labels end up null.
                List<DictDataEntity> ncSources = this.dictDataMapper.selectList(
                                new LambdaQueryWrapper<DictDataEntity>().eq(DictDataEntity::getDictCode,
                                                "nc_source"));

                for (InspectionNcDeficiencyBasicFullEntity record : list.getRecords()) {
                        record.setSourceEn(ncSources.stream()
                                        .filter(x -> x.getValue().equals(record.getSource()))
                                        .findFirst().orElse(new DictDataEntity()).getLabelEn());
                        record.setSourceName(ncSources.stream()
                                        .filter(x -> x.getValue().equals(record.getSource()))
                                        .findFirst().orElse(new DictDataEntity())
                                        .getLabel());
                        // captionCanPass marks the rows a captain can approve, namely those in
                        // Master Approval.
                        if (userRoleCodes.contains("captain")
                                        && "Master Approval".equals(record.getStatus())) {
                                record.setCaptionCanPass(true);
                        }
                        // canView goes to any user holding a role in canAllViews, and to the row's
                        // creator.
                        if (CollectionUtils.containsAny(canAllViews, userRoleCodes)
                                        || SecurityUtil.getUserId()
                                                        .equals(record.getCreateBy())) {
                                record.setCanView(true);
                        }
                        List<String> canEditStatus = Arrays.asList("Unrectified", "dpa_return",
                                        "Master Returned", "superintendent_reject");
                        boolean auditNc = TemplateServiceEnum.VESSEL_INTERNAL_AUDIT
                                        .getCode().equals(record.getReportType())
                                        || TemplateServiceEnum.VESSEL_EXTERNAL_AUDIT
                                                        .getCode().equals(record.getReportType());
                        // Same edit rule as checkButton. The status must be editable; on non-audit
                        // reports the user must be the creator, and on internal or external audit
                        // reports the user must hold the pic role. An internal-audit row in
                        // dpa_return with pic chief_engineer is editable by any chief engineer but
                        // not deletable. A non-audit row in Unrectified gets both flags for its
                        // creator.
                        if (canEditStatus.contains(record.getStatus())
                                        && (!auditNc && SecurityUtil.getUserId()
                                                        .equals(record.getCreateBy())
                                                        || (auditNc && SecurityUtil
                                                                        .getUserRoleCodes()
                                                                        .contains(record.getPic())))) {
                                record.setCanEdit(true);
                                if (!auditNc) {
                                        record.setCanDelete(true);
                                }
                        }
                        // reportBy is overwritten with the reporter's role names in the request
                        // language. The returned field therefore holds a display label, not a user
                        // id.
                        if (StringUtils.isNotBlank(record.getReportBy())) {
                                UserVo userProfile = this.userService
                                                .getUserProfile(Convert.toLong(record.getReportBy()));
                                if (userProfile != null) {
                                        record.setReportBy(
                                                        ContextUtil.isEnglish() ? userProfile.getRoleNamesEn()
                                                                        : userProfile.getRoleNames());
                                }
                        }
                        // picName is the name of the role whose code is stored in pic.
                        if (record.getPic() != null) {
                                RoleVo role = this.roleService.getRoleByCode(record.getPic());
                                if (role != null) {
                                        record.setPicName(ContextUtil.isEnglish() ? role.getNameEn() : role.getName());
                                }
                        }
                }
                return list;
        }

        /**
         * 船长批量通过
         * Captain batch approve deficiency
         *
         * @param deficiencyIds deficiency id list 不合格项id列表
         * @return true if success, false otherwise
         */
        @Override
        @Transactional(rollbackFor = Exception.class)
        public boolean captainBatchApprove(List<String> deficiencyIds) {
                // Each id goes through updateStatus with operation captain_pass and an empty memo.
                // Failures and exceptions are logged and the loop moves on; the result is true
                // only if every call returned true. Exceptions are caught here, so they do not
                // roll back updates made for earlier ids. Because updateStatus is called on this
                // instance, its own transactional annotation is not applied through the Spring
                // proxy.
                log.info("captainBatchApprove method param deficiencyIds:{}", deficiencyIds);
                if (CollectionUtils.isEmpty(deficiencyIds)) {
                        log.warn("captainBatchApprove empty param ");
                        return false;
                }

                boolean allSuccess = true;
                for (String deficiencyId : deficiencyIds) {
                        try {
                                // Captain approval -> updateStatus "captain_pass" with empty remark
                                boolean result = updateStatus(deficiencyId, "captain_pass", "");
                                if (!result) {
                                        allSuccess = false;
                                        log.warn("Failed to approve deficiency: {}", deficiencyId);
                                }
                        } catch (Exception e) {
                                allSuccess = false;
                                log.error("Error approving deficiency {}: {}", deficiencyId, e.getMessage());
                        }
                }
                return allSuccess;
        }

        @Override
        @Transactional(rollbackFor = Exception.class)
        public boolean updateStatus(String deficiencyId, String operation, String memo) {
                return false;
        }

        public void sendMsg(InspectionNcDeficiencyBasicEntity originalBasicEntity) {
                // Wraps the whole entity under the key ncDeficiencyBasicEntity and sends it to the
                // base target, with code ncDeficiency and the entity id as business id. The entity
                // must already have an id.
                DataTransDto dataTransDto = new DataTransDto();
                JSONObject obj = new JSONObject();
                obj.put("ncDeficiencyBasicEntity", originalBasicEntity);
                dataTransDto.setData(obj);
                dataTransDto.setBsId(originalBasicEntity.getId().toString());
                dataTransDto.setCode("ncDeficiency");
                List<String> targetList = Collections.singletonList("base");
                dataTransDto.setTargetList(targetList);
                sendUtil.sendMsg(dataTransDto);
        }

        /**
         * 同步不符合信息
         * 
         * @param reportId 报告Id
         * @return 是否更新成功
         */
        @Override
        public boolean sychronizeDeficiency(String reportId) {
                log.info("【hsqe】【ncDeficiency】sychronizeDeficiency: reportId: {}", reportId);
                // Moves every record of the report whose status is new to un_rectified in one
                // update, and stamps the updater and time. MyBatis-Plus returns false when no row
                // matched.
                boolean updateResult = this.update(new LambdaUpdateWrapper<InspectionNcDeficiencyBasicEntity>()
                                .eq(InspectionNcDeficiencyBasicEntity::getReportId, reportId)
                                .eq(InspectionNcDeficiencyBasicEntity::getStatus, "new")
                                .set(InspectionNcDeficiencyBasicEntity::getStatus, "un_rectified")
                                .set(InspectionNcDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                                .set(InspectionNcDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now()));
                return updateResult;
        }

        /**
         * 查询按钮权限
         * @param deficiencyId 不符合项ID
         * @return 按钮权限
         */
        @Override
        public Map<String, Object> getButtonPrivilege(String deficiencyId) {
                // Flags are the strings "0" and "1". The record must exist, because its creator,
                // status and ship id are read directly. The creator gets save and commit while the
                // status is new or dpa_return. A marine superintendent on that ship gets both in
                // any status. A DPA on that ship gets pass and reject only in
                // pending_dpa_reviewed.
                InspectionNcDeficiencyBasicEntity basicEntity = this.getById(deficiencyId);
                Map<String, Object> resultMap = new HashMap<>();
                // 是否有提交权限
                resultMap.put("hasDeficiencyCommit", "0");
                // DPA 是否有通过权限
                resultMap.put("hasDpaPass", "0");
                // DPA 是否有退回权限
                resultMap.put("hasDpaReject", "0");
                // 是否有保存权限
                resultMap.put("hasSave", "0");

                if (SecurityUtil.getUserId().equals(basicEntity.getCreateBy()) && ("new".equals(basicEntity.getStatus()) || "dpa_return".equals(basicEntity.getStatus()))) {
                        // 是创建者且是草稿、DPA退回，才有提交权限与保存权限
                        resultMap.put("hasSave", "1");
                        resultMap.put("hasDeficiencyCommit", "1");
                }
                // Roles are looked up for this ship in particular, from the current user's id and
                // the record's ship id as a string.
                List<String> roleCodes = userVesselRolesService.getRoleCodesByUserIdAndShipId(SecurityUtil.getUserId(), basicEntity.getShipId().toString());
                if (roleCodes.contains("marine_superintendent")) {
                        // marine_superintendent 有保存与提交权限
                        resultMap.put("hasSave", "1");
                        resultMap.put("hasDeficiencyCommit", "1");
                }
                if (roleCodes.contains("dpa")) {
                        // DPA 在状态为pending_dpa_reviewed 时有通过和退回权限
                        if ("pending_dpa_reviewed".equals(basicEntity.getStatus())) {
                                resultMap.put("hasDpaPass", "1");
                                resultMap.put("hasDpaReject", "1");
                        }
                }

                return resultMap;
        }

    /**
     * 创建不符合项
     * @param deficiencyId 不符合项ID
     * @return 不符合项ID
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String createNcDeficiency(String deficiencyId) {
        // The source basic record, causes, action and photos are read before the try block, so a
        // failure while reading them propagates without being wrapped.
        InspectionDeficiencyBasicFullEntity basicVo = deficiencyBasicService.load(deficiencyId);
        Map<String, List<InspectionDeficiencyCauseVo>> causeMap = deficiencyCauseService.queryCause(deficiencyId);
        InspectionDeficiencyActionVo actionVo = deficiencyActionService.load(deficiencyId);
        Map<String, List<InspectionDeficiencyPhotoVo>> photoMap = deficiencyPhotoService.queryPhoto(deficiencyId);

        try {
            // Copy basic data
            InspectionNcDeficiencyBasicDto basicDto = new InspectionNcDeficiencyBasicDto();
            // BeanUtils copies properties whose names and types match. The id is cleared so that
            // insert creates a new row, and the nature is fixed to nc.
            BeanUtils.copyProperties(basicVo, basicDto);
            basicDto.setId(null);
            basicDto.setNatureNonComformity("nc");
            basicDto.setAuditTypeId(basicVo.getAuditTypeId());

            // Set status to pending_dpa_reviewed
            basicDto.setStatus("pending_dpa_reviewed");

            // insert writes the new id back into basicDto, and each child copied below is linked
            // to that id.
            boolean result = insert(basicDto);
            if (!result) {
                throw new BusinessException("insert basic nc deficiency failed");
            }

            // Copy action data
            if (actionVo != null) {
                InspectionNcDeficiencyActionDto ncDeficiencyActionDto = new InspectionNcDeficiencyActionDto();
                BeanUtils.copyProperties(actionVo, ncDeficiencyActionDto);
                ncDeficiencyActionDto.setDeficiencyId(basicDto.getId());
                ncDeficiencyActionDto.setId(null);
                ncDeficiencyActionService.insert(ncDeficiencyActionDto);
            }

            // Copy cause data
            if (causeMap != null && !causeMap.isEmpty()) {
                // Causes arrive grouped by category. The groups are flattened into one list, ids
                // are cleared, and the list is saved in one call. A null or empty map skips the
                // save.
                List<InspectionNcDeficiencyCauseDto> causeDtoList = new ArrayList<>();
                causeMap.forEach(
                        (category, causeVoList) -> causeVoList.forEach(causeVo -> {
                            InspectionNcDeficiencyCauseDto causeDto = new InspectionNcDeficiencyCauseDto();
                            BeanUtils.copyProperties(causeVo, causeDto);
                            causeDto.setDeficiencyId(basicDto.getId());
                            causeDto.setId(null);
                            causeDtoList.add(causeDto);
                        }));
                ncDeficiencyCauseService.save(causeDtoList);
            }

            // Copy photo data
            if (photoMap != null && !photoMap.isEmpty()) {
                // Photos are flattened from their categories in the same way as the causes: linked
                // to the new record, ids cleared, and saved together.
                List<InspectionNcDeficiencyPhotoDto> photoDtoList = new ArrayList<>();
                photoMap.forEach((category, photoVoList) ->
                    photoVoList.forEach(photoVo -> {
                        InspectionNcDeficiencyPhotoDto photoDto = new InspectionNcDeficiencyPhotoDto();
                        BeanUtils.copyProperties(photoVo, photoDto);
                    
                        photoDto.setDeficiencyId(basicDto.getId());
                        photoDto.setId(null);
                        photoDtoList.add(photoDto);
                    }));
                ncDeficiencyPhotoService.save(photoDtoList);
            }

            return basicDto.getId().toString();
        } catch (Exception exception) {
            // Every exception, the BusinessException above included, is rethrown as a
            // RuntimeException with a prefixed message. Because of rollbackFor Exception, the
            // basic record and any children already inserted are rolled back.
            throw new RuntimeException("insert nc deficiency failed: " + exception.getMessage(), exception);
        }
    }

    /**
     * 查询全部不符合项的信息
     * @param deficiencyId 不符合项ID
     * @return 不符合项信息
     */
    @Override
    public Map<String, Object> getAllDeficiencyInfo(String deficiencyId) {
        // Builds one map with the keys basic, cause, action, photo and review. load returns null
        // for an unknown id; basic is then null and the review map has no ship or date entries.
        Map<String, Object> resultMap = new HashMap<>(8);

        InspectionNcDeficiencyBasicFullEntity basicFullEntity = this.load(deficiencyId);
        resultMap.put("basic", basicFullEntity);

        Map<String, List<InspectionNcDeficiencyCauseVo>> causeMap = ncDeficiencyCauseService.queryCause(deficiencyId);
        resultMap.put("cause", causeMap);

        InspectionNcDeficiencyActionVo actionVo = ncDeficiencyActionService.load(deficiencyId);
        resultMap.put("action", actionVo);

        Map<String, List<InspectionNcDeficiencyPhotoVo>> photoMap = ncDeficiencyPhotoService.queryPhoto(deficiencyId);
        resultMap.put("photo", photoMap);

        Map<String, Object> reviewMap = new HashMap<>(8);
        if (basicFullEntity != null) {
            // The master signature is fetched for the ship, not for a user, through the
            // single-vessel mapper.
            String signUrl = singleVesselMapper.selectsign(basicFullEntity.getShipId());
            reviewMap.put("master_signature", signUrl);
            reviewMap.put("master_verify_date", basicFullEntity.getVesselPassTime());
            reviewMap.put("verify_date", basicFullEntity.getOfficePassTime());
            reviewMap.put("verify_by", basicFullEntity.getOfficeResponsibleId());
            reviewMap.put("dpa", basicFullEntity.getDpaId());
            reviewMap.put("dpa_verify_date", basicFullEntity.getDpaPassTime());
        }
        // The verification result and text come from the action as seen by the NC action service.
        if (actionVo != null) {
            reviewMap.put("verify_result", actionVo.getCorrectActionReview());
            reviewMap.put("verification", actionVo.getCorrectActionResult());
        }
        resultMap.put("review", reviewMap);

        return resultMap;
    }

    @Override
    public void sendWarning() {
        // Selects live records that are not closed, have source 2 or 3, and have a date_to_rectify
        // less than three days after today by MySQL DATEDIFF. Past dates give negative values and
        // are included. A date two days ahead or one day past qualifies; a date three days ahead
        // does not.
        List<InspectionNcDeficiencyBasicEntity> entities = this.list(new LambdaQueryWrapper<InspectionNcDeficiencyBasicEntity>()
                .apply("is_deleted=0 and status !='closed' and source in (2,3) and DATEDIFF(date_to_rectify, CURDATE()) < 3"));
        List<AlarmEntity> jobAlarms = new ArrayList<>();
        for (InspectionNcDeficiencyBasicEntity idNcEntity : entities) {
            AlarmEntity alarmEntity = new AlarmEntity();

            // sourceId joins a fixed prefix to the record id. clearNcAlarm builds the same key, so
            // the two formats must stay in step.
            alarmEntity.setSourceId("NonConformityExpiredWarning_" + idNcEntity.getId().toString());
            // A missing ship id is sent as 0, and the alarm goes to the role held in
            // verifiedByDict.
            alarmEntity.setShipId(idNcEntity.getShipId() == null ? 0 : idNcEntity.getShipId());
            alarmEntity.setRoleCode(idNcEntity.getVerifiedByDict());
            alarmEntity.setAlarmTypeCode("NonConformityExpiredWarning");
            jobAlarms.add(alarmEntity);
        }
        // All alarms go to the alarm service in one AlarmDto. Nothing is sent when no record
        // qualifies.
        if (CollectionUtils.isNotEmpty(jobAlarms)) {
            this.alarmService.handlerDto(new AlarmDto(jobAlarms));

        }
    }

    @Override
    public Long deleteInspectionNcDeficiency(Long id) {
        // Throws a RuntimeException when no record has this id.
        InspectionNcDeficiencyBasicEntity basic = this.getById(id);
        if (basic == null) {
            throw new RuntimeException("【hsqe】【ncDeficiency】 info is not found");
        }

        // Only the creator may delete, and only while the status is Unrectified, dpa_return,
        // Master Returned or superintendent_reject. pageList allows editing in the same four
        // statuses.
        if (!Arrays.asList("Unrectified", "dpa_return", "Master Returned", "superintendent_reject").contains(basic.getStatus())
                || !SecurityUtil.getUserId().equals(basic.getCreateBy())) {
            throw new RuntimeException("this ncDeficiency can`t delete");
        }

        // 逻辑删除
        final LocalDateTime now = LocalDateTime.now();
        // Soft delete that also stamps the updater and time. The same now value goes into the sync
        // message, so the row and the message carry the same time.
        UpdateWrapper<InspectionNcDeficiencyBasicEntity> basicUpdate = new UpdateWrapper<>();
        basicUpdate.set("is_deleted", 1);
        basicUpdate.set("update_by", SecurityUtil.getUserId());
        basicUpdate.set("update_time", now);
        basicUpdate.eq("id", id);
        this.update(basicUpdate);

        // 发送同步
        DataTransDto dataTransDto = new DataTransDto();
        // The sync payload describes the delete by method, id, updater and time. sendMsg, by
        // contrast, carries the whole entity.
        dataTransDto.setTargetList(Collections.singletonList("base"));
        dataTransDto.setCode("ncDeficiency");
        dataTransDto.setBsId(Convert.toStr(id));
        JSONObject obj = new JSONObject();
        obj.put("method", "delete");
        obj.put("id", id);
        obj.put("updateBy", SecurityUtil.getUserId());
        obj.put("updateTime", now);
        dataTransDto.setData(obj);
        log.info("【hsqe】【ncDeficiency】删除nc同步：{}", JSONObject.toJSONString(dataTransDto));
        sendUtil.sendMsg(dataTransDto);

        // 清除告警
        clearNcAlarm(id);

        return id;
    }

    @Override
    public void clearNcAlarm(Long ncDeficiencyId) {
        // Builds the same NonConformityExpiredWarning_ key that sendWarning uses and passes it as
        // a set. This is the AlarmDto form that takes source ids rather than alarm entities.
        Set<String> restoreList = new HashSet<>();
        restoreList.add("NonConformityExpiredWarning_" + ncDeficiencyId.toString());
        alarmService.handlerDto(new AlarmDto(restoreList));
    }

}
