/*
 * Stores and manages inspection deficiency records: it creates and saves them with their causes,
 * corrective action and photos, pages and exports them with display labels and edit flags, and
 * moves them through an approval flow. Every save path derives a sub-module code from the vessel
 * and office position codes. The approval callbacks submit, approve and reject later read that
 * code to choose the next status. When a record reaches un_verified, sendToBase sends it with its
 * live actions, causes and photos to the "base" target and then syncs its approval history. Expiry
 * alarms share the source id "DeficiencyExpiredWarning_<id>": submit and sendWarning raise them,
 * and clearDeficiencyAlarm clears them.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.lang.Assert;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.write.handler.RowWriteHandler;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.metadata.holder.WriteTableHolder;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.InspectionDeficiencyCountEnum;
import com.norredex.seacon.backend.hsqe.dao.ApprovalHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionCauseConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyActionMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyBasicConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyCauseConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyPhotoConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyInfoDto;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionCauseConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicExportVO;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyActionService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 缺陷记录-基本信息服务
 */
@Service("inspectionDeficiencyBasicServiceImpl")
public class InspectionDeficiencyBasicServiceImpl extends BaseServiceImpl<InspectionDeficiencyBasicMapper, InspectionDeficiencyBasicEntity> implements InspectionDeficiencyBasicService, TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(InspectionDeficiencyBasicServiceImpl.class);
    @Autowired
    InspectionDeficiencyBasicConverter deficiencyBasicConverter;
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Autowired
    RoleService roleService;

    @Autowired
    DataPermissionService dataPermissionService;
    @Autowired
    UserVesselRolesService userVesselRolesService;
    @Autowired
    InspectionDeficiencyCauseService deficiencyCauseService;
    @Autowired
    InspectionDeficiencyPhotoService deficiencyPhotoService;
    @Autowired
    InspectionDeficiencyPhotoConverter photoConverter;
    @Autowired
    InspectionDeficiencyActionService deficiencyActionService;
    /**
     * The concrete photo service is injected next to the interface; saveAll calls update(wrapper)
     * and saveBatch on this instance to retire and re-insert photo rows.
     */
    @Autowired
    InspectionDeficiencyPhotoServiceImpl deficiencyPhotoServiceImpl;
    @Autowired
    AuditTypeService auditTypeService;

    @Autowired
    InspectionDeficiencyCauseMapper causeMapper;
    @Autowired
    InspectionDeficiencyCauseConverter causeConverter;
    /**
     * saveAll uses this concrete cause service for saveBatch when it replaces a deficiency's
     * causes.
     */
    @Autowired
    InspectionDeficiencyCauseImpl deficiencyCauseServiceImpl;

    /**
     * saveAll uses this concrete action service to soft-delete a deficiency's actions through an
     * update wrapper. The update branch of saveAll also inserts the new action through it.
     */
    @Autowired
    InspectionDeficiencyActionServiceImpl deficiencyActionServiceImpl;

    @Autowired
    SendUtil sendUtil;

    @Autowired
    private ApprovalHistoryService historyService;

    @Autowired
    InspectionDeficiencyPhotoMapper photoMapper;
    @Autowired
    InspectionReportItemDetailService inspectionReportItemDetailService;

    @Autowired
    InspectionDeficiencyActionMapper actionMapper;
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;
    @Autowired
    private InspectionCauseConfigMapper causeConfigMapper;
    @Autowired
    MsgDefineService msgDefineService;
    @Autowired
    private AlarmService alarmService;

    @Autowired
    private ApprovalHistoryMapper approvalHistoryMapper;
    @Autowired
    private DictDataService dictDataService;
    @Autowired
    private ShipBaseInfoMapper shipBaseInfoMapper;
    @Autowired
    private FileService fileService;
    @Autowired
    private PhotoMessageMapper photoMessageMapper;

    /**
     * Configured ship code. pageList converts it to a Long ship id, sets it as the query's ship
     * filter and uses it as the key for the ship lookup. countInspectionDeficiencyStatus passes it
     * as the shipIds filter, so it must hold a numeric ship id.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 新增-基本信息
     *
     * @param deficiencyBasicDto 基本信息DTO
     * @return 最终保存后的DTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public InspectionDeficiencyBasicDto insert(InspectionDeficiencyBasicDto deficiencyBasicDto) {
        // The defaults below are all written onto this converted entity. save then assigns its id,
        // so the returned DTO carries the defaults and the generated id.
        InspectionDeficiencyBasicEntity deficiencyBasicEntity = deficiencyBasicConverter.toEntity(deficiencyBasicDto);
        // A null or empty isMemo is stored as "no". Any other value is kept as sent.
        deficiencyBasicEntity.setIsMemo(StringUtils.isEmpty(deficiencyBasicEntity.getIsMemo()) ? "no" : deficiencyBasicEntity.getIsMemo());
        // A record without a ship takes the ship on which the current user holds the captain role.
        // If none is found, the assertion throws before anything is saved.
        if (deficiencyBasicEntity.getShipId() == null) {
            Long shipId = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId(), "captain");
            Assert.isTrue(shipId != null, "【hsqe】【deficiency】创建缺陷时，未查询到船", new Object[0]);

            deficiencyBasicEntity.setShipId(shipId);
        }
        if (deficiencyBasicEntity.getAuditTypeId() == null) {

            AuditTypeEntity auditTypeEntity = null;
            StringBuilder errMsg = new StringBuilder();
            // The report type picks the audit type code. A report type not listed here leaves
            // auditTypeEntity null, and the generic check below throws. A null reportType makes
            // the string switch itself throw a NullPointerException.
            switch (deficiencyBasicEntity.getReportType()) {
                case "pscReport":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("psc_inspection");
                    if (auditTypeEntity == null) {
                        errMsg.append("【hsqe】【deficiency】No psc check parameters were configured");
                    }
                    break;
                case "companyNavigationalReport":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("navigation_audit");
                    break;
                case "companyMooringReport":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("mooring_audit");
                    break;
                case "companyBunkeringReport":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("bunkering_audit");
                    break;
                case "cargoTankReport":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("cargo_audit");
                    break;
                // An empty report type string maps to the engineering_audit code.
                case "":
                    auditTypeEntity = auditTypeService.getAuditTypeByCode("engineering_audit");
                    break;
            }
            // Only the PSC case writes to errMsg. A missing PSC configuration therefore fails with
            // its own message, while a missing audit type in the other cases reaches the generic
            // null check.
            if (errMsg.length() > 0) {
                throw new RuntimeException(errMsg.toString());
            }
            if (auditTypeEntity == null) {
                throw new RuntimeException("【hsqe】【deficiency】 auditTypeEntity is null");
            }
            deficiencyBasicEntity.setAuditTypeId(auditTypeEntity.getId());
        }
        // Records the current user's role codes as one string on the new record.
        deficiencyBasicEntity.setCreateRole(SecurityUtil.getRoleCodesAsString());
        // When the security context has no user id, the create and update audit columns fall back
        // to "1".
        if (StringUtils.isEmpty(SecurityUtil.getUserId())) {
            deficiencyBasicEntity.setCreateBy("1");
            deficiencyBasicEntity.setUpdateBy("1");
        }
        // The sub-module code decides the later approval route in submit and approve. It is null
        // when the office position is neither of the two known superintendent codes.
        deficiencyBasicEntity.setSubModuleCode(checkApprovalModuleCode(deficiencyBasicEntity.getVesselPositionCode(), deficiencyBasicEntity.getOfficePositionCode()));
        // save fills in the generated id, and the photo rows below are linked by that id.
        this.save(deficiencyBasicEntity);
        //照片信息
        List<InspectionDeficiencyPhotoDto> deficiencyFileList = deficiencyBasicDto.getDeficiencyFileList();
        if (!CollectionUtil.isEmpty(deficiencyFileList)) {
            // The submitted photo DTOs are changed in place: each gets the new deficiency id and
            // the type "deficiency" before one save call stores them all.
            for (InspectionDeficiencyPhotoDto photoDto : deficiencyFileList) {
                photoDto.setDeficiencyId(deficiencyBasicEntity.getId());
                photoDto.setPhotoType("deficiency");
            }
            deficiencyPhotoService.save(deficiencyFileList);
        }
        return deficiencyBasicConverter.toDTO(deficiencyBasicEntity);
    }

    @Override
    public List<Map<String, String>> countInspectionDeficiencyStatus(String shipIds) {
        List<Map<String, String>> statusMapList = new ArrayList<>();
        // The user's ship list only decides whether the count runs at all. With no ships, the
        // result is a single placeholder row with empty names and amount "0".
        List<Long> shipIdList = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId());
        if (CollectionUtils.isEmpty(shipIdList)) {
            Map<String, String> statusMapDefault = new HashMap<>(8);
            statusMapDefault.put("statusName", "");
            statusMapDefault.put("statusNameEn", "");
            statusMapDefault.put("status", "");
            statusMapDefault.put("amount", "0");
            statusMapList.add(statusMapDefault);
            return statusMapList;
        }

        // 构造查询参数
        InspectionDeficiencyBasicQuery queryParams = new InspectionDeficiencyBasicQuery();


        // 从用户角色中解析查询条件
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // addCondition may narrow the count to the vessel position the user holds.
        addCondition(queryParams, userRoleCodes);

        // The ship filter is the configured ship code, not the user's ship list fetched above.
        queryParams.setShipIds(shipCode);

        // 执行Mapper查询
        List<Map<String, Object>> statusCountList = deficiencyBasicMapper.countInspectionDeficiencyStatus(queryParams);

        // 转换为要求的返回格式
        statusCountList.forEach(row -> {
            Map<String, String> statusMap = new HashMap<>(8);
            // 处理status字段（Integer类型）
            Object statusObj = row.get("status");
            Integer status = null;
            if (statusObj instanceof Integer) {
                status = (Integer) statusObj;
            } else if (statusObj instanceof Number) {
                status = ((Number) statusObj).intValue();
            } else if (statusObj != null) {
                status = Integer.parseInt(statusObj.toString());
            }
            // 根据status获取中英文描述
            if (status != null) {
                statusMap.put("statusName", InspectionDeficiencyCountEnum.getDescByState(status));
                statusMap.put("statusNameEn", InspectionDeficiencyCountEnum.getDescEnByState(status));
                statusMap.put("status", String.valueOf(status)); // 保留原始状态值
            } else {
                statusMap.put("statusName", "");
                statusMap.put("statusNameEn", "");
                statusMap.put("status", "");
            }
            // 处理amount字段
            Object amountObj = row.get("amount");
            if (amountObj != null) {
                statusMap.put("amount", amountObj.toString());
            } else {
                statusMap.put("amount", "0");
            }
            statusMapList.add(statusMap);
        });
        // 返回结果
        return statusMapList;

    }

    /**
     * 新增-综合信息
     *
     * @param deficiencyInfoDto 综合传递信息
     * @return InspectionDeficiencyBasicDto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public InspectionDeficiencyBasicDto saveAll(InspectionDeficiencyInfoDto deficiencyInfoDto) {
        // A basic DTO without an id creates a record, and one with an id updates it. In both
        // branches the causes, action and photos are replaced by soft-deleting the current rows
        // and inserting fresh copies, all in one transaction.
        InspectionDeficiencyBasicDto basicDto = deficiencyInfoDto.getBasicDto();
        InspectionDeficiencyActionDto actionDto = deficiencyInfoDto.getActionDto();
        List<InspectionDeficiencyPhotoDto> photoDtoList = deficiencyInfoDto.getPhotoDtoList();
        InspectionDeficiencyBasicEntity deficiencyBasicEntity = deficiencyBasicConverter.toEntity(basicDto);

        // The sub-module code is recomputed from the submitted position codes on every save, so
        // changing either position code also changes the approval route.
        deficiencyBasicEntity.setSubModuleCode(checkApprovalModuleCode(deficiencyBasicEntity.getVesselPositionCode(), deficiencyBasicEntity.getOfficePositionCode()));

        if (basicDto.getId() == null) {
            if (deficiencyBasicEntity.getShipId() == null) {
                Long shipId = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId(), "captain");
                Assert.isTrue(shipId != null, "can not obtain ship id", new Object[0]);
                deficiencyBasicEntity.setShipId(shipId);
            }
            if (deficiencyBasicEntity.getAuditTypeId() == null) {

                // Unlike insert, this create path always uses the psc_inspection audit type,
                // whatever the report type.
                AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("psc_inspection");
                Assert.isTrue(auditTypeEntity != null, "【hsqe】【deficiency】No psc check parameters were configured", new Object[0]);
                deficiencyBasicEntity.setAuditTypeId(auditTypeEntity.getId());
            }
            deficiencyBasicEntity.setCreateRole(SecurityUtil.getRoleCodesAsString());
            if (StringUtils.isEmpty(SecurityUtil.getUserId())) {
                deficiencyBasicEntity.setCreateBy("1");
                deficiencyBasicEntity.setUpdateBy("1");
            }
            // approvalRole is 1 only when the office position is marine_superintendent. Any other
            // value, including null, gives 2.
            deficiencyBasicEntity.setApprovalRole("marine_superintendent".equals(basicDto.getOfficePositionCode()) ? 1 : 2);
            boolean save = this.save(deficiencyBasicEntity);
            // Child rows are written only when the base row was saved.
            if (save) {
                Long deficiencyId = deficiencyBasicEntity.getId();
                //缺陷原因
                List<InspectionDeficiencyCauseDto> causeDtoList = deficiencyInfoDto.getCauseDtoList();
                // An empty or missing cause list leaves the existing causes untouched. A non-empty
                // one retires every live cause of the deficiency before the new ones are inserted.
                if (!CollectionUtil.isEmpty(causeDtoList)) {
                    //更新原来的数据为已删除
                    causeMapper.update(new LambdaUpdateWrapper<InspectionDeficiencyCauseEntity>()
                            .eq(InspectionDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0)
                            .set(InspectionDeficiencyCauseEntity::getUpdateBy, SecurityUtil.getUserId())
                            .set(InspectionDeficiencyCauseEntity::getUpdateTime, LocalDateTime.now())
                            .set(InspectionDeficiencyCauseEntity::getIsDeleted, 1));
                    List<InspectionDeficiencyCauseEntity> causeEntityList = causeConverter.toEntity(causeDtoList);
                    for (InspectionDeficiencyCauseEntity inspectionDeficiencyCauseEntity : causeEntityList) {
                        // Clearing the id makes saveBatch insert new rows instead of updating the
                        // retired ones. Overwriting the deficiency id ties every cause to this
                        // record whatever the DTO carried.
                        inspectionDeficiencyCauseEntity.setId(null);
                        inspectionDeficiencyCauseEntity.setDeficiencyId(deficiencyId);
                    }
                    deficiencyCauseServiceImpl.saveBatch(causeEntityList);
                }
                //缺陷措施
                deficiencyActionServiceImpl.update(
                        new LambdaUpdateWrapper<InspectionDeficiencyActionEntity>()
                                .eq(InspectionDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                                .set(InspectionDeficiencyActionEntity::getUpdateBy, SecurityUtil.getUserId())
                                .set(InspectionDeficiencyActionEntity::getUpdateTime, LocalDateTime.now())
                                .set(InspectionDeficiencyActionEntity::getIsDeleted, 1));
                // actionDto must be present. A null action throws here after the base row is
                // written, and the transaction rolls back.
                actionDto.setDeficiencyId(deficiencyId);
                actionDto.setId(null);
                deficiencyActionService.insert(actionDto);

                //照片信息
                if (!CollectionUtil.isEmpty(photoDtoList)) {
                    // Blank photo types are dropped from the set that scopes the retirement below.
                    Set<String> photoTypes = photoDtoList.stream()
                            .map(InspectionDeficiencyPhotoDto::getPhotoType)
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.toSet());

                    //更新原来的数据为已删除
                    LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity> photoDeleteWrapper = new LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity>()
                            .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0)
                            .set(InspectionDeficiencyPhotoEntity::getUpdateBy, SecurityUtil.getUserId())
                            .set(InspectionDeficiencyPhotoEntity::getUpdateTime, LocalDateTime.now())
                            .set(InspectionDeficiencyPhotoEntity::getIsDeleted, 1);
                    // Only live photos of the submitted types are retired. For example, sending
                    // only photos typed "deficiency" retires live "deficiency" rows and keeps rows
                    // of any other type. If every submitted type is blank, no type filter is added
                    // and all live photos of the record are retired.
                    if (!photoTypes.isEmpty()) {
                        photoDeleteWrapper.in(InspectionDeficiencyPhotoEntity::getPhotoType, photoTypes);
                    }
                    deficiencyPhotoServiceImpl.update(photoDeleteWrapper);
                    List<InspectionDeficiencyPhotoEntity> photoEntityList = photoConverter.toEntity(photoDtoList);
                    for (InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : photoEntityList) {
                        inspectionDeficiencyPhotoEntity.setId(null);
                        inspectionDeficiencyPhotoEntity.setDeficiencyId(deficiencyId);
                    }
                    deficiencyPhotoServiceImpl.saveBatch(photoEntityList);
                }
            }
        } else {

            InspectionDeficiencyBasicEntity orgBasicEntity = getById(basicDto.getId());
            // The same approval role rule as in the create branch is applied again, because the
            // office position may have changed.
            deficiencyBasicEntity.setApprovalRole("marine_superintendent".equals(basicDto.getOfficePositionCode()) ? 1 : 2);
            boolean update = this.updateById(deficiencyBasicEntity);
            if (update) {
                Long deficiencyId = basicDto.getId();
                //缺陷原因
                List<InspectionDeficiencyCauseDto> causeDtoList = deficiencyInfoDto.getCauseDtoList();
                if (!CollectionUtil.isEmpty(causeDtoList)) {
                    //更新原来的数据为已删除
                    causeMapper.update(new LambdaUpdateWrapper<InspectionDeficiencyCauseEntity>()
                            .eq(InspectionDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0)
                            .set(InspectionDeficiencyCauseEntity::getUpdateBy, SecurityUtil.getUserId())
                            .set(InspectionDeficiencyCauseEntity::getUpdateTime, LocalDateTime.now())
                            .set(InspectionDeficiencyCauseEntity::getIsDeleted, 1));
                    List<InspectionDeficiencyCauseEntity> causeEntityList = causeConverter.toEntity(causeDtoList);
                    for (InspectionDeficiencyCauseEntity inspectionDeficiencyCauseEntity : causeEntityList) {
                        inspectionDeficiencyCauseEntity.setId(null);
                        inspectionDeficiencyCauseEntity.setDeficiencyId(deficiencyId);
                    }
                    deficiencyCauseServiceImpl.saveBatch(causeEntityList);
                }
                //缺陷措施
                deficiencyActionServiceImpl.update(
                        new LambdaUpdateWrapper<InspectionDeficiencyActionEntity>()
                                .eq(InspectionDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                                .set(InspectionDeficiencyActionEntity::getUpdateBy, SecurityUtil.getUserId())
                                .set(InspectionDeficiencyActionEntity::getUpdateTime, LocalDateTime.now())
                                .set(InspectionDeficiencyActionEntity::getIsDeleted, 1));
                actionDto.setDeficiencyId(deficiencyId);
                actionDto.setId(null);
                // The update branch inserts the new action through the concrete action service;
                // the create branch uses the interface.
                deficiencyActionServiceImpl.insert(actionDto);

                //照片信息
                if (!CollectionUtil.isEmpty(photoDtoList)) {
                    Set<String> photoTypes = photoDtoList.stream()
                            .map(InspectionDeficiencyPhotoDto::getPhotoType)
                            .filter(StringUtils::isNotBlank)
                            .collect(Collectors.toSet());
                    //更新原来的数据为已删除
                    LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity> photoDeleteWrapper = new LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity>()
                            .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0)
                            .set(InspectionDeficiencyPhotoEntity::getUpdateBy, SecurityUtil.getUserId())
                            .set(InspectionDeficiencyPhotoEntity::getUpdateTime, LocalDateTime.now())
                            .set(InspectionDeficiencyPhotoEntity::getIsDeleted, 1);
                    if (!photoTypes.isEmpty()) {
                        photoDeleteWrapper.in(InspectionDeficiencyPhotoEntity::getPhotoType, photoTypes);
                    }
                    deficiencyPhotoServiceImpl.update(photoDeleteWrapper);
                    List<InspectionDeficiencyPhotoEntity> photoEntityList = photoConverter.toEntity(photoDtoList);
                    for (InspectionDeficiencyPhotoEntity inspectionDeficiencyPhotoEntity : photoEntityList) {
                        inspectionDeficiencyPhotoEntity.setId(null);
                        inspectionDeficiencyPhotoEntity.setDeficiencyId(deficiencyId);
                        // The copies get no id, creation or update stamps from the submitted DTOs.
                        // This keeps the stamps of the retired rows from carrying over to the new
                        // inserts.
                        inspectionDeficiencyPhotoEntity.setCreateTime(null);
                        inspectionDeficiencyPhotoEntity.setUpdateTime(null);
                        inspectionDeficiencyPhotoEntity.setCreateBy(null);
                        inspectionDeficiencyPhotoEntity.setUpdateBy(null);
                    }
                    deficiencyPhotoServiceImpl.saveBatch(photoEntityList);
                }
            }
        }
        // Returns the converted entity. After a create it includes the generated id and the
        // filled-in ship, audit type and role values.
        return deficiencyBasicConverter.toDTO(deficiencyBasicEntity);
    }

    /**
     * 判断子模块id
     *
     * @param vesselPositionCode 船上岗位角色
     * @param officePositionCode 岸上岗位角色
     * @return subModuleCode 子模块id
     */
    private String checkApprovalModuleCode(String vesselPositionCode, String officePositionCode) {
        // The vessel position picks the family of codes and the office position picks the variant.
        // Captain with marine_superintendent gives deficiencyMarineSupportSub, and captain with
        // technical_superintendent gives deficiencyTechSupportSub. Any other vessel position,
        // including null, gives the "Master" variants. Any other office position leaves the code
        // null.
        String subModuleCode = null;
        if ("captain".equals(vesselPositionCode)) {
            if ("marine_superintendent".equals(officePositionCode)) {
                subModuleCode = "deficiencyMarineSupportSub";
            }
            if ("technical_superintendent".equals(officePositionCode)) {
                subModuleCode = "deficiencyTechSupportSub";
            }
        }
        if (!"captain".equals(vesselPositionCode)) {
            if ("marine_superintendent".equals(officePositionCode)) {
                subModuleCode = "deficiencyMasterMarinSuptSub";
            }
            if ("technical_superintendent".equals(officePositionCode)) {
                subModuleCode = "deficiencyMasterTechSupportSub";
            }
        }
        return subModuleCode;
    }

    /**
     * 删除-基本信息
     *
     * @param id 基本信息id
     * @return 状态
     */
    @Override
    public boolean delete(String id) {
        // Soft delete: the row stays and is flagged is_deleted = 1 with fresh update stamps.
        InspectionDeficiencyBasicEntity basicEntity = getById(id);
        basicEntity.setIsDeleted(1);
        basicEntity.setUpdateBy(SecurityUtil.getUserId());
        basicEntity.setUpdateTime(LocalDateTime.now());
        return updateById(basicEntity);

    }

    @Override
    public boolean deleteByIds(String ids) {
        if (StringUtils.isBlank(ids)) {
            log.warn("批量删除缺陷参数为空");
            return false;
        }

        // Parses a comma-separated id list, trimming each part and dropping blanks. For example, "
        // 12, ,15 " becomes [12, 15].
        List<String> idList = Arrays.stream(ids.split(","))
                .map(String::trim)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toList());

        if (idList.isEmpty()) {
            log.warn("批量删除缺陷参数解析后为空");
            return false;
        }

        log.info("批量删除缺陷ID: {}", idList);

        LambdaUpdateWrapper<InspectionDeficiencyBasicEntity> wrapper = new LambdaUpdateWrapper<>();
        // One update statement flags every listed id. Ids that match no row are skipped without
        // error.
        wrapper.in(InspectionDeficiencyBasicEntity::getId, idList)
                .set(InspectionDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionDeficiencyBasicEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionDeficiencyBasicEntity::getIsDeleted, 1);

        return this.update(wrapper);
    }

    /**
     * 修改-基本信息
     *
     * @param deficiencyBasicDto 基本信息DTO
     * @return 最终保存后的DTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public InspectionDeficiencyBasicDto update(InspectionDeficiencyBasicDto deficiencyBasicDto) {
        InspectionDeficiencyBasicEntity deficiencyBasicEntity = deficiencyBasicConverter.toEntity(deficiencyBasicDto);
        deficiencyBasicEntity.setSubModuleCode(checkApprovalModuleCode(deficiencyBasicEntity.getVesselPositionCode(), deficiencyBasicEntity.getOfficePositionCode()));
        updateById(deficiencyBasicEntity);
        return deficiencyBasicConverter.toDTO(deficiencyBasicEntity);
    }

    @Override
    public InspectionDeficiencyBasicFullEntity load(String id) {
        // The id must be numeric; Long.parseLong throws NumberFormatException otherwise.
        InspectionDeficiencyBasicFullEntity entity = deficiencyBasicMapper.load(Long.parseLong(id));
        if (entity != null) {
            // Photos of type "deficiency" come from the photo table. Up to three photo codes
            // stored on the record itself are then matched by name in the photo message table and
            // appended as extra "deficiency" photos. These appended photos have no id.
            List<InspectionDeficiencyPhotoEntity> deficiencyFileList
                    = deficiencyPhotoService.queryPhotoByType(id, "deficiency");
            List<String> photoCodes = new ArrayList<>();
            if (StringUtils.isNotEmpty(entity.getDeficiencyPhotoUrl())) {
                photoCodes.add(entity.getDeficiencyPhotoUrl());
            }
            if (StringUtils.isNotEmpty(entity.getDeficiencyPhotoUrlTwo())) {
                photoCodes.add(entity.getDeficiencyPhotoUrlTwo());
            }
            if (StringUtils.isNotEmpty(entity.getDeficiencyPhotoUrlThree())) {
                photoCodes.add(entity.getDeficiencyPhotoUrlThree());
            }
            if (!photoCodes.isEmpty()) {
                List<PhotoMessageEntity> photoMessageEntities = photoMessageMapper.selectList(new LambdaQueryWrapper<PhotoMessageEntity>()
                        .in(PhotoMessageEntity::getPhName, photoCodes));

                for (PhotoMessageEntity photoMessage : photoMessageEntities) {
                    InspectionDeficiencyPhotoEntity photoEntity = new InspectionDeficiencyPhotoEntity();
                    photoEntity.setPhotoCode(photoMessage.getPhName());
                    photoEntity.setPhotoUrl(photoMessage.getPhUrl());
                    photoEntity.setFileName(photoMessage.getOriginalFileName());
                    photoEntity.setPhotoType("deficiency");
                    deficiencyFileList.add(photoEntity);
                }

            }
            entity.setDeficiencyFileList(deficiencyFileList);
        }
        return entity;
    }

    @Override
    public List<InspectionDeficiencyBasicVo> list(String reportId) {
        List<InspectionDeficiencyBasicEntity> list = this.list(
                new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                        .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionDeficiencyBasicEntity::getReportId, reportId)
        );
        // Returns null, not an empty list, when the report has no live deficiencies.
        if (list.size() > 0) {

            return deficiencyBasicConverter.toVO(list);
        }
        return null;
    }

    /**
     * 列出检查报告的缺陷
     *
     * @param reportId 检查报告id
     * @return 缺陷
     */
    @Override
    public List<InspectionDeficiencyBasicFullEntity> listDeficiency(String reportId) {
        // The current user's ships are used only for the edit flags; the query itself filters by
        // report id alone.
        List<Long> shipIds = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId());

        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(reportId);
        List<InspectionDeficiencyBasicFullEntity> deficiencyEntityList = deficiencyBasicMapper.listDeficiencyPage(basicQuery);
        checkDeficiencyEditPrivilege(deficiencyEntityList, shipIds);
        return deficiencyEntityList;
    }

    @Override
    public List<InspectionDeficiencyBasicFullEntity> listDeficiencyWithUserId(Integer userId, String reportId) {
        // The ship list comes from the given user id. checkDeficiencyEditPrivilege still reads
        // creator and role checks from the current security context.
        List<Long> shipIds = userVesselRolesService.getShipIdByUserId(Convert.toStr(userId));

        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(reportId);
        List<InspectionDeficiencyBasicFullEntity> deficiencyEntityList = deficiencyBasicMapper.listDeficiencyPage(basicQuery);
        checkDeficiencyEditPrivilege(deficiencyEntityList, shipIds);
        return deficiencyEntityList;
    }

    /**
     * For each position role the user holds, the role list is fetched and the matching code is set
     * as the vessel position filter. Checks run in a fixed order and each match overwrites the
     * last, so the last held role wins. For example, a user with chief_officer and second_engineer
     * is filtered by second_engineer. A held role that is not in the role list leaves the filter
     * unchanged.
     */
    private void addCondition(InspectionDeficiencyBasicQuery queryParams, Set<String> userRoleCodes) {
        if (userRoleCodes.contains("chief_officer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "chief_officer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("second_officer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "second_officer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("third_officer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "third_officer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("chief_engineer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "chief_engineer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("second_engineer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "second_engineer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("third_engineer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "third_engineer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
        if (userRoleCodes.contains("fourth_engineer")) {
            List<RoleVo> matchingRoles = roleService.getRoleList(new RoleQuery())
                    .stream()
                    .filter(r -> "fourth_engineer".equals(r.getCode()))
                    .collect(Collectors.toList());
            if (!matchingRoles.isEmpty()) {
                queryParams.setVesselPositionCode(matchingRoles.get(0).getCode());
            }
        }
    }

    /**
     * 缺陷分页列表
     *
     * @param queryParams 查询参数
     * @return IPage
     */
    @Override
    public IPage<InspectionDeficiencyBasicFullEntity> pageList(InspectionDeficiencyBasicQuery queryParams) {
        // The ship filter is always replaced by the configured ship code, whatever the caller
        // sent.
        queryParams.setShipId(Convert.toLong(shipCode));
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();

        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();

        // 校验到期时间筛选条件
        if (CollectionUtils.isNotEmpty(queryParams.getExpirationTimes())) {
            // Each expiration filter must be one of the five fixed values. Any other value aborts
            // with IllegalArgumentException before the query runs.
            for (String expiration : queryParams.getExpirationTimes()) {
                boolean isValid = Arrays.asList("Expired", "Over3", "Over7", "Over15", "All")
                        .contains(expiration);
                if (!isValid) {
                    throw new IllegalArgumentException("非法的到期时间筛选条件：" + expiration);
                }
            }
        }
        //一个用户可能有多个岗位角色，做重复性处理
        addCondition(queryParams, userRoleCodes);
        // The records in this page are changed in place below, for flags, labels and the app
        // trimming, and the same page object is returned.
        IPage<InspectionDeficiencyBasicFullEntity> inspectionDeficiencyBasicFullEntityIPage
                = deficiencyBasicMapper
                .listDeficiencyPage(new Page<InspectionDeficiencyBasicFullEntity>(pageNum, pageSize), queryParams);
        List<InspectionDeficiencyBasicFullEntity> records = inspectionDeficiencyBasicFullEntityIPage.getRecords();
        List<Long> shipIds = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId());
        checkDeficiencyEditPrivilege(records, shipIds);
        String reportType = queryParams.getReportType();
        // The closed percentage is filled only for sire, cdi and rightship report types, with one
        // mapper call per record.
        if ("sireReport".equals(reportType) || "cdiReport".equals(reportType) || "rightshipReport".equals(reportType)) {
            fillClosedPercent(records);
        }

        // 字典缓存, 方便后续遍历进行赋值label
        Map<String, List<Option<String>>> dryCargoMap = dictDataService.getDictDataList("inspection_checkList").stream().collect(Collectors.groupingBy(Option::getValue));
        Map<String, List<Option<String>>> dryCarMap = dictDataService.getDictDataList("inspection_car_checkList").stream().collect(Collectors.groupingBy(Option::getValue));
        Map<String, List<Option<String>>> tankerMap = dictDataService.getDictDataList("inspection_tanker_checkList").stream().collect(Collectors.groupingBy(Option::getValue));
        Map<String, List<Option<String>>> seniorMap = dictDataService.getDictDataList("inspection_senior_checkList").stream().collect(Collectors.groupingBy(Option::getValue));
        Map<String, List<Option<String>>> safeQualityMap = dictDataService.getDictDataList("inspection_safeQuality_checkList").stream().collect(Collectors.groupingBy(Option::getValue));

        // The configured ship's type decides which checklist labels vessel_inspection rows get. A
        // ship type id equal to 26 uses inspection_checkList, and any other value uses
        // inspection_car_checkList.
        ShipBaseInfoEntity ship = shipBaseInfoMapper.selectById(shipCode);
        // 缺陷分类
        for (InspectionDeficiencyBasicFullEntity r : records) {
            if ("vessel_inspection".equals(r.getReportType())) {
                List<Option<String>> options;
                if (Objects.equals(26, ship.getShipTypeId())) {
                    options = dryCargoMap.get(r.getDeficiencyCode());
                } else {
                    options = dryCarMap.get(r.getDeficiencyCode());
                }
                if (CollectionUtils.isNotEmpty(options)) {
                    Option<String> option = options.get(0);
                    r.setDispDeficiencyCode(option.getLabel());
                    r.setDispDeficiencyCodeEn(option.getLabelEn());
                }
            }
            if ("cargoTankReport".equals(r.getReportType())) {
                List<Option<String>> options = tankerMap.get(r.getDeficiencyCode());
                if (CollectionUtils.isNotEmpty(options)) {
                    Option<String> option = options.get(0);
                    r.setDispDeficiencyCode(option.getLabel());
                    r.setDispDeficiencyCodeEn(option.getLabelEn());
                }
            }

            if ("seniorVisit".equals(r.getReportType())) {
                List<Option<String>> options = seniorMap.get(r.getDeficiencyCode());
                if (CollectionUtils.isNotEmpty(options)) {
                    Option<String> option = options.get(0);
                    r.setDispDeficiencyCode(option.getLabel());
                    r.setDispDeficiencyCodeEn(option.getLabelEn());
                }
            }

            // Each safetyQuality row costs three more queries: its live action, its live causes
            // and the whole live cause configuration table.
            if ("safetyQuality".equals(r.getReportType())) {
                // 填充纠正措施
                LambdaQueryWrapper<InspectionDeficiencyActionEntity> actionQuery = new LambdaQueryWrapper<>();
                actionQuery.eq(InspectionDeficiencyActionEntity::getIsDeleted, 0);
                actionQuery.eq(InspectionDeficiencyActionEntity::getDeficiencyId, r.getId());
                Optional.ofNullable(actionMapper.selectOne(actionQuery)).ifPresent(action -> r.setCorrectFeedback(action.getCorrectActionComment()));
                // 填充原因
                LambdaQueryWrapper<InspectionDeficiencyCauseEntity> causeQuery = new LambdaQueryWrapper<>();
                causeQuery.eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0);
                causeQuery.eq(InspectionDeficiencyCauseEntity::getDeficiencyId, r.getId());
                List<InspectionDeficiencyCauseEntity> causeEntities = causeMapper.selectList(causeQuery);
                if (CollectionUtils.isNotEmpty(causeEntities)) {
                    LambdaQueryWrapper<InspectionCauseConfigEntity> configQuery = new LambdaQueryWrapper<>();
                    configQuery.eq(InspectionCauseConfigEntity::getIsDeleted, 0);
                    List<InspectionCauseConfigEntity> causeConfigs = causeConfigMapper.selectList(configQuery);
                    if (CollectionUtils.isNotEmpty(causeConfigs)) {
                        // Config ids map to names in the request language; on duplicate ids the
                        // first entry is kept. Causes without a matching config are dropped. The
                        // rest are joined with ";", so two causes named A and B give "A;B".
                        Map<Long, String> causeMap = causeConfigs.stream().collect(Collectors.toMap(InspectionCauseConfigEntity::getId, x -> ContextUtil.isEnglish() ? x.getNameEn() : x.getName(), (k1, k2) -> k1));
                        List<String> causers = causeEntities.stream().map(x -> causeMap.get(x.getCauseId())).filter(Objects::nonNull).collect(Collectors.toList());
                        if (CollectionUtils.isNotEmpty(causers)) {
                            r.setRootCause(String.join(";", causers));
                        }
                    }
                }

                // 填充最终的缺陷编号
                List<Option<String>> options = safeQualityMap.get(r.getDeficiencyCode());
                if (CollectionUtils.isNotEmpty(options)) {
                    Option<String> option = options.get(0);
                    r.setDispDeficiencyCode(option.getLabel());
                    r.setDispDeficiencyCodeEn(option.getLabelEn());
                }
            }
            // PSC rows show their defect code in both languages. The rightship, cdi and sire rows
            // below show their finding section code.
            if ("pscReport".equals(r.getReportType())) {
                r.setDispDeficiencyCode(r.getDefectCode());
                r.setDispDeficiencyCodeEn(r.getDefectCode());
            }
            if ("rightshipReport".equals(r.getReportType()) || "cdiReport".equals(r.getReportType()) || "sireReport".equals(r.getReportType())) {
                r.setDispDeficiencyCode(r.getFindingSectionCode());
                r.setDispDeficiencyCodeEn(r.getFindingSectionCode());
            }
        }

        // App requests get a trimmed copy of each record, written back into the same page list.
        if (ContextUtil.isAppRequest()) {
            filterForAppRequest(records);
        }
        return inspectionDeficiencyBasicFullEntityIPage;
    }

    @Override
    public String exportExcel(InspectionDeficiencyBasicQuery queryParams) {
        // Reuses pageList on one page of Integer.MAX_VALUE rows, so the export gets every matching
        // record with the same filters, labels and permission checks. An app request therefore
        // also gets the trimmed records. Returns null when nothing matches.
        queryParams.setPageNum(1);
        queryParams.setPageSize(Integer.MAX_VALUE);
        List<InspectionDeficiencyBasicFullEntity> records = this.pageList(queryParams).getRecords();
        if (CollectionUtils.isEmpty(records)) {
            return null;
        }

        // 转换为 VO
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<InspectionDeficiencyBasicExportVO> exportList = new ArrayList<>(records.size());
        for (InspectionDeficiencyBasicFullEntity entity : records) {
            InspectionDeficiencyBasicExportVO vo = new InspectionDeficiencyBasicExportVO();
            vo.setShipName(entity.getShipName());
            vo.setDispDeficiencyCode(entity.getDispDeficiencyCode());
            vo.setDispSeverity(entity.getDispSeverity());
            if (entity.getExpirationTime() != null) {
                vo.setExpirationTime(dtf.format(entity.getExpirationTime()));
            }
            vo.setReportNo(entity.getReportNo());
            if (entity.getRectifyTime() != null) {
                vo.setRectifyTime(dtf.format(entity.getRectifyTime()));
            }
            vo.setDispStatus(entity.getDispStatus());
            if (entity.getCreateTime() != null) {
                vo.setCreateTime(dtf.format(entity.getCreateTime()));
            }
            exportList.add(vo);
        }
        String fileName = "访船检查缺陷表 Inspection Deficiency List.xlsx";
        byte[] bytes;
        // The workbook is built in memory, with headers translated by the handler below. Any
        // failure is logged and rethrown as DataException, so no upload happens.
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            EasyExcel.write(os, InspectionDeficiencyBasicExportVO.class)
                    .registerWriteHandler(new I18nHeaderWriteHandler())
                    .sheet("缺陷列表 Deficiency List")
                    .doWrite(exportList);
            bytes = os.toByteArray();
        } catch (Exception e) {
            log.error("导出缺陷Excel失败 Export Excel Failed", e);
            throw new DataException("导出失败 Export Excel Failed", e);
        }
        // Uploads the bytes under the fixed bilingual file name and returns the stored file's URL.
        return fileService.uploadFile(fileName, bytes).getUrl();
    }

    /**
     * I18n表头写入拦截器：英文环境下，表头行写完后将其中文表头替换为英文。
     */
    static class I18nHeaderWriteHandler implements RowWriteHandler {

        /**
         * Runs after each row is written. It acts only on header rows and only when the request is
         * in English. Each header cell whose Chinese text is a key in HEADER_EN_MAP is replaced
         * with the English value, and other headers keep their text. getLastCellNum is one past
         * the last cell index, so the loop covers every cell, and empty cells are skipped.
         */
        @Override
        public void afterRowDispose(WriteSheetHolder writeSheetHolder, WriteTableHolder writeTableHolder,
                                    Row headerRow, Integer relativeRowIndex, Boolean isHead) {
            // 非英文环境或非表头行直接返回
            if (!RequestContextUtil.isEnglish() || !Boolean.TRUE.equals(isHead)) return;
            Map<String, String> enMap = InspectionDeficiencyBasicExportVO.HEADER_EN_MAP;
            for (int i = 0; i < headerRow.getLastCellNum(); i++) {
                Cell cell = headerRow.getCell(i);
                if (cell != null) {
                    String cnHeader = cell.getStringCellValue();
                    if (enMap.containsKey(cnHeader)) {
                        cell.setCellValue(enMap.get(cnHeader));
                    }
                }
            }
        }
    }

    /**
     * 精简 App 端缺陷列表返回字段
     */
    private void filterForAppRequest(List<InspectionDeficiencyBasicFullEntity> records) {
        // Each record is swapped in place for a new entity holding only the fields the app list
        // needs. The first photo column is copied into deficiencyPhotoUrlPhoto. Because the list
        // is the page's own record list, the page returned by pageList carries the trimmed
        // entities.
        if (records == null || records.isEmpty()) return;
        for (int i = 0; i < records.size(); i++) {
            InspectionDeficiencyBasicFullEntity original = records.get(i);
            InspectionDeficiencyBasicFullEntity appEntity = new InspectionDeficiencyBasicFullEntity();
            // 主键 ID
            appEntity.setId(original.getId());
            // 缺陷编号
            appEntity.setDefectCode(original.getDefectCode());
            appEntity.setActionCode(original.getActionCode());

            appEntity.setReportType(original.getReportType());
            appEntity.setDispReportType(original.getDispReportType());
            appEntity.setDispReportTypeEn(original.getDispReportTypeEn());
            appEntity.setStatus(original.getStatus());
            appEntity.setDispStatus(original.getDispStatus());
            appEntity.setDispStatusEnglish(original.getDispStatusEnglish());
            appEntity.setDispSeverity(original.getDispSeverity());
            appEntity.setDispSeverityEn(original.getDispSeverityEn());
            appEntity.setBasicDescription(original.getBasicDescription());
            appEntity.setExpirationTime(original.getExpirationTime());
            // ---- 缺陷-列表动作按钮 ----
            appEntity.setEditable(original.getEditable());
            appEntity.setDeficiencyPhotoUrlPhoto(original.getDeficiencyPhotoUrl());
            appEntity.setReportNo(original.getReportNo());
            records.set(i, appEntity);
        }
    }


    /**
     * 赋值关闭百分比
     *
     * @param records 缺陷基本信息
     */
    private void fillClosedPercent(List<InspectionDeficiencyBasicFullEntity> records) {
        if (CollectionUtils.isEmpty(records)) {
            return;
        }
        // Each record runs its own query keyed by its report id, so records from the same report
        // repeat the same query.
        for (InspectionDeficiencyBasicFullEntity record : records) {
            String reportId = record.getReportId();
            record.setClosedPercent(deficiencyBasicMapper.getClosedPercent(reportId));
        }

    }

    /**
     * 校验编辑权限
     */
    private void checkDeficiencyEditPrivilege(List<InspectionDeficiencyBasicFullEntity> deficiencyBasicFullEntityList, List<Long> shipIds) {
        // Sets editable by status. A null status leaves the record untouched. "new" is editable
        // only by its creator. The three return or unrectified statuses become editable when the
        // record's ship is among the user's ships and the user holds its vessel position.
        // Otherwise the flag is not written. "pending_master_reviewed" becomes editable for a
        // captain on that ship, and every other status is set to false. For example, an
        // un_rectified record on another ship keeps whatever editable value it had.
        for (InspectionDeficiencyBasicFullEntity entity : deficiencyBasicFullEntityList) {
            if (entity.getStatus() == null) continue;
            switch (entity.getStatus()) {
                case "new":
                    entity.setEditable(entity.getCreateBy().equals(SecurityUtil.getUserId()));
                    break;
                case "un_rectified":
                case "master_return":
                case "superintendent_return":
                    if (shipIds.contains(entity.getShipId()) && SecurityUtil.getUserRoleCodes().contains(entity.getVesselPositionCode())) {
                        entity.setEditable(true);
                    }
                    break;
                case "pending_master_reviewed":
                    if (shipIds.contains(entity.getShipId()) && SecurityUtil.getUserRoleCodes().contains("captain")) {
                        entity.setEditable(true);
                    }
                    break;
                default:
                    entity.setEditable(false);
                    break;
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean captainBatchApprove(List<String> deficiencyIds) throws BusinessException {
        log.info("captainBatchApprove method param deficiencyIds:{}", deficiencyIds);
        // A null or empty id list approves nothing and returns false.
        if (CollectionUtils.isEmpty(deficiencyIds)) {
            log.warn("captainBatchApprove empty param ");
            return false;
        }

        // 一次性查出所有匹配的缺陷
        List<InspectionDeficiencyBasicEntity> inspectionDeficiencyBasicEntities =
                deficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>(InspectionDeficiencyBasicEntity.class)
                        .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                        .in(InspectionDeficiencyBasicEntity::getId, deficiencyIds));

        // 检查是否有状态异常
        for (InspectionDeficiencyBasicEntity inspectionDeficiencyBasicEntity : inspectionDeficiencyBasicEntities) {
            if (!inspectionDeficiencyBasicEntity.getStatus().equals("pending_master_reviewed")) {
                throw new BusinessException("The status of the deficiency is not pending master review");
            }
        }

        log.info("captainBatchApprove ids:{}", deficiencyIds);
        for (InspectionDeficiencyBasicEntity basic : inspectionDeficiencyBasicEntities) {
            log.info("captainBatchApprove basicId :{},begin ", basic.getId());
            // Each record is approved under the deficiency module with its own sub-module code and
            // a fixed comment. A BusinessException is rethrown unchecked with the failing id in
            // the message, which stops the loop and ends the transactional method with an
            // exception.
            try {
                approvalHistoryService.approveNew(Convert.toStr(basic.getId()),
                        "deficiencyModuleCode",
                        basic.getSubModuleCode(),
                        "船长批量审批",
                        null);
            } catch (BusinessException e) {
                throw new RuntimeException("【hsqe】【deficiency】船长批量审批在" + basic.getId() + "时失败：" + e.getMessage());

            }
            log.info("captainBatchApprove basicId :{},end ", basic.getId());

        }
        return true;
    }

    /**
     * 缺陷同步
     *
     * @param deficiencyId 保存成功后的缺陷id
     */
    private void sendToBase(String deficiencyId) {
        // Builds a transfer message with code "deficiency", sent to the single target "base" and
        // keyed by the deficiency id.
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("deficiency");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(deficiencyId);
        JSONObject jsonObject = new JSONObject();
        List<InspectionDeficiencyBasicEntity> inspectionDeficiencyBasics =
                deficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>(InspectionDeficiencyBasicEntity.class)
                        .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionDeficiencyBasicEntity::getId, deficiencyId));
        // When the record is deleted or not found, an empty data object is still sent and the
        // approval history is still synced. Action, cause and photo keys are added only when rows
        // exist.
        if (!inspectionDeficiencyBasics.isEmpty()) {
            jsonObject.put("inspectionDeficiencyBasics", inspectionDeficiencyBasics);
            List<InspectionDeficiencyActionEntity> actionEntities =
                    actionMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyActionEntity>(InspectionDeficiencyActionEntity.class)
                            .eq(InspectionDeficiencyActionEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyActionEntity::getIsDeleted, 0));

            // 赋值
            if (!actionEntities.isEmpty()) {
                jsonObject.put("inspectionDeficiencyActions", actionEntities);
            }
            List<InspectionDeficiencyCauseEntity> causeEntities =
                    causeMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyCauseEntity>(InspectionDeficiencyCauseEntity.class)
                            .eq(InspectionDeficiencyCauseEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyCauseEntity::getIsDeleted, 0));
            // 赋值
            if (!causeEntities.isEmpty()) {

                jsonObject.put("inspectionDeficiencyCauses", causeEntities);
            }
            List<InspectionDeficiencyPhotoEntity> photoEntities =
                    photoMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyPhotoEntity>(InspectionDeficiencyPhotoEntity.class)
                            .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                            .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0));
            // 赋值
            if (!photoEntities.isEmpty()) {

                jsonObject.put("inspectionDeficiencyPhotos", photoEntities);
                // Only photos with a non-null photo code are listed as picture codes for transfer.
                List<String> picCodes = photoEntities.stream()
                        .filter(photo -> photo.getPhotoCode() != null)
                        .map(InspectionDeficiencyPhotoEntity::getPhotoCode)
                        .collect(Collectors.toList());
                dataTransDto.setPicCodes(picCodes);
            }
        }
        dataTransDto.setData(jsonObject);
        log.info("缺陷同步：{}", JSONObject.toJSONString(dataTransDto));
        sendUtil.sendMsg(dataTransDto);
        log.info("缺陷提交-开始同步审批记录");
        // 审批记录同步
        sendApprovalHistoryService.sendApprovalHistory(deficiencyId);
        log.info("缺陷提交-同步审批记录结束");
    }

    /**
     * 缺陷照片同步
     */
    private void sendPhotos(Long deficiencyId, List<InspectionDeficiencyPhotoEntity> list) {
        // Builds a photo-only transfer message with code "deficiencyPhotos". The picture codes are
        // those of the live photo rows plus up to three codes stored on the record. The whole
        // record is added to the message only when its first photo column is set. If the record
        // has no live photos, an empty data object is sent.
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("deficiencyPhotos");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(deficiencyId.toString());
        JSONObject jsonObject = new JSONObject();
        List<InspectionDeficiencyPhotoEntity> photoEntities =
                photoMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyPhotoEntity>(InspectionDeficiencyPhotoEntity.class)
                        .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                        .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0));
        if (photoEntities != null && photoEntities.size() > 0) {
            jsonObject.put("inspectionDeficiencyPhotos", photoEntities);
            jsonObject.put("inspectionDeficiencyId", deficiencyId);
            List<String> picCodes = photoEntities.stream()
                    .map(InspectionDeficiencyPhotoEntity::getPhotoCode)
                    .collect(Collectors.toList());
            // 查询缺陷对象
            InspectionDeficiencyBasicEntity basicEntity = getById(deficiencyId);
            // 获取缺陷照片信息
            if (StringUtils.isNotEmpty(basicEntity.getDeficiencyPhotoUrl())) {

                picCodes.add(basicEntity.getDeficiencyPhotoUrl());
                jsonObject.put("inspectionDeficiency", basicEntity);
            }
            if (StringUtils.isNotEmpty(basicEntity.getDeficiencyPhotoUrlTwo())) {

                picCodes.add(basicEntity.getDeficiencyPhotoUrlTwo());
            }
            if (StringUtils.isNotEmpty(basicEntity.getDeficiencyPhotoUrlThree())) {
                picCodes.add(basicEntity.getDeficiencyPhotoUrlThree());
            }
            dataTransDto.setPicCodes(picCodes);
        }
        log.info("deficiency send inspectionDeficiencyPhotos:{}", jsonObject);
        //组装数据
        dataTransDto.setData(jsonObject);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

        // Called after a deficiency is submitted. The sub-module code chosen at save time decides
        // the next status. The "Master" variants go to captain review. The direct superintendent
        // variants go straight to un_verified, stamped with pass time, the current user as
        // approver and approval level 1. A null or unknown code leaves the status unchanged.
        InspectionDeficiencyBasicEntity originalBasicEntity = getById(uuid);
        log.info("缺陷提交后回调信息，uuid: {} , approver: {} moduleCode: {} subModuleCode: {}  roleCode: {} ,originalBasicEntity :{} ",
                uuid, approver, moduleCode, subModuleCode, roleCode, JSON.toJSONString(originalBasicEntity));
        // 船上岗位非船长：待船长审核
        if ("deficiencyMasterMarinSuptSub".equals(originalBasicEntity.getSubModuleCode())
                || "deficiencyMasterTechSupportSub".equals(originalBasicEntity.getSubModuleCode())) {
            originalBasicEntity.setStatus("pending_master_reviewed");
        }
        // 船上岗位为船长：直接进入待验证
        if ("deficiencyMarineSupportSub".equals(originalBasicEntity.getSubModuleCode())
                || "deficiencyTechSupportSub".equals(originalBasicEntity.getSubModuleCode())) {
            originalBasicEntity.setStatus("un_verified");
            originalBasicEntity.setVesselPassTime(LocalDateTime.now());
            originalBasicEntity.setApprovalId(Convert.toLong(SecurityUtil.getUserId()));
            originalBasicEntity.setApprovalLevel(1);

        }
        // The submitter becomes the vessel responsible person. The user id must be numeric, or
        // Long.parseLong throws.
        originalBasicEntity.setVesselResponsibleId(Long.parseLong(SecurityUtil.getUserId()));
        boolean updateResult = this.updateById(originalBasicEntity);
        // Only a record that went straight to un_verified is synced to base here. Records waiting
        // for captain review are synced later by approve.
        if (updateResult && "un_verified".equals(originalBasicEntity.getStatus())) {

            sendToBase(uuid);
        }
        log.info("缺陷提交回调更新缺陷信息，uuid: {} , updateResult : {} , status: {} ,originalBasicEntity :{} ",
                uuid, updateResult, originalBasicEntity.getStatus(), JSON.toJSONString(originalBasicEntity));
        // 清空报告生成缺陷时的初始待办
        log.info("提交后清空报告生成缺陷的初始待办：rightShip_pending_rectify,{},Pending View,rightShipDeficiency", uuid);
        // Clears the pending to-do created when the report generated this deficiency, matched by
        // code, record id, label and category.
        msgDefineService.clearByCode("rightShip_pending_rectify", uuid, "Pending View", "rightShipDeficiency");
        // 距整改期限不足3天时生成超期预警
        Duration warningDuration = Duration.between(LocalDateTime.now(), originalBasicEntity.getExpirationTime());
        if (warningDuration.toDays() < 3) {
            log.info("缺陷提交回调，距离整改过期日期小于3天，生成整改超期报警: 缺陷id ： {} ", uuid);
            List<AlarmEntity> jobAlarms = new ArrayList<>();
            AlarmEntity alarmEntity = new AlarmEntity();
            alarmEntity.setSourceId("DeficiencyExpiredWarning_" + originalBasicEntity.getId().toString());
            alarmEntity.setShipId(originalBasicEntity.getShipId());
            alarmEntity.setAlarmTypeCode("DeficiencyExpiredWarning");
            jobAlarms.add(alarmEntity);
            alarmService.handlerDto(new AlarmDto(jobAlarms));
        }

    }

    @Override
    public void clearDeficiencyAlarm(Long deficiencyId) {
        // Builds the same source id used when raising the expiry alarm and passes it to the alarm
        // service as a set of ids rather than alarm entities.
        Set<String> restoreList = new HashSet<>();
        restoreList.add("DeficiencyExpiredWarning_" + deficiencyId.toString());
        alarmService.handlerDto(new AlarmDto(restoreList));
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {
        // Approval always moves the record to un_verified, whatever isDone is. The "Master"
        // sub-modules record approval level 2 and all others level 1. The record is synced to base
        // only if the update succeeds.
        InspectionDeficiencyBasicEntity originalBasicEntity = getById(uuid);
        originalBasicEntity.setStatus("un_verified");
        originalBasicEntity.setVesselPassTime(LocalDateTime.now());
        originalBasicEntity.setApprovalId(approver);
        if ("deficiencyMasterMarinSuptSub".equals(subModuleCode)
                || "deficiencyMasterTechSupportSub".equals(subModuleCode)) {
            originalBasicEntity.setApprovalLevel(2);
        } else {
            originalBasicEntity.setApprovalLevel(1);
        }
        boolean updateFlag = updateById(originalBasicEntity);
        if (updateFlag) {//发送到base
            sendToBase(uuid);
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // Any rejection sets master_return, whatever the sub-module or role. The log line is
        // written only when the update succeeds.
        InspectionDeficiencyBasicEntity originalBasicEntity = getById(busId);
        originalBasicEntity.setStatus("master_return");
        boolean flag = updateById(originalBasicEntity);
        if (flag) {
            log.info("【hsqe】【deficiency】reject: deficiencyId: {},subModuleCode:{} comment:{},roleCode:{}", busId, subModuleCode, comment, roleCode);
        }
    }

    /**
     * 对安全质量检查表-安全隐患上报 缺陷状态进行更新
     *
     * @param deficiencyId deficiencyId
     * @param operation    操作 暂加 synchronize
     * @param memo         操作备注
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateStatus(String deficiencyId, String operation, String memo) {
        // Only the operation "synchronize" is handled, and it moves the record to un_rectified.
        // Any other operation writes nothing and returns false.
        InspectionDeficiencyBasicEntity originalBasicEntity = getById(deficiencyId);
        log.info("【hsqe】【deficiency】updateStatus: deficiencyId: {},operation:{} memo:{},originalBasicEntity:{}", deficiencyId, operation, memo, JSON.toJSONString(originalBasicEntity));
        boolean operateSuccess = false;
        if (operation.equals("synchronize")) {
            originalBasicEntity.setStatus("un_rectified");
            operateSuccess = true;

        }
        if (operateSuccess) {
            return this.updateById(originalBasicEntity);
        }
        return false;

    }

    // 安全质量检查表-安全隐患上报 缺陷 同步 报告提交后调用
    @Override
    public boolean sychronizeDeficiency(String reportId) {
        log.info("【hsqe】【deficiency】sychronizeDeficiency: reportId: {}", reportId);

        // One bulk update moves every live "new" deficiency of the report to un_rectified. It
        // returns false when no row matched.
        boolean updateResult = this.update(new LambdaUpdateWrapper<InspectionDeficiencyBasicEntity>()
                .eq(InspectionDeficiencyBasicEntity::getReportId, reportId)
                .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                .eq(InspectionDeficiencyBasicEntity::getStatus, "new")
                .set(InspectionDeficiencyBasicEntity::getStatus, "un_rectified")
                .set(InspectionDeficiencyBasicEntity::getUpdateTime, LocalDateTime.now()));

        return updateResult;
    }

    @Override
    public Map<String, Object> getButtonPrivilege(String deficiencyId) {
        InspectionDeficiencyBasicEntity basicEntity = getById(deficiencyId);
        Map<String, Object> resultMap = new HashMap<>();
        // All five flags start as the string "0"; the checks below only switch flags to "1".
        resultMap.put("hasDeficiencyCommit", "0");
        resultMap.put("hasCaptainPass", "0");
        resultMap.put("hasCaptainReject", "0");
        resultMap.put("hasOfficerCommit", "0");
        resultMap.put("hasBasicInfoEdit", "0");
        // The creator may edit basic info while the record is "new".
        if (SecurityUtil.getUserId().equals(basicEntity.getCreateBy())) {
            if ("new".equals(basicEntity.getStatus())) {
                resultMap.put("hasBasicInfoEdit", "1");
            }

        }
        userVesselRolesService.getRoleIdsByUserIdAndShipId(SecurityUtil.getUserId(), basicEntity.getShipId().toString());
        // Role codes are those the user holds on this record's ship, not across all ships.
        List<String> roleCodes = userVesselRolesService.getRoleCodesByUserIdAndShipId(SecurityUtil.getUserId(), basicEntity.getShipId().toString());

        // A user holding the record's vessel position may submit and edit while the record is
        // un_rectified or returned. For example, a captain who created a "new" record gets only
        // hasBasicInfoEdit.
        if ((roleCodes.contains(basicEntity.getVesselPositionCode()))
                && ("un_rectified".equals(basicEntity.getStatus())
                || "master_return".equals(basicEntity.getStatus())
                || "superintendent_return".equals(basicEntity.getStatus()))) {
            resultMap.put("hasDeficiencyCommit", "1");
            resultMap.put("hasBasicInfoEdit", "1");
        }
        // A captain on the ship gets pass and reject only while the record awaits captain review.
        if (roleCodes.contains("captain")) {
            if ("pending_master_reviewed".equals(basicEntity.getStatus())) {
                //待船长审核
                resultMap.put("hasCaptainPass", "1");
                resultMap.put("hasCaptainReject", "1");
            }
        }

        return resultMap;
    }

    /**
     * 根据缺陷id查找缺陷的全部细节
     *
     * @param deficiencyId 缺陷id
     * @return 系统信息的集合
     */
    @Override
    public Map<String, Object> getAllDeficiencyInfo(String deficiencyId) {
        // Collects the four parts of one deficiency under the keys basic, cause, action and photo.
        // Each part comes from its own service call.
        Map<String, Object> resultMap = new HashMap<>(8);
        InspectionDeficiencyBasicFullEntity basicVo = load(deficiencyId);
        resultMap.put("basic", basicVo);
        Map<String, List<InspectionDeficiencyCauseVo>> causeMap = deficiencyCauseService.queryCause(deficiencyId);
        resultMap.put("cause", causeMap);
        InspectionDeficiencyActionVo actionVo = deficiencyActionService.load(deficiencyId);
        resultMap.put("action", actionVo);
        Map<String, List<InspectionDeficiencyPhotoVo>> photoMap = deficiencyPhotoService.queryPhoto(deficiencyId);
        resultMap.put("photo", photoMap);

        return resultMap;
    }

    /**
     * 实现根据报告id查找报告下的全部缺陷细节
     *
     * @param reportId 报告id
     * @return 系统信息的集合
     */
    @Override
    public List<Map<String, Object>> getReportDeficiencyList(String reportId, Long deficiencyParam) {
        // Loads the report's deficiencies with edit flags, then keeps only the requested id when
        // one is given. Each remaining deficiency triggers a full detail load, which reloads its
        // basic record.
        List<InspectionDeficiencyBasicFullEntity> deficiencies = listDeficiency(reportId);
        if (deficiencyParam != null) {
            deficiencies = deficiencies.stream().filter(x -> Objects.equals(x.getId(), deficiencyParam)).collect(Collectors.toList());
        }
        List<Map<String, Object>> resultList = new ArrayList<>();
        for (InspectionDeficiencyBasicFullEntity deficiency : deficiencies) {
            String deficiencyId = deficiency.getId().toString();
            resultList.add(getAllDeficiencyInfo(deficiencyId));
        }
        return resultList;
    }


    /**
     * 逻辑删除缺陷
     *
     * @param id 主键id
     * @return bool 成功与否
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteAndModify(Long id) {
        // Flags the record deleted and then has the report item detail service recompute the
        // inspection result for this deficiency id. The method returns that call's result.
        InspectionDeficiencyBasicEntity deficiencyBasicEntity = getOne(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                .eq(InspectionDeficiencyBasicEntity::getId, id));
        deficiencyBasicEntity.setIsDeleted(1);
        this.updateById(deficiencyBasicEntity);
        return inspectionReportItemDetailService.updateInspectionResult(id);
    }

    @Override
    public void sendWarning() {
        // Selects live, unclosed records whose expiration date is less than three calendar days
        // after today, including already expired ones. For example, a record expiring the day
        // after tomorrow gives DATEDIFF 2 and is selected. The comparison counts dates only,
        // unlike the time-based check in submit.
        List<InspectionDeficiencyBasicEntity> entities = this.list(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                .apply("is_deleted=0 and status !='closed' and DATEDIFF(expiration_time, CURDATE()) < 3"));
        List<AlarmEntity> jobAlarms = new ArrayList<>();
        for (InspectionDeficiencyBasicEntity idEntity : entities) {
            AlarmEntity alarmEntity = new AlarmEntity();
            alarmEntity.setSourceId("DeficiencyExpiredWarning_" + idEntity.getId().toString());
            // A record without a ship is alarmed under ship id 0, and the alarm targets the
            // record's vessel position role.
            alarmEntity.setShipId(idEntity.getShipId() == null ? 0L : idEntity.getShipId());
            alarmEntity.setRoleCode(idEntity.getVesselPositionCode());
            alarmEntity.setAlarmTypeCode("DeficiencyExpiredWarning");
            jobAlarms.add(alarmEntity);
        }
        // The alarm service is called only when at least one record qualified.
        if (CollectionUtils.isNotEmpty(jobAlarms)) {
            alarmService.handlerDto(new AlarmDto(jobAlarms));
        }
    }

    /**
     * The template strategy methods from here to submitNoApprovalProcess have empty bodies in this
     * service, and dataCheck always returns false.
     */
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

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public List<InspectionDeficiencyBasicEntity> getBatchReportType(List<Long> ids) {
        // An empty or null id list returns an empty list without querying. Only id and reportType
        // are selected, so all other fields of the returned entities are null.
        if (CollectionUtils.isEmpty(ids)) return Collections.emptyList();
        return this.list(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                //一次性查询所有id的report_type字段
                .in(InspectionDeficiencyBasicEntity::getId, ids)
                .select(InspectionDeficiencyBasicEntity::getId, InspectionDeficiencyBasicEntity::getReportType));
    }


    /**
     * 判断是否可审批
     *
     * @param deficiencyId 缺陷id
     * @return bool数
     */
    @Override
    public Boolean checkApproval(String deficiencyId) {
        // 当前缺陷是否存在
        LambdaQueryWrapper<InspectionDeficiencyBasicEntity> query = new LambdaQueryWrapper<>();
        // The deficiency must exist and be live, or the answer is false.
        query.eq(InspectionDeficiencyBasicEntity::getId, deficiencyId);
        query.eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0);
        InspectionDeficiencyBasicEntity basic = getOne(query);
        if (basic == null) {
            return false;
        }

        // 当前用户是否可操作本缺陷
        LambdaQueryWrapper<ApprovalHistoryEntity> approvalQuery = new LambdaQueryWrapper<>();
        approvalQuery.eq(ApprovalHistoryEntity::getModuleId, deficiencyId);
        approvalQuery.eq(ApprovalHistoryEntity::getIsDeleted, 0);

        // A deficiency with no live approval history cannot be approved by anyone.
        List<ApprovalHistoryEntity> approvalHistoryEntities = approvalHistoryMapper.selectList(approvalQuery);
        if (CollectionUtils.isEmpty(approvalHistoryEntities)) {
            return false;
        }
        // Only the first history row returned is checked: the user may approve when its current
        // approver equals the current user's id.
        if (Objects.equals(Convert.toLong(SecurityUtil.getUserId()), approvalHistoryEntities.get(0).getCurrentApprover())) {
            return true;
        }

        return false;

    }


}
