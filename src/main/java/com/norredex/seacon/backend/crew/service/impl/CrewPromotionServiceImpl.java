/*
 * Manages crew promotion records: paged and unpaged listing, detail lookup, save, soft delete,
 * onboard-crew dropdowns, and the submit step of a template approval workflow. List and detail
 * reads load ships, crew, roles and a status dictionary, then fill localized display names and
 * edit/submit flags onto each result. Save reads the approval module code from the target rank
 * through getModuleCodeByRankId, keeps any stored statuses, and rebuilds the experience and file
 * child rows. Submit writes the new statuses and the next approver role before it sends the
 * promotion and its child rows to shore and to the approval process. Most TemplateStrategyService
 * hooks here have empty bodies.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.ModuleCodeByPromotionEnum;
import com.norredex.seacon.backend.constants.PromotionStatusEnum;
import com.norredex.seacon.backend.crew.dao.CrewPromotionExperienceMapper;
import com.norredex.seacon.backend.crew.dao.CrewPromotionMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewPromotionConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewPromotionExperienceConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionDto;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.CrewOnBoardPageQuery;
import com.norredex.seacon.backend.crew.model.query.CrewPromotionQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionPageVo;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewDropdownListVo;
import com.norredex.seacon.backend.crew.model.vo.ProcessResultVo;
import com.norredex.seacon.backend.crew.service.CrewPromotionExperienceService;
import com.norredex.seacon.backend.crew.service.CrewPromotionFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewPromotionService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.I18nUtils;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 晋升信息 服务实现类
 * </p>
 */
@Service("crewPromotionService")
@Slf4j
@RequiredArgsConstructor
public class CrewPromotionServiceImpl extends ServiceImpl<CrewPromotionMapper, CrewPromotion> implements CrewPromotionService, TemplateStrategyService {

    /**
     * Maps between CrewPromotion entities, the save DTO and the detail VO.
     */
    private final CrewPromotionConverter converter;

    private final CrewPromotionExperienceConverter experienceConverter;

    private final CrewPromotionExperienceService experienceService;

    private final CrewPromotionFileRelationService fileRelationService;

    private final ShipBaseInfoService shipBaseInfoService;

    private final CrewSeafarerInfoService crewSeafarerInfoService;

    private final RoleService roleService;

    private final DictDataService dictDataService;

    /**
     * Sends the shore sync payload built in syncData and the approval sync in submit.
     */
    private final DataSyncronization dataSyncronization;

    private final ApprovalHistoryService approvalHistoryService;

    /**
     * Used by saveAndUpdate to load the crew member's full experience history, which replaces
     * whatever experience data the caller sent.
     */
    private final CrewPromotionExperienceMapper crewPromotionExperienceMapper;

    @Override
    public IPage<CrewPromotionPageVo> queryPage(CrewPromotionQuery dto) {
        // Page number and size go straight into the MyBatis-Plus Page; the records are then
        // localized in place, so the returned page carries the filled name fields.
        Integer pageNum = dto.getPageNum();
        Integer pageSize = dto.getPageSize();
        IPage<CrewPromotionPageVo> resultPage = baseMapper.queryPage(new Page<>(pageNum, pageSize), dto);
        this.handleLanguagePageVo(resultPage.getRecords());
        return resultPage;
    }

    @Override
    public List<CrewPromotionPageVo> getList(CrewPromotionQuery dto) {
        // Same query without paging, so it returns every matching row before localization.
        List<CrewPromotionPageVo> resultList = baseMapper.queryPage(dto);
        this.handleLanguagePageVo(resultList);
        return resultList;
    }

    /**
     * Fills vessel, crew, rank and status display names and the action flags on each row.
     * Reference data is loaded once per call, and each row does a linear search of it.
     */
    private void handleLanguagePageVo(List<CrewPromotionPageVo> pageVoList) {

        // Returning here skips all four reference loads when there is nothing to enrich.
        if (CollectionUtils.isEmpty(pageVoList)) {
            return;
        }
        List<ShipBaseInfoEntity> shipList = shipBaseInfoService.getAllShips();
        // Only crew and roles with isDeleted false are loaded, so a row whose crew or rank has
        // been soft-deleted keeps its name fields as the query returned them.
        List<CrewSeafarerInfo> crewList = crewSeafarerInfoService.getBaseMapper().selectList(new LambdaQueryWrapper<CrewSeafarerInfo>().eq(CrewSeafarerInfo::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()));
        List<RoleEntity> roleList = roleService.getBaseMapper().selectList(new LambdaQueryWrapper<RoleEntity>().eq(RoleEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()));
        List<Option<String>> statusList = dictDataService.getDictDataList("promotion_ship_side_status");

        for (CrewPromotionPageVo pageVo : pageVoList) {

            // Each lookup runs only when its reference list is non-empty and a match is found;
            // otherwise the field is left untouched.
            if (CollectionUtils.isNotEmpty(shipList)) {
                ShipBaseInfoEntity ship = shipList.stream().filter(shipEntity -> Objects.equals(shipEntity.getId(), pageVo.getVesselId())).findFirst().orElse(null);
                if (ship != null && ship.getId() != null) {
                    pageVo.setVesselName(I18nUtils.getLocalizedText(ship, ShipBaseInfoEntity::getShipName, ShipBaseInfoEntity::getShipNameEn));
                }
            }
            if (CollectionUtils.isNotEmpty(crewList)) {
                CrewSeafarerInfo crew = crewList.stream().filter(crewEntity -> Objects.equals(crewEntity.getId(), pageVo.getCrewId())).findFirst().orElse(null);
                if (crew != null && crew.getId() != null) {
                    pageVo.setCrewName(I18nUtils.getLocalizedText(crew, CrewSeafarerInfo::getSeafarerName, CrewSeafarerInfo::getSeafarerNameEn));
                }
            }
            if (CollectionUtils.isNotEmpty(roleList)) {
                RoleEntity roleBefore = roleList.stream().filter(roleEntity -> Objects.equals(roleEntity.getId(), pageVo.getRankBefore())).findFirst().orElse(null);
                if (roleBefore != null && roleBefore.getId() != null) {
                    pageVo.setRankBeforeName(I18nUtils.getLocalizedText(roleBefore, RoleEntity::getName, RoleEntity::getNameEn));
                }
                RoleEntity roleAfter = roleList.stream().filter(roleEntity -> Objects.equals(roleEntity.getId(), pageVo.getRankAfter())).findFirst().orElse(null);
                if (roleAfter != null && roleAfter.getId() != null) {
                    pageVo.setRankAfterName(I18nUtils.getLocalizedText(roleAfter, RoleEntity::getName, RoleEntity::getNameEn));
                }
            }
            if (CollectionUtils.isNotEmpty(statusList)) {
                // Shipside status values are matched against the promotion_ship_side_status
                // dictionary, and the label is picked in the current language.
                Option<String> status = statusList.stream().filter(statusOption -> statusOption.getValue().equals(pageVo.getShipSideStatus())).findFirst().orElse(null);
                if (status != null && status.getValue() != null) {
                    pageVo.setStatusName(I18nUtils.getLocalizedText(status, Option::getLabel, Option::getLabelEn));
                }
            }
            // 日期格式，onBoard days => year/month/days(年/月/天)
            if (pageVo.getOnBoardTime() != null) {
                // The stored value is a day count held as a string and is replaced by a
                // year/month/day text; if it does not parse as an integer, the error is logged and
                // the original string stays.
                try {
                    pageVo.setOnBoardTime(CommonUtils.convertDaysToYMD(Integer.parseInt(pageVo.getOnBoardTime())));
                } catch (Exception e) {
                    log.error("convertDaysToYMD error:{}", e);
                }
            }

            // ship side设置是否可编辑、是否可提交
            pageVo.setEditFlag(false);
            pageVo.setSubmitFlag(false);
            pageVo.setApprovalFlag(false);
            // All three flags start false; edit and submit turn true only while the shipside
            // status is SHIP_TO_BE_SUBMITTED, and the approval flag stays false on this path.
            if (Objects.equals(pageVo.getShipSideStatus(), PromotionStatusEnum.SHIP_TO_BE_SUBMITTED.getValue())) {
                pageVo.setEditFlag(true);
                pageVo.setSubmitFlag(true);
            }

        }
    }

    @Override
    public CrewPromotionVo getById(Long id) {
        // A null id or a missing row returns null, not an error.
        if (id == null) {
            return null;
        }
        CrewPromotion entity = baseMapper.selectById(id);
        if (entity == null) {
            return null;
        }
        // 转成VO
        CrewPromotionVo vo = converter.toVO(entity);
        // 船舶名，船员名
        ShipBaseInfoVo shipVo = shipBaseInfoService.getById(vo.getVesselId());
        if (shipVo != null) {
            vo.setVesselName(I18nUtils.getLocalizedText(shipVo, ShipBaseInfoVo::getShipName, ShipBaseInfoVo::getShipNameEn));
        }
        CrewSeafarerInfo crew = crewSeafarerInfoService.getById(vo.getCrewId());
        if (crew != null && crew.getId() != null) {
            vo.setCrewName(I18nUtils.getLocalizedText(crew, CrewSeafarerInfo::getSeafarerName, CrewSeafarerInfo::getSeafarerNameEn));
        }
        // Rank names come from all non-deleted roles, matched by rankBefore and rankAfter ids in
        // the same way as the list rows.
        List<RoleEntity> roleList = roleService.getBaseMapper().selectList(new LambdaQueryWrapper<RoleEntity>().eq(RoleEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()));
        if (CollectionUtils.isNotEmpty(roleList)) {
            RoleEntity roleBefore = roleList.stream().filter(roleEntity -> Objects.equals(roleEntity.getId(), vo.getRankBefore())).findFirst().orElse(null);
            if (roleBefore != null && roleBefore.getId() != null) {
                vo.setRankBeforeName(I18nUtils.getLocalizedText(roleBefore, RoleEntity::getName, RoleEntity::getNameEn));
            }
            RoleEntity roleAfter = roleList.stream().filter(roleEntity -> Objects.equals(roleEntity.getId(), vo.getRankAfter())).findFirst().orElse(null);
            if (roleAfter != null && roleAfter.getId() != null) {
                vo.setRankAfterName(I18nUtils.getLocalizedText(roleAfter, RoleEntity::getName, RoleEntity::getNameEn));
            }
        }
        // ship side设置是否可编辑、是否可提交
        vo.setEditFlag(false);
        vo.setSubmitFlag(false);
        vo.setApprovalFlag(false);
        // Same flag rule as handleLanguagePageVo, so list and detail agree on whether a record is
        // editable.
        if (Objects.equals(vo.getShipSideStatus(), PromotionStatusEnum.SHIP_TO_BE_SUBMITTED.getValue())) {
            vo.setEditFlag(true);
            vo.setSubmitFlag(true);
        }
        // experience list
        vo.setExperienceList(experienceService.getListByPromotionId(id));
        // fileList
        vo.setFileList(fileRelationService.getFileListByPromotionId(id));
        return vo;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ProcessResultVo saveAndUpdate(CrewPromotionDto dto) {
        // Any exception inside is logged and rethrown as IllegalArgumentException with the same
        // message; because rollbackFor covers Exception, the whole save, children included, is
        // rolled back.
        try {
            ProcessResultVo resultVo = new ProcessResultVo();
            // A null DTO returns null instead of a ProcessResultVo, and nothing is written.
            if (dto == null) {
                log.info("save data error, dto is null");
                return null;
            }

            CrewPromotion entity = converter.toEntity(dto);
            // The module code picks the approval process and is derived from the target rank
            // (rankAfter); the template code is fixed.
            entity.setModuleCode(getModuleCodeByRankId(entity.getRankAfter()));
            entity.setTemplateCode("crew_promotion");
            // status
            if (entity.getId() != null) {
                CrewPromotion oldEntity = baseMapper.selectById(entity.getId());
                entity.setShipSideStatus(oldEntity.getShipSideStatus());
                entity.setShoreSideStatus(oldEntity.getShoreSideStatus());
            } else {
                // New records start as to-be-submitted on both ship and shore sides, which is the
                // state that enables edit and submit flags.
                entity.setShipSideStatus(PromotionStatusEnum.SHIP_TO_BE_SUBMITTED.getValue());
                entity.setShoreSideStatus(PromotionStatusEnum.SHORE_TO_BE_SUBMITTED.getValue());
            }
            // crew_promotion
            this.saveOrUpdate(entity);
            // 返回值
            resultVo.setId(entity.getId());
            resultVo.setModuleCode(entity.getModuleCode());
            // experience list(all history)
            List<CrewPromotionExperienceVo> experienceDtoList = crewPromotionExperienceMapper.getInitExperienceServiceList(dto.getCrewId());
            experienceService.batchSaveAndUpdate(experienceConverter.voListToDTOList(experienceDtoList), entity.getId());
            // crew_promotion_file_relation
            List<CrewPromotionFileRelationDto> filesDto = fileRelationService.convertToFileDtoList(dto.getFileList());
            fileRelationService.batchSaveAndUpdate(filesDto, entity.getId());
            return resultVo;
        } catch (Exception e) {
            log.error("CrewPromotionServiceImpl:save,报错：{}", e.getMessage(), e);
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public String deleteById(Long id) {
        // A null id yields "Bad request!"; otherwise the empty string is returned even if no row
        // matched the id.
        if (id == null) {
            return "Bad request!";
        }
        // Soft delete: the row stays, isDeleted is set to true, and updateBy records the current
        // user.
        this.update(new LambdaUpdateWrapper<CrewPromotion>().eq(CrewPromotion::getId, id)
                .set(CrewPromotion::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue())
                .set(CrewPromotion::getUpdateBy, SecurityUtil.getUserId())
        );

        return "";
    }


    @Override
    public IPage<OnboardCrewDropdownListVo> getOnboardCrewNoCZPage(CrewOnBoardPageQuery dto) {
        // 分页详情
        Integer pageNum = dto.getPageNum();
        Integer pageSize = dto.getPageSize();
        // After localization, crewName and rankName hold the language-appropriate text and the
        // English fields are nulled. The localized value must be read before the English field is
        // cleared, because the lookup reads it.
        IPage<OnboardCrewDropdownListVo> result = baseMapper.getOnboardCrewNoCZDropdownList(new Page<>(pageNum, pageSize), dto);
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            for (OnboardCrewDropdownListVo oneVo : result.getRecords()) {
                oneVo.setCrewName(I18nUtils.getLocalizedText(oneVo, OnboardCrewDropdownListVo::getCrewName, OnboardCrewDropdownListVo::getCrewNameEn));
                oneVo.setCrewNameEn(null);
                oneVo.setRankName(I18nUtils.getLocalizedText(oneVo, OnboardCrewDropdownListVo::getRankName, OnboardCrewDropdownListVo::getRankNameEn));
                oneVo.setRankNameEn(null);
            }
        }
        return result;
    }

    @Override
    public List<OnboardCrewDropdownListVo> getOnboardCrewNoCZList(CrewOnBoardPageQuery dto) {

        // Unpaged variant with the same per-row name handling.
        List<OnboardCrewDropdownListVo> result = baseMapper.getOnboardCrewNoCZDropdownList(dto);
        if (CollectionUtils.isNotEmpty(result)) {
            for (OnboardCrewDropdownListVo oneVo : result) {
                oneVo.setCrewName(I18nUtils.getLocalizedText(oneVo, OnboardCrewDropdownListVo::getCrewName, OnboardCrewDropdownListVo::getCrewNameEn));
                oneVo.setCrewNameEn(null);
                oneVo.setRankName(I18nUtils.getLocalizedText(oneVo, OnboardCrewDropdownListVo::getRankName, OnboardCrewDropdownListVo::getRankNameEn));
                oneVo.setRankNameEn(null);
            }
        }
        return result;
    }

    @Override
    public void updatePromotionStatus(CrewPromotion entity) {
        // If the id or either status is null, nothing is written and no error is raised.
        if (entity.getId() == null || entity.getShipSideStatus() == null || entity.getShoreSideStatus() == null) {
            return;
        }
        // approvalRole and rejectRemarks are set as given, so null values on the entity clear
        // those columns.
        this.update(new LambdaUpdateWrapper<CrewPromotion>().eq(CrewPromotion::getId, entity.getId())
                .set(CrewPromotion::getShipSideStatus, entity.getShipSideStatus())
                .set(CrewPromotion::getShoreSideStatus, entity.getShoreSideStatus())
                .set(CrewPromotion::getApprovalRole, entity.getApprovalRole())
                .set(CrewPromotion::getRejectRemarks, entity.getRejectRemarks())
        );
    }

    /**
     * Builds one sync message with the promotion row and its experience and file-relation rows
     * under data. The envelope adds the vessel id as a string, a fresh random busId per call, a
     * fixed code, and picCodes holding file names when files exist. A null id sends nothing.
     */
    private void syncData(Long id) {
        if (id != null) {
            CrewPromotion crewPromotion = baseMapper.selectById(id);
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            dataJson.put("crewPromotion", crewPromotion);

            // Child rows are selected by promotionId alone, with no isDeleted filter.
            List<CrewPromotionExperience> crewPromotionExperienceList = experienceService.list(new LambdaQueryWrapper<CrewPromotionExperience>().in(CrewPromotionExperience::getPromotionId, id));
            List<CrewPromotionFileRelation> crewPromotionFileRelationList = fileRelationService.list(new LambdaQueryWrapper<CrewPromotionFileRelation>().in(CrewPromotionFileRelation::getPromotionId, id));
            dataJson.put("crewPromotionExperienceList", crewPromotionExperienceList);
            dataJson.put("crewPromotionFileRelationList", crewPromotionFileRelationList);
            jsonObject.put("vesselId", String.valueOf(crewPromotion.getVesselId()));
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewPromotionFromTemplate");
            if (CollectionUtil.isNotEmpty(crewPromotionFileRelationList)) {
                jsonObject.put("picCodes",crewPromotionFileRelationList.stream().map(CrewPromotionFileRelation::getFileName).collect(Collectors.toList()));
            }
            jsonObject.put("data", dataJson);
            dataSyncronization.sendToBase(jsonObject);
        }

    }

    /**
     * The add, update and get template hooks have empty bodies, so template calls to them return
     * without touching promotion data.
     */
    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    /**
     * uuid is passed straight to selectById as the primary key. The status write must come before
     * syncData, which reloads the row, so the shore copy carries the pending-review statuses and
     * the approver role.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String nextRoleCode) {
        // 更新状态
        CrewPromotion upStatusEntity = baseMapper.selectById(uuid);
        // Submit moves the ship side to pending review and the shore side to pending crew
        // superintendent review.
        upStatusEntity.setShipSideStatus(PromotionStatusEnum.SHIP_PENDING_REVIEW.getValue());
        upStatusEntity.setShoreSideStatus(PromotionStatusEnum.SHORE_PENDING_CREW_SUPT_REVIEW.getValue());
        // The next approver role is resolved from the record's stored module code, which
        // saveAndUpdate set from the target rank.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(upStatusEntity.getModuleCode(), null, uuid);
        upStatusEntity.setApprovalRole(nextApproveRoleCode);
        this.updatePromotionStatus(upStatusEntity);
        // 数据同步--岸基
        syncData(upStatusEntity.getId());
        // 数据同步--流程
        dataSyncronization.synchronizationApprove(String.valueOf(upStatusEntity.getId()), upStatusEntity.getModuleCode());
    }

    /**
     * The approve, reject and finish hooks are empty, so their workflow steps leave the promotion
     * row and its statuses unchanged.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        // Always reports the data check as failed, whatever the payload.
        return false;
    }

    /**
     * The remaining template hooks below are empty and return without effect.
     */
    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }


    /**
     * Picks one of four approval-process codes from two tests: whether the role's code is in the
     * Deck dictionary and whether the rank id is in the top-four list. If no role matches the id,
     * it returns the empty string.
     */
    public String getModuleCodeByRankId(Long rankId) {
        String code = "";
        // 根据id获取Code
        RoleQuery query = new RoleQuery();
        query.setRoleId(rankId);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        if (CollectionUtil.isEmpty(roleVoList)) {
            return code;
        }
        // Only the first role returned for the id is used.
        RoleVo roleVo = roleVoList.get(0);
        // 是否甲板部
        boolean isDesk = false;
        // Deck membership compares the role's code, not its id, with each Deck dictionary value.
        List<Option<String>> deckRoleList = dictDataService.getDictDataList("Deck");
        if (CollectionUtils.isNotEmpty(deckRoleList)) {
            Option<String> deckRole = deckRoleList.stream().filter(role -> role.getValue().equals(roleVo.getCode())).findFirst().orElse(null);
            if (deckRole != null && deckRole.getValue() != null) {
                isDesk = true;
            }
        }
        // 是否高管
        boolean isTop4 = false;
        // Only the first rank_top_4 entry is read; its value is a comma-separated list of role
        // ids. Items are compared exactly, with no trimming, so for "3,7,12" rank 7 matches, but
        // in "3, 7" the item " 7" does not.
        List<Option<String>> top4RoleList = dictDataService.getDictDataList("rank_top_4");
        if (CollectionUtils.isNotEmpty(top4RoleList)) {
            Option<String> top4Role = top4RoleList.get(0);
            String top4RoleIds = top4Role.getValue();
            String[] top4RoleIdArray = top4RoleIds.split(",");
            for (String item : top4RoleIdArray) {
                if (item.equals(rankId.toString())) {
                    isTop4 = true;
                    break;
                }
            }
        }
        // Example: a deck role with rank id 7 in the top-four list gives the marine DPA process, a
        // deck role outside it gives marine, and a non-deck role gives technical or technical DPA
        // by the same top-four test.
        if (isDesk) {
            code = ModuleCodeByPromotionEnum.CREW_PROMOTION_MARINE_APPROVAL_PROCESS.getCode();
            if (isTop4) {
                code = ModuleCodeByPromotionEnum.CREW_PROMOTION_MARINE_DPA_APPROVAL_PROCESS.getCode();
            }
        } else {
            code = ModuleCodeByPromotionEnum.CREW_PROMOTION_TECHNICAL_APPROVAL_PROCESS.getCode();
            if (isTop4) {
                code = ModuleCodeByPromotionEnum.CREW_PROMOTION_TECHNICAL_DPA_APPROVAL_PROCESS.getCode();
            }
        }
        return code;
    }
}
