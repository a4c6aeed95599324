/*
 * Manages crew training records on the ship side. Paged and detail reads decorate training rows
 * with participant, trainer, dictionary and permission data, and writes replace a training's child
 * rows. It also builds an Excel export from form template data and implements the workflow
 * callbacks of TemplateStrategyService. saveTrainingInfo and submitTrainingInfo validate and stamp
 * participants, then both write through saveTraining, which can also push a JSON packet to
 * DataSyncronization; submit, approve and reject receive the training id as text and change status
 * and approval role with partial updates. generateEvaluationTraining and
 * delEvaluationTrainingByCrewIds soft-delete a seafarer's existing evaluation trainings through
 * delTrainingByParticipants before any new one is created, and the configured ship code and names
 * serve every path as the vessel filter and as the ship data stamped onto participants.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.excel.util.MapUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.crew.dao.CrewTrainingInfoMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.CrewOtherTrainingType;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.CrewTrainingCategory;
import com.norredex.seacon.backend.crew.enums.CrewTrainingResult;
import com.norredex.seacon.backend.crew.enums.CrewTrainingStatus;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByEvaluateEnum;
import com.norredex.seacon.backend.crew.enums.OperateType;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingFileRelationConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingInfoConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingParticipantsConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingTrainersConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingTrainersDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.model.query.CrewTrainingInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingParticipantsVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.service.CrewTrainingFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;
import com.norredex.seacon.backend.crew.service.CrewTrainingParticipantsService;
import com.norredex.seacon.backend.crew.service.CrewTrainingTrainersService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.I18nUtils;
import com.norredex.seacon.backend.crew.utils.SceneUtils;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserRoleService;
import com.norredex.seacon.backend.system.service.UserService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered as the bean crewTrainingInfoService; the ServiceImpl base supplies getById,
 * saveOrUpdate, updateById and update over CrewTrainingInfoMapper, and the TemplateStrategyService
 * side lets the approval workflow call submit, approve and reject with the training id passed as
 * text.
 */
@Slf4j
@Service("crewTrainingInfoService")
public class CrewTrainingInfoServiceImpl extends ServiceImpl<CrewTrainingInfoMapper, CrewTrainingInfo> implements CrewTrainingInfoService, TemplateStrategyService {

    @Autowired
    private CrewTrainingInfoConverter crewTrainingInfoConverter;

    @Autowired
    private CrewTrainingTrainersConverter crewTrainingTrainersConverter;

    @Autowired
    private CrewTrainingParticipantsConverter crewTrainingParticipantsConverter;

    @Autowired
    private CrewTrainingParticipantsService crewTrainingParticipantsService;

    @Autowired
    private CrewTrainingTrainersService crewTrainingTrainersService;

    @Autowired
    private CrewTrainingFileRelationService crewTrainingFileRelationService;
    @Autowired
    private CrewTrainingFileRelationConverter crewTrainingFileRelationConverter;


    /**
     * Outbound channel for synchronization packets: sendToBase receives the packet built with code
     * crewTrainingDataSynchronization, and synchronizationTemplate receives a template uid, a
     * template code and a ship id.
     */
    @Autowired
    private DataSyncronization dataSyncronization;

    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private FileService fileService;

    @Autowired
    private FormTemplateService formTemplateService;

    @Autowired
    private RoleService roleService;

    @Autowired
    private UserService userService;

    @Autowired
    private DictDataService dictDataService;

    /**
     * Source of the service-history records that generateEvaluationTraining flattens into the
     * qualifications text of a new evaluation training.
     */
    @Autowired
    CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;

    @Autowired
    private UserRoleService userRoleService;

    /**
     * Supplies the scene whose English label is stamped on each participant of a generated
     * evaluation training.
     */
    @Autowired
    private SceneUtils sceneUtils;

    /**
     * Code of the ship this instance runs on; used as the vessel filter for paging, as the key for
     * ShipBaseInfoService.getById, as the participants' proposed ship id and as vesselId in the
     * packets built by submitTrainingInfo and submit.
     */
    @Value("${ship.code}")
    private Long shipCode;
    /**
     * The Chinese and English ship names below are written onto every participant in
     * saveTrainingInfo and submitTrainingInfo, replacing whatever the request carried.
     */
    @Value("${ship.name}")
    private String shipName;
    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * 分页查询培训信息数据列表（可根据条件筛选）
     *
     * @param crewTrainingInfoQuery 查询参数
     * @return 分页结果
     */
    @Override
    public IPage<CrewTrainingInfoVo> selectTrainingInfoPage(CrewTrainingInfoQuery crewTrainingInfoQuery) {
        // The vessel id is always overwritten with this ship's code, so a caller cannot page
        // another ship's trainings through this method.
        crewTrainingInfoQuery.setVesselId(shipCode);
        Integer pageNum = crewTrainingInfoQuery.getPageNum();
        Integer pageSize = crewTrainingInfoQuery.getPageSize();
        // The query's category must be non-null here. For evaluation training the rows are
        // narrowed by fill-in role: a user whose role code equals the master's sees every row
        // because the filter is cleared, while any other user sees only rows filled in under their
        // own role id.
        if (crewTrainingInfoQuery.getCategory().equals(CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
            //只能看自己填写的考评训单据
            UserVesselRolesVo rolesVo = userRoleService.getUserRoleByUserId(SecurityUtil.getUserId());
            // A user with no vessel role gets an empty page and the mapper is not queried at all.
            if (rolesVo == null) {
                return new Page<>();
            }
            if (rolesVo.getRoleCode().equals(CrewRank.MASTER.getCode())) {
                crewTrainingInfoQuery.setFillInRoleId(null);
            } else {
                crewTrainingInfoQuery.setFillInRoleId(rolesVo.getRoleId());
            }
        }
        // Only the rows of the requested page are decorated below; totals and paging values come
        // from the mapper result unchanged.
        IPage<CrewTrainingInfoVo> crewTrainingInfoVoIPage = baseMapper.selectTrainingInfoPage(new Page<>(pageNum, pageSize), crewTrainingInfoQuery);
        List<CrewTrainingInfoVo> records = crewTrainingInfoVoIPage.getRecords();
        if (CollectionUtil.isEmpty(records)) {
            return crewTrainingInfoVoIPage;
        }
        // Children for the whole page are fetched with one IN query per table and grouped by
        // training id, instead of one query per row.
        List<Long> ids = records.stream()
                .map(CrewTrainingInfoVo::getId).collect(Collectors.toList());
        QueryWrapper<CrewTrainingParticipants> participantsQueryWrapper = new QueryWrapper<>();
        participantsQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()).in(CrewTrainingParticipants::getTraningId, ids);
        List<CrewTrainingParticipants> participants = crewTrainingParticipantsService.list(participantsQueryWrapper);
        Map<Long, List<CrewTrainingParticipants>> participantMap = participants.stream().collect(Collectors.groupingBy(CrewTrainingParticipants::getTraningId));

        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
        trainersQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()).in(CrewTrainingTrainers::getTraningId, ids);
        List<CrewTrainingTrainers> trainingTrainers = crewTrainingTrainersService.list(trainersQueryWrapper);
        Map<Long, List<CrewTrainingTrainers>> trainerMap = trainingTrainers.stream().collect(Collectors.groupingBy(CrewTrainingTrainers::getTraningId));
        // Roles of role type 2 are loaded once per page and serve as the id-to-name table for the
        // duty names built by getNamesByDutyIds.
        RoleQuery queryRoleInfo = new RoleQuery();
        queryRoleInfo.setRoleType(2);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(queryRoleInfo);

        // Two-level dictionary lookup: training_type entries are the categories, and the children
        // of each entry come from the dictionary whose key is that entry's English label, giving
        // the type options of that category.
        List<Option<String>> trainingStatusList = dictDataService.getDictDataList("training_status");
        List<Option<String>> trainingTypeList = dictDataService.getDictDataList("training_type");
        for (Option<String> type : trainingTypeList) {
            type.setChildren(dictDataService.getDictDataList(type.getLabelEn()));
        }
        records.forEach(t -> {
            Long fillInRoleId = null;
            // Rows without participants keep their stored crew, vessel and duty fields and leave
            // fillInRoleId null, so for an evaluation draft the edit and submit flags end up false
            // for any user whose role id is not null.
            if (Objects.nonNull(participantMap.get(t.getId()))) {
                // Ship names go into sets so a ship shared by several participants appears once,
                // while crew names and duty ids keep one entry per participant: two participants X
                // and Y on ship A show vessel A and crew X,Y. A HashSet keeps no insertion order,
                // so with several ships the joined order can vary.
                Set<String> proposedShipNames = new HashSet<>();
                Set<String> proposedShipNameEns = new HashSet<>();
                List<String> crewNames = new ArrayList<>();
                List<String> crewNameEns = new ArrayList<>();
                List<Long> ranks = new ArrayList<>();
                participantMap.get(t.getId()).forEach(t1 -> {
                    proposedShipNames.add(t1.getProposedShipName());
                    proposedShipNameEns.add(t1.getProposedShipNameEn());
                    crewNames.add(t1.getSeafarerName());
                    crewNameEns.add(t1.getSeafarerNameEn());
                    ranks.add(t1.getApplyDutyId());
                });

                // Null duty ids and empty names are dropped before joining with commas, so a
                // participant without a name leaves no empty slot such as X,,Y.
                t.setDutyId(ranks.stream().filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(",")));
                t.setCrewName(crewNames.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                t.setCrewNameEn(crewNameEns.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                t.setVesselName(proposedShipNames.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                t.setVesselNameEn(proposedShipNameEns.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                // The joined Chinese and English strings, with the current request language, go to
                // I18nUtils to produce the single crew and vessel text; the English fields are
                // then nulled so only that result is returned.
                t.setCrewName(I18nUtils.getLocalizedTextSimple(RequestContextUtil.getCurrentLang(), t.getCrewName(), t.getCrewNameEn()));
                t.setCrewNameEn(null);
                t.setVesselName(I18nUtils.getLocalizedTextSimple(RequestContextUtil.getCurrentLang(), t.getVesselName(), t.getVesselNameEn()));
                t.setVesselNameEn(null);
                t.setDutyName(getNamesByDutyIds(roleVoList, t.getDutyId()));
                // The fill-in role is read from the first participant only and drives the edit and
                // submit flags below.
                fillInRoleId = participantMap.get(t.getId()).get(0).getFillInRoleId();
            }
            if (Objects.nonNull(trainerMap.get(t.getId()))) {
                // Trainer dates are formatted as yyyy-MM-dd and trainers without a date are
                // skipped, so the joined dates can hold fewer entries than the joined trainer
                // names.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                List<String> trainerNames = new ArrayList<>();
                List<String> trainingDates = new ArrayList<>();
                List<String> trainingLocation = new ArrayList<>();
                trainerMap.get(t.getId()).forEach(t1 -> {
                    trainerNames.add(t1.getTrainers());
                    if (Objects.nonNull(t1.getTrainingDate())) {
                        trainingDates.add(formatter.format(t1.getTrainingDate()));
                    }
                    trainingLocation.add(t1.getTrainingLocation());
                });
                t.setTrainers(trainerNames.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                t.setTrainingDate(trainingDates.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
                t.setTrainingLocation(trainingLocation.stream().filter(StringUtil::isNotEmpty).collect(Collectors.joining(",")));
            }
            // Status and type labels come from the dictionaries loaded above; when no status entry
            // matches, null is passed on to I18nUtils.getLocalizedText.
            Option<String> trainingStatus = trainingStatusList.stream().filter(Objects::nonNull).filter(opt -> t.getStatus().equals(opt.getValue())).findFirst().orElse(null);
            t.setStatusName(I18nUtils.getLocalizedText(trainingStatus, Option::getLabel, Option::getLabelEn));

            // The type search reads the children of the matched category directly, so every row's
            // category is expected to have an entry in the training_type dictionary.
            Option<String> trainingType = trainingTypeList.stream().filter(Objects::nonNull).filter(opt -> t.getCategory().equals(opt.getValue())).findFirst().orElse(null);

            Option<String> trainingTypeDetail = trainingType.getChildren().stream().filter(Objects::nonNull).filter(opt -> t.getType().equals(opt.getValue())).findFirst().orElse(null);
            t.setTypeName(I18nUtils.getLocalizedText(trainingTypeDetail, Option::getLabel, Option::getLabelEn));
            // Permission flags are set only when the page was requested for evaluation training;
            // for other categories the flags stay as the mapper returned them.
            if (crewTrainingInfoQuery.getCategory().equals(CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
                //审核权限
                t.setApproveFlag(SecurityUtil.getUserRoleCodes().contains(t.getApprovalRole()));
                // A row still in PREEMPLOYMENT_TRAINING can be edited and submitted, but for
                // evaluation training only by the role that filled it in; a passed or failed row
                // is closed for edit, submit and approval; any other status, such as a pending
                // superintendent status, blocks edit and submit while keeping the approval flag.
                if (CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue().equals(t.getStatus())) {
                    t.setEditFlag(true);
                    t.setSubmitFlag(true);
                    if (Objects.equals(t.getCategory(), CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
                        // The current user's vessel role is fetched again for each draft row and
                        // compared with the row's fill-in role.
                        UserVesselRolesVo rolesVo = userRoleService.getUserRoleByUserId(SecurityUtil.getUserId());
                        if (!Objects.equals(rolesVo.getRoleId(), fillInRoleId)) {
                            t.setEditFlag(false);
                            t.setSubmitFlag(false);
                        }
                    }
                } else if (CrewTrainingStatus.TRAINING_PASSED.getValue().equals(t.getStatus()) || CrewTrainingStatus.TRAINING_FAILED.getValue().equals(t.getStatus())) {
                    t.setEditFlag(false);
                    t.setSubmitFlag(false);
                    t.setApproveFlag(false);
                } else {
                    t.setEditFlag(false);
                    t.setSubmitFlag(false);
                }
            }
        });
        // The decorated objects are the same ones held by the page, so setting them back returns
        // the page with its original total and size.
        crewTrainingInfoVoIPage.setRecords(records);
        return crewTrainingInfoVoIPage;
    }

    /**
     * Turns a comma-separated string of role ids into comma-separated role names for the request
     * language: with roles 3 and 7 known, the input "3, 7,9" yields the names of 3 and 7, because
     * tokens are trimmed and unknown ids dropped. A null or blank id string, or an empty role
     * list, gives an empty string; a non-numeric token throws NumberFormatException.
     */
    private String getNamesByDutyIds(List<RoleVo> roleVoList, String roleIds) {
        if (roleVoList == null || roleVoList.isEmpty() || roleIds == null || roleIds.trim().isEmpty()) {
            return "";
        }
        List<Long> targetIds = Arrays.stream(roleIds.split(","))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map(Long::valueOf)
                .collect(Collectors.toList());
        // Collectors.toMap throws on a repeated role id and on a null name value, so the role list
        // must hold unique ids with both names present.
        Map<Long, String> idToNameMap = roleVoList.stream()
                .collect(Collectors.toMap(RoleVo::getId, RoleVo::getName));
        Map<Long, String> idToNameEnMap = roleVoList.stream()
                .collect(Collectors.toMap(RoleVo::getId, RoleVo::getNameEn));
        String name = targetIds.stream()
                .map(idToNameMap::get)
                .filter(Objects::nonNull)
                .collect(Collectors.joining(","));
        String nameEn = targetIds.stream()
                .map(idToNameEnMap::get)
                .filter(Objects::nonNull)
                .collect(Collectors.joining(","));
        return I18nUtils.getLocalizedTextSimple(RequestContextUtil.getCurrentLang(), name, nameEn);
    }


    @Override
    public CrewTrainingInfoVo selectDetailsById(Long id) {
        // Returns null when no training row has this id; otherwise the view is assembled from the
        // row and its children.
        CrewTrainingInfo byId = this.getById(id);
        if (Objects.isNull(byId)) {
            return null;
        }
        // Participants come from the participants service's own queryList, while trainers are read
        // as non-deleted entities and converted, and file relations come from queryByTrainingId.
        CrewTrainingParticipantsDto participantsDto = new CrewTrainingParticipantsDto();
        participantsDto.setTraningId(byId.getId());
        List<CrewTrainingParticipantsVo> crewTrainingParticipantsVos = crewTrainingParticipantsService.queryList(participantsDto);
        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
        trainersQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingTrainers::getTraningId, id);
        List<CrewTrainingTrainers> crewTrainingTrainers = crewTrainingTrainersService.list(trainersQueryWrapper);
        List<CrewTrainingFileRelationVo> fileRelationVos = crewTrainingFileRelationService.queryByTrainingId(id);
        CrewTrainingInfoVo vo = crewTrainingInfoConverter.toVO(byId);
        vo.setTrainersVoList(crewTrainingTrainersConverter.toVO(crewTrainingTrainers));
        vo.setParticipantsVoList(crewTrainingParticipantsVos);
        vo.setRelationVoList(fileRelationVos);
        // The flag rules match those of the paging method, but here they apply to every category,
        // and the fill-in check uses the record's own category.
        vo.setApproveFlag(SecurityUtil.getUserRoleCodes().contains(vo.getApprovalRole()));
        if (CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue().equals(vo.getStatus())) {
            vo.setEditFlag(true);
            vo.setSubmitFlag(true);
            if (Objects.equals(vo.getCategory(), CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
                UserVesselRolesVo rolesVo = userRoleService.getUserRoleByUserId(SecurityUtil.getUserId());
                // For evaluation training the fill-in role is taken from the first participant, so
                // an evaluation record is expected to have at least one participant.
                if (!Objects.equals(rolesVo.getRoleId(), vo.getParticipantsVoList().get(0).getFillInRoleId())) {
                    vo.setEditFlag(false);
                    vo.setSubmitFlag(false);
                }
            }
        } else if (CrewTrainingStatus.TRAINING_PASSED.getValue().equals(vo.getStatus()) || CrewTrainingStatus.TRAINING_FAILED.getValue().equals(vo.getStatus())) {
            vo.setEditFlag(false);
            vo.setSubmitFlag(false);
            vo.setApproveFlag(false);
        } else {
            vo.setEditFlag(false);
            vo.setSubmitFlag(false);
        }
        // Template code and uid are copied from the entity onto the view so the export can look up
        // the filled form of this training.
        vo.setTemplateCode(byId.getTemplateCode());
        vo.setTemplateUid(byId.getTemplateUid());
        return vo;
    }


    /**
     * Validates a training draft against the current user's roles and the training type, fills
     * participant ship and name data, chooses a workflow module for non-evaluation trainings, and
     * writes everything through saveTraining, returning the training id.
     */
    @Override
    public Long saveTrainingInfo(CrewTrainingInfoDto crewTrainingInfoDto) throws Exception {
        // Two groups of training types: the first may only be saved by a user holding the master,
        // chief officer, chief engineer or second engineer role code, and the second is always
        // rejected here.
        Set<String> types = Stream.of(CrewOtherTrainingType.EFCFNJ.getValue(),
                CrewOtherTrainingType.SFCFNJ.getValue()).collect(Collectors.toSet());
        Set<String> shoreTypes = Stream.of(CrewOtherTrainingType.ROBOME.getValue(),
                CrewOtherTrainingType.ROAOCCQ.getValue()).collect(Collectors.toSet());
        //这两类培训仅船长、大副、轮机长、二管轮可以保存
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        if (types.contains(crewTrainingInfoDto.getType()) && !(userRoleCodes.contains(CrewRank.MASTER.getCode()) ||
                userRoleCodes.contains(CrewRank.CHIEF_OFFICER.getCode())
                || userRoleCodes.contains(CrewRank.CHIEF_ENGINEER.getCode())
                || userRoleCodes.contains(CrewRank.SECOND_ENGINEER.getCode()))) {
            throw new Exception("The current login user cannot save");
        }
        //岸基培训不能在船端保存
        if (shoreTypes.contains(crewTrainingInfoDto.getType())) {
            throw new Exception("Cannot be saved on the ship's terminal");
        }
        if (crewTrainingInfoDto == null) {
            return null;
        }
        // Whatever status the caller sent, a saved training starts or returns to
        // PREEMPLOYMENT_TRAINING; saveTraining may still change it to TRAINING_FAILED.
        crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());
        //补全参训人员的船舶及船员姓名信息
        if (CollectionUtil.isNotEmpty(crewTrainingInfoDto.getParticipantsDtoList())) {
            List<CrewTrainingParticipantsDto> participantsDtoList = crewTrainingInfoDto.getParticipantsDtoList();
            List<Long> seafarerIds = participantsDtoList.stream().map(CrewTrainingParticipantsDto::getSeafarerId).collect(Collectors.toList());
            //获取当前参训船员的船员档案
            List<CrewSeafarerInfo> seafarerInfoList = getValidSeafarerInfos(seafarerIds);
            // Seafarers are matched by a non-deleted IN query, so a missing or deleted seafarer
            // and also a repeated id make the counts differ: ids [5, 5] return one row, 1 differs
            // from 2, and the save fails with "No crew records found".
            if (seafarerInfoList.size() != seafarerIds.size()) {
                throw new Exception("No crew records found");
            }
            Map<Long, CrewSeafarerInfo> crewSeafarerMap = seafarerInfoList.stream().collect(Collectors.toMap(CrewSeafarerInfo::getId, t -> t));
            // Ship name, English name and ship code always come from this ship's configuration,
            // and seafarer names from the seafarer archive, overriding anything the client sent.
            participantsDtoList.forEach(t -> {
                t.setProposedShipName(shipName);
                t.setProposedShipNameEn(shipNameEn);
                t.setProposedShipId(shipCode);
                t.setSeafarerName(crewSeafarerMap.get(t.getSeafarerId()).getSeafarerName());
                t.setSeafarerNameEn(crewSeafarerMap.get(t.getSeafarerId()).getSeafarerNameEn());
            });
            // 根据船舶类别和参训岗位确定流程模块
            if (!crewTrainingInfoDto.getCategory().equals(CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
                ShipBaseInfoVo byId = shipBaseInfoService.getById(shipCode);
                // On a ship of category id 1, an apply duty id of 16 or 20 selects one of two
                // module codes and any other duty id rejects the save.
                if (byId.getCategoryId() == 1) {
                    participantsDtoList.get(0).getApplyDutyId();
                    if (participantsDtoList.get(0).getApplyDutyId() == 16) {
                        crewTrainingInfoDto.setModuleCode(TemplateServiceEnum.OTHER_TRAINING_MASTER_BSIAFTNATMACE.getCode());
                    } else if (participantsDtoList.get(0).getApplyDutyId() == 20) {
                        crewTrainingInfoDto.setModuleCode(TemplateServiceEnum.OTHER_TRAINING_CE_BSIAFTNATMACE.getCode());
                    } else {
                        throw new Exception("Other crew members are not allowed to participate in this training");
                    }
                } else {
                    // On other ships only the RODOMACE type gets a module code from the same two
                    // duty ids; other types keep the module code sent by the caller, possibly
                    // none.
                    if (CrewOtherTrainingType.RODOMACE.getValue().equals(crewTrainingInfoDto.getType())) {
                        if (participantsDtoList.get(0).getApplyDutyId() == 16) {
                            crewTrainingInfoDto.setModuleCode(TemplateServiceEnum.CREW_OTHER_TRAINING_MARINE.getCode());
                        } else if (participantsDtoList.get(0).getApplyDutyId() == 20) {
                            crewTrainingInfoDto.setModuleCode(TemplateServiceEnum.CREW_OTHER_TRAINING_TECHNICAL.getCode());

                        } else {
                            throw new Exception("Other crew members are not allowed to participate in this training");
                        }
                    }
                }
            }
        }
        // Creation and update audit values are set on the DTO before conversion; saveTraining then
        // sets the entity's audit fields again through CommonUtils.
        crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());
        crewTrainingInfoDto.setCreateBy(SecurityUtil.getUserId());
        crewTrainingInfoDto.setCreateTime(LocalDateTime.now());
        crewTrainingInfoDto.setUpdateBy(SecurityUtil.getUserId());
        crewTrainingInfoDto.setUpdateTime(LocalDateTime.now());
        return saveTraining(crewTrainingInfoDto);
    }

    /**
     * Saves a training as submitted: both participant and trainer lists must be non-empty,
     * participants are checked against the seafarer archive and stamped as in saveTrainingInfo,
     * and the stored state is packaged and sent to DataSyncronization.
     */
    @Override
    public void submitTrainingInfo(CrewTrainingInfoDto crewTrainingInfoDto) throws Exception {

        if (isInvalidInput(crewTrainingInfoDto)) {
            throw new Exception("Participants or Trainers is null");

        }

        List<CrewTrainingParticipantsDto> participantsDtoList = crewTrainingInfoDto.getParticipantsDtoList();
        List<Long> seafarerIds = participantsDtoList.stream().map(CrewTrainingParticipantsDto::getSeafarerId).collect(Collectors.toList());
        //获取当前参训船员的船员档案
        List<CrewSeafarerInfo> seafarerInfoList = getValidSeafarerInfos(seafarerIds);
        if (seafarerInfoList.size() != seafarerIds.size()) {
            // Same count rule as in saveTrainingInfo: a repeated, missing or deleted seafarer id
            // aborts before anything is written.
            throw new Exception("没有找到船员记录");
        }
        Map<Long, CrewSeafarerInfo> crewSeafarerMap = seafarerInfoList.stream().collect(Collectors.toMap(CrewSeafarerInfo::getId, t -> t));
        participantsDtoList.forEach(t -> {
            t.setProposedShipName(shipName);
            t.setProposedShipNameEn(shipNameEn);
            t.setProposedShipId(shipCode);
            t.setSeafarerName(crewSeafarerMap.get(t.getSeafarerId()).getSeafarerName());
            t.setSeafarerNameEn(crewSeafarerMap.get(t.getSeafarerId()).getSeafarerNameEn());
        });
        // 无流程模块时直接置为培训通过
        if (StringUtil.isEmpty(crewTrainingInfoDto.getModuleCode())) {
            crewTrainingInfoDto.setStatus(CrewTrainingStatus.TRAINING_PASSED.getValue());
        }
        // The id returned by saveTraining is written back so that the reload and the child queries
        // below read the rows just stored, including a newly assigned id.
        crewTrainingInfoDto.setId(this.saveTraining(crewTrainingInfoDto));
        CrewTrainingInfo byId = this.getById(crewTrainingInfoDto.getId());
        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
        trainersQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingTrainers::getTraningId, crewTrainingInfoDto.getId());
        List<CrewTrainingTrainers> trainingTrainersList = crewTrainingTrainersService.list(trainersQueryWrapper);
        QueryWrapper<CrewTrainingParticipants> participantsQueryWrapper = new QueryWrapper<>();
        participantsQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingParticipants::getTraningId, crewTrainingInfoDto.getId());
        List<CrewTrainingParticipants> participantsList = crewTrainingParticipantsService.list(participantsQueryWrapper);
        QueryWrapper<CrewTrainingFileRelation> fileRelationQueryWrapper = new QueryWrapper<>();
        fileRelationQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingFileRelation::getTrainingId, crewTrainingInfoDto.getId());
        List<CrewTrainingFileRelation> fileRelationList = crewTrainingFileRelationService.list(fileRelationQueryWrapper);
        // Packet layout: code crewTrainingDataSynchronization, this ship's code as vesselId, a
        // fresh random UUID as busId, data holding the training row and its non-deleted trainers,
        // participants and file relations, and picCodes listing file names when files exist. Here
        // the file relations sit under crewTrainingFileRelationList, while submit and saveTraining
        // use crewTrainingFileRelation.
        JSONObject dataJson = new JSONObject();
        JSONObject obj = new JSONObject();
        if (CollectionUtil.isNotEmpty(fileRelationList)) {
            obj.put("picCodes", fileRelationList.stream().map(CrewTrainingFileRelation::getFileName).collect(Collectors.toList()));
        }
        dataJson.put("crewTrainingInfo", byId);
        dataJson.put("crewTrainingTrainer", trainingTrainersList);
        dataJson.put("crewTrainingParticipants", participantsList);
        dataJson.put("crewTrainingFileRelationList", fileRelationList);
        obj.put("code", "crewTrainingDataSynchronization");
        obj.put("vesselId", String.valueOf(shipCode));
        obj.put("busId", UUID.randomUUID().toString());
        obj.put("data", dataJson);
        // Trainings on the EVALUATION_TRAINING_MASTER_REVIEW module are not sent. saveTraining may
        // already have sent its own packet when isSubmit is "1" and the type and category allow
        // it, so this send comes in addition to that one.
        if (!TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode().equals(crewTrainingInfoDto.getModuleCode())) {
            dataSyncronization.sendToBase(obj);
        }
    }

    /**
     * Builds the training's Excel sheet, uploads it through FileService and returns the file URL.
     * Only the SMS, evaluation and other training categories produce content; for any other
     * category the upload is still called with a null name and an empty byte array.
     */
    @Override
    public String exportExcel(Long id, String category, String language) throws Exception {
        byte[] bytes = new byte[0];
        String fileName = null;
        switch (CrewTrainingCategory.getByValue(category)) {
            case SMS_TRAINING:
            case EVALUATION_TRAINING:
            case OTHER_TRAINING:
                Map<String, Object> fileMap = otherTrainingexportExcel(id, language);
                // 1. 填充数据到模板
                bytes = ExcelUtils.excelFile(String.valueOf(fileMap.get("fileName")), String.valueOf(fileMap.get("fileName")), fileMap);
                fileName = String.valueOf(fileMap.get("fileName"));
                break;
            default:
                break;
        }
        FileDto fileDto = fileService.uploadFile(fileName, bytes);
        return fileDto.getUrl();
    }


    @Override
    public Map<String, Object> otherTrainingexportExcel(Long id, String language) throws com.norredex.common.core.exception.BusinessException {
        // The record is read through selectDetailsById, so the stored template code and uid of the
        // training choose the form data below.
        CrewTrainingInfoVo vo = selectDetailsById(id);
        FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
        formTemplateQuery.setTemplateCode(vo.getTemplateCode());
        formTemplateQuery.setUuid(vo.getTemplateUid());
        JSONObject jsonObject = new JSONObject();
        // A BusinessException from the template service is rethrown unchecked, while a missing
        // form is reported as the common BusinessException declared by this method.
        try {
            jsonObject = formTemplateService.getTemplateData(formTemplateQuery, true);
        } catch (BusinessException e) {
            throw new RuntimeException(e);
        }
        if (Objects.isNull(jsonObject)) {
            throw new com.norredex.common.core.exception.BusinessException("未填写体系文件");
        }
        //获取模板组件
        JSONArray list = jsonObject.getJSONArray("list");
        //组装组件
        Map<String, Object> data = MapUtils.newHashMap();
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            data.put(item.getString("nameContentEn").replaceAll("[^a-zA-Z0-9]", ""), item.getString("remark"));
            data.put(item.getString("titleEn").replaceAll("[^a-zA-Z0-9]", ""), item.getString("remark2"));
        }
//        数据转换
        CrewTrainingParticipantsVo crewTrainingParticipantsVo = vo.getParticipantsVoList().get(0);
        RoleVo role = roleService.getRoleForm(crewTrainingParticipantsVo.getApplyDutyId());
        // The training's creation time is stored under the key data.
        data.put("data", vo.getCreateTime());
        // For Chinese the stored department, looked up as an English label, is replaced by its
        // Chinese label from DepartmentEnum; English and any other language use the stored value.
        switch (AppLanguageEnum.getByValue(language)) {
            case CHINESE:
                data.put("dept", DepartmentEnum.getByLabelEn(crewTrainingParticipantsVo.getDept()).getLabel());
                break;
            case ENGLISH:
                data.put("dept", crewTrainingParticipantsVo.getDept());
                break;
            default:
                data.put("dept", crewTrainingParticipantsVo.getDept());
                break;
        }
        // Approvers fill two signature cells by level: level 0 gives signatureofMaster and level 1
        // gives marineSuperintendent, each set to the approver's username; later history entries
        // of the same level overwrite earlier ones and other levels are ignored. String.valueOf
        // lets the comparison work whatever type currentLevel has.
        List<ApprovalHistoryDto> approvalHistoryDtos = approvalHistoryService.queryApprovalHistoryByModuleCodeAndBusId(String.valueOf(vo.getId()), vo.getModuleCode());
        for (ApprovalHistoryDto approvalHistoryDto : approvalHistoryDtos) {
            if ("0".equals(String.valueOf(approvalHistoryDto.getCurrentLevel()))) {
                UserVo userVo = userService.getUserFormData(approvalHistoryDto.getCurrentApprover());
                data.put("signatureofMaster", userVo.getUsername());
            } else if ("1".equals(String.valueOf(approvalHistoryDto.getCurrentLevel()))) {
                UserVo userVo = userService.getUserFormData(approvalHistoryDto.getCurrentApprover());
                data.put("marineSuperintendent", userVo.getUsername());
            }
        }
        //        数据设置文件名称
        if (CrewRank.MASTER.getShortLabelEn().equals(role.getShortNameEn())) {

            data.put("fileName", "CREW010 船长轮机长下船述职记录 Record of Debriefing of Master V40.xlsx");
        } else {
            data.put("fileName", "CREW011 船长轮机长下船述职记录 Record of Debriefing of Master V40.xlsx");
        }
        return data;
    }

    /**
     * Soft-deletes the trainings the mapper finds for the DTO's filter fields and its
     * participants' seafarer ids, then soft-deletes those trainings' participants; trainers and
     * file relations are left as they are. An empty participant list or an empty match does
     * nothing.
     */
    @Override
    public void delTrainingByParticipants(CrewTrainingInfoDto crewTrainingInfoDto) {
        List<CrewTrainingParticipantsDto> participantsDtoList = crewTrainingInfoDto.getParticipantsDtoList();
        if (CollectionUtil.isEmpty(participantsDtoList)) {
            return;
        }
        List<Long> seafarerIds = participantsDtoList.stream().map(CrewTrainingParticipantsDto::getSeafarerId).collect(Collectors.toList());
        //查询参训船员相关的培训，并逻辑删除培训及参训人员
        List<CrewTrainingInfoVo> crewTrainingInfoVos = baseMapper.selectTrainingInfoBySeafarerIds(crewTrainingInfoDto, seafarerIds);
        if (CollectionUtil.isEmpty(crewTrainingInfoVos)) {
            return;
        }
        List<Long> ids = crewTrainingInfoVos.stream().map(CrewTrainingInfoVo::getId).collect(Collectors.toList());
        UpdateWrapper<CrewTrainingInfo> updateWrapper = new UpdateWrapper<>();
        // The same id list drives both updates, so a participant row is marked deleted exactly
        // when its training is.
        updateWrapper.lambda().in(BaseAssignIDEntity::getId, ids)
                .set(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue());
        this.update(updateWrapper);
        UpdateWrapper<CrewTrainingParticipants> participantsUpdateWrapper = new UpdateWrapper<>();
        participantsUpdateWrapper.lambda().set(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).in(CrewTrainingParticipants::getTraningId, ids);
        crewTrainingParticipantsService.update(participantsUpdateWrapper);
    }


    /**
     * Workflow submit hook; uuid is the training id as text. It moves the training to the waiting
     * status of its module, stores the next approver role, and sends the updated state with
     * approval history to DataSyncronization unless the module is
     * EVALUATION_TRAINING_MASTER_REVIEW.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        CrewTrainingInfo byId = this.getById(Long.valueOf(uuid));
        //查询from数据
        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
        trainersQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingTrainers::getTraningId, uuid);
        List<CrewTrainingTrainers> trainingTrainersList = crewTrainingTrainersService.list(trainersQueryWrapper);
        QueryWrapper<CrewTrainingParticipants> participantsQueryWrapper = new QueryWrapper<>();
        participantsQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingParticipants::getTraningId, uuid);
        List<CrewTrainingParticipants> participantsList = crewTrainingParticipantsService.list(participantsQueryWrapper);
        QueryWrapper<CrewTrainingFileRelation> fileRelationQueryWrapper = new QueryWrapper<>();
        fileRelationQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewTrainingFileRelation::getTrainingId, uuid);
        List<CrewTrainingFileRelation> fileRelationList = crewTrainingFileRelationService.list(fileRelationQueryWrapper);
        //将流程下一步审批节点保存到数据库
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(byId.getModuleCode(), null,
                uuid);

        //修改流程状态
        CrewTrainingInfo updateTraining = new CrewTrainingInfo();
        updateTraining.setId(Long.valueOf(uuid));
        // Module code to status: the OTHER_TRAINING_MASTER_BSIAFTNATMACE and
        // CREW_OTHER_TRAINING_MARINE modules wait for the marine superintendent, the technical
        // module and any unlisted module wait for the technical superintendent, and
        // EVALUATION_TRAINING_MASTER_REVIEW waits for the master. The loaded entity gets the same
        // status so the packet reflects the new state.
        if (byId.getModuleCode().equals(TemplateServiceEnum.OTHER_TRAINING_MASTER_BSIAFTNATMACE.getCode())) {
            updateTraining.setStatus(CrewTrainingStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue());
            byId.setStatus(CrewTrainingStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue());
        } else if (byId.getModuleCode().equals(TemplateServiceEnum.CREW_OTHER_TRAINING_MARINE.getCode())) {
            updateTraining.setStatus(CrewTrainingStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue());
            byId.setStatus(CrewTrainingStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue());
        } else if (byId.getModuleCode().equals(TemplateServiceEnum.CREW_OTHER_TRAINING_TECHNICAL.getCode())) {
            updateTraining.setStatus(CrewTrainingStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue());
            byId.setStatus(CrewTrainingStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue());
        } else if (byId.getModuleCode().equals(TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode())) {
            // For EVALUATION_TRAINING_MASTER_REVIEW only the role that filled in the first
            // participant's row may submit; a training without participants skips this check.
            if (participantsList != null && participantsList.size() > 0) {
                UserVesselRolesVo rolesVo = userRoleService.getUserRoleByUserId(SecurityUtil.getUserId());
                if (!Objects.equals(rolesVo.getRoleId(), participantsList.get(0).getFillInRoleId())) {
                    throw new IllegalArgumentException("只能提交自己填写的单据");
                }
            }
            updateTraining.setStatus(CrewTrainingStatus.PENDING_MASTER_REVIEW.getValue());
            byId.setStatus(CrewTrainingStatus.PENDING_MASTER_REVIEW.getValue());
        } else {
            updateTraining.setStatus(CrewTrainingStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue());
            byId.setStatus(CrewTrainingStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue());
        }
        updateTraining.setApprovalRole(nextApproveRoleCode);
        byId.setApprovalRole(nextApproveRoleCode);
        this.updateById(updateTraining);
        //查询审批历史
        List<ApprovalHistoryDto> approvalHistoryDtoList = approvalHistoryService.queryApprovalHistoryByModuleCodeAndBusId(String.valueOf(byId.getId()), byId.getModuleCode());
        JSONObject dataJson = new JSONObject();
        JSONObject obj = new JSONObject();
        if (CollectionUtil.isNotEmpty(fileRelationList)) {
            obj.put("picCodes", fileRelationList.stream().map(CrewTrainingFileRelation::getFileName).collect(Collectors.toList()));
        }
        dataJson.put("crewTrainingInfo", byId);
        dataJson.put("crewTrainingTrainer", trainingTrainersList);
        dataJson.put("crewTrainingParticipants", participantsList);
        dataJson.put("crewTrainingFileRelation", fileRelationList);
        dataJson.put("approvalHistoryDtoList", approvalHistoryDtoList);
        obj.put("code", "crewTrainingDataSynchronization");
        obj.put("vesselId", String.valueOf(shipCode));
        obj.put("busId", UUID.randomUUID().toString());
        obj.put("data", dataJson);
        // Outside EVALUATION_TRAINING_MASTER_REVIEW the packet is sent and the training's form
        // template is synchronized to the first participant's proposed ship, so such a training
        // needs at least one participant.
        if (!byId.getModuleCode().equals(TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode())) {
            dataSyncronization.sendToBase(obj);
            //系统模板同步 获取系统模板uid和编码
            dataSyncronization.synchronizationTemplate(byId.getTemplateUid(), byId.getTemplateCode(), participantsList.get(0).getProposedShipId());
        }
    }

    /**
     * Workflow approve hook: a finished approval on the EVALUATION_TRAINING_MASTER_REVIEW module
     * marks the training passed. For other modules, or when isDone is false, the entity carries
     * only the id, so with the default field strategy no column changes.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        CrewTrainingInfo updateTraining = new CrewTrainingInfo();
        updateTraining.setId(Long.valueOf(uuid));
        if (isDone) {
            if (moduleCode.equals(TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode())) {
                updateTraining.setStatus(CrewTrainingStatus.TRAINING_PASSED.getValue());
            }
        }
        updateById(updateTraining);
    }

    /**
     * This hook performs no action for training records.
     */
    @Override
    public void generateReportFile(String uuid) {

    }


    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    /**
     * Always reports the data as not valid; the neighbouring form-data hooks perform no action.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    /**
     * Workflow reject hook: rejection on the EVALUATION_TRAINING_MASTER_REVIEW module marks the
     * training failed; for other modules only the id is set, so no column changes.
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        CrewTrainingInfo updateTraining = new CrewTrainingInfo();
        updateTraining.setId(Long.valueOf(busId));
        if (moduleCode.equals(TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode())) {
            updateTraining.setStatus(CrewTrainingStatus.TRAINING_FAILED.getValue());
        }
        updateById(updateTraining);
    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    /**
     * The finish hook and the no-approval submit hook below perform no action for training
     * records.
     */
    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }


    // 判断参与者和培训者集合是否为空
    private boolean isInvalidInput(CrewTrainingInfoDto dto) {
        // True when either list is null or empty, so a submission needs at least one participant
        // and one trainer.
        return CollectionUtils.isEmpty(dto.getParticipantsDtoList()) || CollectionUtils.isEmpty(dto.getTrainersDtoList());
    }

    /**
     * 保存或更新培训信息、更新参训人与培训者，新增或更新时间插入
     *
     * @param crewTrainingInfoDto 传输数据对象
     * @return 培训ID
     */
    public Long saveTraining(CrewTrainingInfoDto crewTrainingInfoDto) {
        // 保存主单据
        CrewTrainingInfo crewTrainingInfo = crewTrainingInfoConverter.toEntity(crewTrainingInfoDto);
        // 其他培训按培训结果将状态置为未通过
        if (Objects.equals(crewTrainingInfo.getCategory(), CrewTrainingCategory.OTHER_TRAINING.getValue()) && Objects.equals(crewTrainingInfo.getTrainingResult(), CrewTrainingResult.PENDING_MARINE_MANAGER_REVIEW.getValue())) {
            // An other-category training whose result is PENDING_MARINE_MANAGER_REVIEW is stored
            // as TRAINING_FAILED, overriding the status set by the caller.
            crewTrainingInfo.setStatus(CrewTrainingStatus.TRAINING_FAILED.getValue());
        }
        // A null id marks a new training, which gets creation audit fields; an existing id gets
        // update fields. saveOrUpdate gives a new row its id, which every child write below relies
        // on.
        if (Objects.isNull(crewTrainingInfo.getId())) {
            CommonUtils.setEntityAuditField(crewTrainingInfo);
        } else {
            CommonUtils.setEntityUpdateField(crewTrainingInfo);
        }
        saveOrUpdate(crewTrainingInfo);
        // 保存培训者信息
        List<CrewTrainingTrainersDto> trainersDtoList = crewTrainingInfoDto.getTrainersDtoList();
        // 保存参与者信息
        List<CrewTrainingParticipantsDto> participantsDtoList = crewTrainingInfoDto.getParticipantsDtoList();

        //先删除原有记录再重新保存
        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
        trainersQueryWrapper.lambda().eq(CrewTrainingTrainers::getTraningId, crewTrainingInfo.getId())
                .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());
        // Child rows are replaced rather than merged: the training's current non-deleted trainers
        // are removed first, so a null or empty trainer list leaves the training with none.
        // Participants follow the same rule below.
        crewTrainingTrainersService.remove(trainersQueryWrapper);
        if (CollectionUtil.isNotEmpty(trainersDtoList)) {
            List<CrewTrainingTrainers> trainingTrainers = crewTrainingTrainersConverter.toEntity(trainersDtoList);
            trainingTrainers.forEach(t -> {
                t.setTraningId(crewTrainingInfo.getId());
                // Incoming rows that already carry an id keep it and get update audit fields, rows
                // without one get creation fields; all are then inserted as one batch.
                if (Objects.isNull(t.getId())) {
                    CommonUtils.setEntityAuditField(t);
                } else {
                    CommonUtils.setEntityUpdateField(t);
                }
            });
            crewTrainingTrainersService.saveBatch(trainingTrainers);
            log.info("保存培训信息成功:" + trainingTrainers);
        }
        QueryWrapper<CrewTrainingParticipants> participantsWrapper = new QueryWrapper<>();
        participantsWrapper.lambda().eq(CrewTrainingParticipants::getTraningId, crewTrainingInfo.getId())
                .eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());
        crewTrainingParticipantsService.remove(participantsWrapper);
        if (CollectionUtil.isNotEmpty(participantsDtoList)) {
            List<CrewTrainingParticipants> participants = crewTrainingParticipantsConverter.toEntity(participantsDtoList);
            participants.forEach(t -> {
                t.setTraningId(crewTrainingInfo.getId());
                if (Objects.isNull(t.getId())) {
                    CommonUtils.setEntityAuditField(t);
                } else {
                    CommonUtils.setEntityUpdateField(t);
                }
            });
            crewTrainingParticipantsService.saveBatch(participants);
        }
        // File relations are handed over with the training id; how they are merged with existing
        // ones is decided by the file relation service.
        crewTrainingFileRelationService.saveOrUpdateFlileRelation(crewTrainingInfoDto.getFileRelationDtos(), crewTrainingInfo.getId());
        // A packet is sent from here only when isSubmit is "1", the category is not evaluation
        // training and the type is neither BSIAFTNATMACE nor RODOMACE.
        Set<String> types = Stream.of(CrewOtherTrainingType.BSIAFTNATMACE.getValue(),
                CrewOtherTrainingType.RODOMACE.getValue()).collect(Collectors.toSet());
        if (!types.contains(crewTrainingInfoDto.getType()) && "1".equals(crewTrainingInfoDto.getIsSubmit()) && !crewTrainingInfoDto.getCategory().equals(CrewTrainingCategory.EVALUATION_TRAINING.getValue())) {
            QueryWrapper<CrewTrainingFileRelation> fileRelationQueryWrapper = new QueryWrapper<>();
            fileRelationQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                    .eq(CrewTrainingFileRelation::getTrainingId, crewTrainingInfo.getId());
            List<CrewTrainingFileRelation> crewTrainingFileRelations = crewTrainingFileRelationService.list(fileRelationQueryWrapper);
            QueryWrapper<CrewTrainingTrainers> trainingTrainerQueryWrapper = new QueryWrapper<>();
            trainingTrainerQueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                    .eq(CrewTrainingTrainers::getTraningId, crewTrainingInfo.getId());
            List<CrewTrainingTrainers> crewTrainingTrainers = crewTrainingTrainersService.list(trainingTrainerQueryWrapper);
            QueryWrapper<CrewTrainingParticipants> trainingParticipantsueryWrapper = new QueryWrapper<>();
            trainingParticipantsueryWrapper.lambda().eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                    .eq(CrewTrainingParticipants::getTraningId, crewTrainingInfo.getId());
            List<CrewTrainingParticipants> crewTrainingParticipants = crewTrainingParticipantsService.list(trainingParticipantsueryWrapper);

            // The training is read back from the database so the packet holds the stored values,
            // including audit fields and any forced failed status.
            CrewTrainingInfo info = baseMapper.selectById(crewTrainingInfo.getId());
            JSONObject dataJson = new JSONObject();
            dataJson.put("crewTrainingInfo", info);
            dataJson.put("crewTrainingTrainer", crewTrainingTrainers);
            dataJson.put("crewTrainingParticipants", crewTrainingParticipants);
            dataJson.put("crewTrainingFileRelation", crewTrainingFileRelations);
            JSONObject jsonObject = new JSONObject();
            // The packet is addressed to the first participant's proposed ship, so this path needs
            // at least one participant; after saveTrainingInfo or submitTrainingInfo that id is
            // this ship's code.
            jsonObject.put("vesselId", crewTrainingInfoDto.getParticipantsDtoList().get(0).getProposedShipId());
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewTrainingDataSynchronization");
            if (CollectionUtil.isNotEmpty(crewTrainingFileRelations)) {
                jsonObject.put("picCodes", crewTrainingFileRelations.stream().map(CrewTrainingFileRelation::getFileName).collect(Collectors.toList()));
            }
            jsonObject.put("data", dataJson);
            // Trainings on EVALUATION_TRAINING_MASTER_REVIEW are not sent; for others the form
            // template identified by the stored uid and code is also synchronized to the same
            // ship.
            if (!TemplateServiceEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode().equals(crewTrainingInfo.getModuleCode())) {
                dataSyncronization.sendToBase(jsonObject);
                //系统模板同步 获取系统模板uid和编码
                dataSyncronization.synchronizationTemplate(info.getTemplateUid(), info.getTemplateCode(), crewTrainingInfoDto.getParticipantsDtoList().get(0).getProposedShipId());
            }
        }
        return crewTrainingInfo.getId();
    }

    /**
     * 查询参与者对应的船员详细信息
     *
     * @param seafarerIds 参与者ID
     * @return 参与者船员信息
     */
    private List<CrewSeafarerInfo> getValidSeafarerInfos(List<Long> seafarerIds) {
        // Returns one row per distinct non-deleted seafarer among the ids, so callers compare
        // sizes to detect missing, deleted or repeated ids.
        QueryWrapper<CrewSeafarerInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BaseEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .in(BaseEntity::getId, seafarerIds);
        return crewSeafarerInfoService.list(queryWrapper);
    }

    /**
     * 生成考评培训
     *
     * @param generateTrainingDtoList 新增或更新船员资历动态服务信息
     * @throws Exception 生成过程中的异常
     */
    @Override
    public void generateEvaluationTraining(List<CrewTrainingParticipantsDto> generateTrainingDtoList) throws Exception {
        //判断本船是否存在，如果不存在直接失败，并记录日志
        ShipBaseInfoVo ship = shipBaseInfoService.getById(shipCode);
        // Without this ship's base record nothing is deleted or created; the failure is only
        // logged and the method returns normally.
        if (ship == null) {
            log.error("generateEvaluationTraining:未查出船内容");
            return;
        }
        // Each entry first soft-deletes that seafarer's trainings found by the mapper for
        // evaluation category, type "1" and status PREEMPLOYMENT_TRAINING; a DELETE operation
        // stops there, while any other operation creates a fresh evaluation training.
        for (CrewTrainingParticipantsDto participant : generateTrainingDtoList) {
            CrewTrainingInfoDto crewTrainingInfoDto = new CrewTrainingInfoDto();
            crewTrainingInfoDto.setCategory(CrewTrainingCategory.EVALUATION_TRAINING.getValue());
            crewTrainingInfoDto.setType("1");
            crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());
            List<CrewTrainingParticipantsDto> collect = new ArrayList<>();
            CrewTrainingParticipantsDto participantsDto = new CrewTrainingParticipantsDto();
            participantsDto.setSeafarerId(participant.getSeafarerId());
            collect.add(participantsDto);
            crewTrainingInfoDto.setParticipantsDtoList(collect);
            //先删除该船员已有的考评培训
            this.delTrainingByParticipants(crewTrainingInfoDto);
            if (participant.getOperateType().equals(OperateType.DELETE.getValue())) {
                continue;
            } else {
                CrewTrainingInfoDto evalDto = new CrewTrainingInfoDto();
                // Missing ship name, English name or ship id are taken from the ship record,
                // although saveTrainingInfo later stamps the configured ship name, English name
                // and code over these fields.
                if (StringUtils.isEmpty(participant.getProposedShipName())) {
                    participant.setProposedShipName(ship.getShipName());
                }
                if (StringUtils.isEmpty(participant.getProposedShipNameEn())) {
                    participant.setProposedShipNameEn(ship.getShipNameEn());
                }
                if (Objects.isNull(participant.getProposedShipId())) {
                    participant.setProposedShipId(ship.getId());
                }
                // The participant gets the current scene's English label, and the new training is
                // bound to the EVALUATION_TRAINING_MASTER_REVIEW module with the
                // crew_training_info template code.
                participant.setScene(sceneUtils.getScene().getLabelEn());
                evalDto.setModuleCode(ModuleCodeByEvaluateEnum.EVALUATION_TRAINING_MASTER_REVIEW.getCode());
                evalDto.setCategory(CrewTrainingCategory.EVALUATION_TRAINING.getValue());
                evalDto.setType("1");
                evalDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());
                evalDto.setTemplateCode("crew_training_info");
                // Each service-history record becomes one line of slash-separated fields: rank,
                // vessel, vessel type, on-board date, off-board date and on-board time. Null text
                // fields are dropped while missing dates become empty strings, so a record without
                // an off-board date reads rank/vessel/type/onDate//time; lines are joined with
                // newlines into the qualifications text.
                List<CrewSeafarerServiceQualificationInfoVo> list = crewSeafarerServiceQualificationInfoService.findServiceQuaDetailByCrewId(participant.getSeafarerId());
                // 将实体对象转换为字符串
                List<String> stringList = list.stream()
                        .map(t -> {
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            String onBoardDateStr = t.getOnBoardDate() != null ? t.getOnBoardDate().format(formatter) : "";
                            String downBoardDateStr = t.getDownBoardDate() != null ? t.getDownBoardDate().format(formatter) : "";
                            return Stream.of(
                                            t.getDutyRankStr(),
                                            t.getVesselName(),
                                            t.getVesselTypeStr(),
                                            onBoardDateStr,
                                            downBoardDateStr,
                                            t.getOnBoardTimeStr()
                                    )
                                    .filter(Objects::nonNull)
                                    .collect(Collectors.joining("/"));
                        }).collect(Collectors.toList());
                evalDto.setQualifcations(String.join("\n", stringList));
                List<CrewTrainingParticipantsDto> participants = new ArrayList<>();
                participants.add(participant);
                evalDto.setParticipantsDtoList(participants);
                // A failed save is logged and the loop continues with the next seafarer; that
                // seafarer's old evaluation training has already been deleted at this point.
                try {
                    saveTrainingInfo(evalDto);
                } catch (Exception e) {
                    log.error("生成考评培训数据失败", e);
                }
            }
        }
    }

    /**
     * 根据船员ID列表删除对应的考评培训记录
     *
     * @param delTrainingCrewIdList 需要删除的船员ID列表
     */
    @Override
    public void delEvaluationTrainingByCrewIds(List<Long> delTrainingCrewIdList) {
        // For each crew id, soft-deletes the trainings the mapper finds for evaluation category,
        // type "1", status PREEMPLOYMENT_TRAINING and that seafarer, using the same probe as
        // generateEvaluationTraining; a null list throws NullPointerException and an empty one
        // does nothing.
        for (Long delCrewId : delTrainingCrewIdList) {
            CrewTrainingInfoDto crewTrainingInfoDto = new CrewTrainingInfoDto();
            crewTrainingInfoDto.setCategory(CrewTrainingCategory.EVALUATION_TRAINING.getValue());
            crewTrainingInfoDto.setType("1");
            crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());
            List<CrewTrainingParticipantsDto> collect = new ArrayList<>();
            CrewTrainingParticipantsDto participantsDto = new CrewTrainingParticipantsDto();
            participantsDto.setSeafarerId(delCrewId);
            collect.add(participantsDto);
            crewTrainingInfoDto.setParticipantsDtoList(collect);
            //删除此船员有关的所有考评培训
            this.delTrainingByParticipants(crewTrainingInfoDto);
        }
    }
}
