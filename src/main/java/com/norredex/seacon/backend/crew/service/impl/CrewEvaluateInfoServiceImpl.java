/*
 * Serves crew evaluation records: it pages and loads evaluations, updates their template uid,
 * lists evaluation roles and pushes batches of evaluations to the data-synchronization handler.
 * For every record it derives approve, edit, view and submit flags by matching the record's role
 * ids and codes against the current user's role codes from SecurityUtil, resolving ids through
 * RoleService. Helper methods build quarter-stamped messages and to-do tasks for whoever holds a
 * record's evaluation duty, and walk a role tree upward to find a rank that has crew on board.
 * Other helpers fill a caller-supplied string-keyed map with signatures, rating choices and yes/no
 * answers.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.dao.CrewEvaluateInfoMapper;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.EvaluateDocumentType;
import com.norredex.seacon.backend.crew.enums.EvaluateStatus;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.model.query.EvaluateQueryParams;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRoleVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.CrewDateUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipManageInfoDetailVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.TreeService;
import com.norredex.seacon.backend.system.service.UserService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name crewEvaluateInfoService; baseMapper, inherited from ServiceImpl,
 * supplies the custom pageList and findEvaluateInfoById queries used below.
 */
@Service("crewEvaluateInfoService")
public class CrewEvaluateInfoServiceImpl extends ServiceImpl<CrewEvaluateInfoMapper, CrewEvaluateInfo> implements CrewEvaluateInfoService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateInfoServiceImpl.class);

    @Autowired
    RoleService roleService;

    @Autowired
    ShipBaseInfoService shipBaseInfoService;

    @Autowired
    DataSyncronization dataSyncronization;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Autowired
    UserService userService;

    @Autowired
    DictDataService dictDataService;

    /**
     * Injected lazily, so Spring supplies a proxy and resolves the real bean only when
     * sendToDataSyncronization first calls it.
     */
    @Lazy
    @Autowired
    CrewEvaluateInfoFileService crewEvaluateInfoFileService;

    @Autowired
    FileService fileService;

    @Autowired
    ShipManageService shipManageService;

    @Autowired
    CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;

    @Autowired
    private MsgDefineService msgDefineService;

    /**
     * Read from the ship.code property; getMasterUserId parses it with Long.valueOf, so it must
     * hold a plain number or that call throws NumberFormatException.
     */
    @Value("${ship.code}")
    public String shipCode;

    @Value("${ship.type}")
    public String shipType;

    @Value("${ship.name-en}")
    public String shipName;

    @Autowired
    private TreeService treeService;

    /**
     * The message and to-do calls in sendEvaluateMsg and sendEvaluateTask go through this lazily
     * injected reference.
     */
    @Lazy
    @Autowired
    private MsgDefineService msgService;

    /**
     * Adds role-based filters to the query parameters, runs the mapper's paged query, then sets
     * per-row flags from one batched role lookup for the whole page.
     */
    @Override
    public IPage<CrewEvaluateInfoVo> pageList(EvaluateQueryParams evaluateQueryParams) {
        Integer pageNum = evaluateQueryParams.getPageNum();
        Integer pageSize = evaluateQueryParams.getPageSize();
        // tabStr falls back to "2" when no tab is given, but the quarter check below reads getTab
        // directly, and String.valueOf of a null Integer is "null", so a missing tab takes the
        // else branch.
        evaluateQueryParams.setTabStr(evaluateQueryParams.getTab() != null ? String.valueOf(evaluateQueryParams.getTab()) : "2");
        // Copied into a new list before it is placed on the RoleQuery.
        List<String> userRoleCodes = new ArrayList<>(SecurityUtil.getUserRoleCodes());
        RoleQuery userRoleQuery = new RoleQuery();
        userRoleQuery.setCodes(userRoleCodes);
        // Only the first returned role is ever used as a duty filter, so the result depends on the
        // order in which roleService returns roles when a user has several.
        List<RoleVo> userRroleVos = roleService.queryRoleInfo(userRoleQuery);
        if (EvaluateDocumentType.QUARTER.getValue().equals(String.valueOf(evaluateQueryParams.getTab())) ) {
            // On the quarter tab, a user without the master code sees only records they created,
            // narrowed further to their first role's duty when one is found; a master gets neither
            // filter.
            if(!SecurityUtil.getUserRoleCodes().contains(CrewRank.MASTER.getCode())){
                if(CollUtil.isNotEmpty(userRroleVos)){
                    evaluateQueryParams.setEvaluateDutyId(userRroleVos.get(0).getId());
                }
                evaluateQueryParams.setCreateBy(SecurityUtil.getUserId());
            }
        }else {
            // Every other tab is filtered by the first role returned for the user's role codes,
            // whether or not the user is a master; with none returned there is no duty filter.
            if(CollUtil.isNotEmpty(userRroleVos)){
                evaluateQueryParams.setEvaluateDutyId(userRroleVos.get(0).getId());
            }
        }
        // pageNum and pageSize go to the Page unchanged; the mapper query receives the filters set
        // above.
        IPage<CrewEvaluateInfoVo> crewEvaluateBasicVoIPage = baseMapper.pageList(new Page<>(pageNum,pageSize), evaluateQueryParams);
        if(CollectionUtil.isNotEmpty(crewEvaluateBasicVoIPage.getRecords())){
            // Null duty ids are dropped so one role query serves the whole page instead of one
            // lookup per row.
            List<Long> rankIdList =  crewEvaluateBasicVoIPage.getRecords().stream().map(CrewEvaluateInfoVo::getEvaluateDutyId).filter(Objects::nonNull).collect(Collectors.toList());
            RoleQuery roleQuery = new RoleQuery();
            roleQuery.setIds(rankIdList);
            List<RoleVo> roleVos = roleService.queryRoleInfo(roleQuery);
            crewEvaluateBasicVoIPage.getRecords().stream().forEach(vo -> {
                // approveFlag starts as "user holds the record's approval role code" and is then
                // forced off in the pending-submit, returned and completed states, so only the
                // remaining statuses can show it.
                boolean approveFlag = SecurityUtil.getUserRoleCodes().contains(vo.getApprovalRole());
                vo.setApproveFlag(approveFlag);
                if (EvaluateStatus.PENDING_SUBMIT.getValue().equals(vo.getStatus())
                        || EvaluateStatus.RETURNED.getValue().equals(vo.getStatus())
                        || EvaluateStatus.COMPLETED.getValue().equals(vo.getStatus())) {
                    vo.setApproveFlag(false);
                }
                // A record with no duty id is never editable; its viewFlag keeps whatever value
                // the mapper returned.
                if(Objects.isNull(vo.getEvaluateDutyId())){
                    vo.setEditFlag(false);
                }else{
                    // If the duty role is absent from the batched lookup, roleVo stays null and
                    // the user is treated as not holding it.
                    RoleVo roleVo = roleVos.stream().filter(role -> role.getId().equals(vo.getEvaluateDutyId())).findFirst().orElse(null);
                    boolean contains = roleVo != null && SecurityUtil.getUserRoleCodes().contains(roleVo.getCode());
                    // Edit and view are granted together, and only when both conditions hold. For
                    // example, a returned record whose duty role code the user holds gets both
                    // flags; the same record once completed gets neither.
                    if (contains && (EvaluateStatus.PENDING_SUBMIT.getValue().equals(vo.getStatus())
                            || EvaluateStatus.RETURNED.getValue().equals(vo.getStatus()) )) {
                        vo.setEditFlag(true);
                        vo.setViewFlag(true);
                    }else{
                        vo.setEditFlag(false);
                        vo.setViewFlag(false);
                    }
                }
            });
        }

        return crewEvaluateBasicVoIPage;
    }

    /**
     * Loads one evaluation and fills in its template label, scene id and action flags. The record,
     * its rank role and a "crew_evaluate_template" dictionary entry for that rank's code are all
     * dereferenced without null checks, so each must exist.
     */
    @Override
    public CrewEvaluateInfoVo findEvaluateInfoById(Long id) {
        CrewEvaluateInfoVo crewEvaluateBasicVo = baseMapper.findEvaluateInfoById(id);
        RoleVo rankVo = roleService.getRoleForm(crewEvaluateBasicVo.getRankId());
        DictDataEntity dictDataEntity = dictDataService.getDictData("crew_evaluate_template", rankVo.getCode());
        crewEvaluateBasicVo.setTemplateType(dictDataEntity.getLabel());
        if(crewEvaluateBasicVo.getSceneCode() != null){
            // The scene is stored as its English label and turned back into the enum value the
            // client uses.
            crewEvaluateBasicVo.setSceneId(SceneEnum.getByLabelEn(crewEvaluateBasicVo.getSceneCode()).getValue());
        }
        boolean contains = SecurityUtil.getUserRoleCodes().contains(crewEvaluateBasicVo.getApprovalRole());
        crewEvaluateBasicVo.setApproveFlag(contains);
        if (EvaluateStatus.PENDING_SUBMIT.getValue().equals(crewEvaluateBasicVo.getStatus())
                || EvaluateStatus.RETURNED.getValue().equals(crewEvaluateBasicVo.getStatus())
                || EvaluateStatus.COMPLETED.getValue().equals(crewEvaluateBasicVo.getStatus())) {
            crewEvaluateBasicVo.setApproveFlag(false);
        }
        // Edit and submit are decided only for the two editable states; every other status clears
        // both.
        if (EvaluateStatus.PENDING_SUBMIT.getValue().equals(crewEvaluateBasicVo.getStatus())
            || EvaluateStatus.RETURNED.getValue().equals(crewEvaluateBasicVo.getStatus()) ) {
            if(Objects.isNull(crewEvaluateBasicVo.getEvaluateDutyId())){
                crewEvaluateBasicVo.setEditFlag(false);
                crewEvaluateBasicVo.setSubmitFlag(false);
            }else{
                RoleVo roleVo = roleService.getRoleForm(crewEvaluateBasicVo.getEvaluateDutyId());
                boolean roleFlag = SecurityUtil.getUserRoleCodes().contains(roleVo.getCode());
                crewEvaluateBasicVo.setEditFlag(roleFlag);
                // Submitting is allowed only before the first submission. A pending-submit record
                // whose duty role code the user holds gets edit and submit; a returned one gets
                // edit only.
                if(EvaluateStatus.PENDING_SUBMIT.getValue().equals(crewEvaluateBasicVo.getStatus()) ) {
                    crewEvaluateBasicVo.setSubmitFlag(roleFlag);
                }else {
                    crewEvaluateBasicVo.setSubmitFlag(false);
                }
            }
        } else {
            crewEvaluateBasicVo.setEditFlag(false);
            crewEvaluateBasicVo.setSubmitFlag(false);
        }
        return crewEvaluateBasicVo;
    }

    @Override
    public CrewEvaluateInfoVo saveEvaluateBasic(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        return null;
    }

    /**
     * Writes only the template uid and update fields, then reloads the record so the caller
     * receives freshly computed flags rather than the partial entity.
     */
    @Override
    public CrewEvaluateInfoVo updateTemplateUid(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        // A new entity carrying just the id and template uid means MyBatis-Plus updateById, which
        // by default skips null fields, leaves the other columns as they are.
        CrewEvaluateInfo crewEvaluateInfo = new CrewEvaluateInfo();
        crewEvaluateInfo.setId(crewEvaluateBasicVo.getId());
        crewEvaluateInfo.setTemplateUid(crewEvaluateBasicVo.getTemplateUid());
        CommonUtils.setEntityUpdateField(crewEvaluateInfo);
        this.updateById(crewEvaluateInfo);
        return this.findEvaluateInfoById(crewEvaluateInfo.getId());
    }

    @Override
    public String download(Long id, String language) throws Exception {
        return "";
    }

    /**
     * Lists roles of type 2 as CrewRoleVo objects, each tagged with the label of the first
     * "crew_evaluate_template" dictionary option whose value equals the role code; roles with no
     * match keep no template type.
     */
    @Override
    public List<CrewRoleVo> getRole() {
        List<CrewRoleVo> crewRoleVoList = new ArrayList<>();
        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setRoleType(2);
        List<RoleVo> roleVos = roleService.queryRoleInfo(roleQuery);
        // With no roles the dictionary is not read and an empty list is returned.
        if(CollUtil.isNotEmpty(roleVos)){
            List<Option<String>> rankCodeDictList = dictDataService.getDictDataList("crew_evaluate_template");
            roleVos.stream().forEach(roleVo -> {
                CrewRoleVo crewRoleVo = new CrewRoleVo();
                BeanUtils.copyProperties(roleVo,crewRoleVo);
                List<Option<String>> crewRankList = rankCodeDictList.stream().filter(vo -> vo.getValue().equals(roleVo.getCode())).collect(Collectors.toList());
                if(CollUtil.isNotEmpty(crewRankList)){
                    crewRoleVo.setTemplateType(crewRankList.get(0).getLabel());
                }
                crewRoleVoList.add(crewRoleVo);
            });
        }
        return crewRoleVoList;
    }

    /**
     * Sends a batch of evaluations with their file records to the base side as one message, then
     * synchronizes their template forms. A null or empty id list does nothing.
     */
    @Override
    public void sendToDataSyncronization(List<Long> evaluateIdList) {
        if(evaluateIdList !=null && evaluateIdList.size() >0){
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            List<CrewEvaluateInfo> crewEvaluateInfoList = this.listByIds(evaluateIdList);
            List<Long> vesselIdList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getOnShipId).distinct().collect(Collectors.toList());
            // A batch spanning more than one vessel is dropped silently, because the message
            // carries a single vesselId taken from the first record.
            if(vesselIdList ==null || vesselIdList.size() >1){
                return;
            }
            dataJson.put("crewEvaluateInfoList",crewEvaluateInfoList);
            List<CrewEvaluateInfoFile> crewEvaluateInfoFileList = crewEvaluateInfoFileService.list(new QueryWrapper<CrewEvaluateInfoFile>().in("evaluate_id", evaluateIdList));
            List<String> fileNameList = new ArrayList<>();
            // Both the file list and picCodes are added only when file records exist; picCodes
            // keeps only non-null file names.
            if(crewEvaluateInfoFileList != null && crewEvaluateInfoFileList.size() >0){
                dataJson.put("crewEvaluateInfoFileList",crewEvaluateInfoFileList);
                fileNameList = crewEvaluateInfoFileList.stream().map(CrewEvaluateInfoFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                jsonObject.put("picCodes",fileNameList);
            }
            jsonObject.put("vesselId",String.valueOf(crewEvaluateInfoList.get(0).getOnShipId()));
            // A fresh random busId is generated on each call, so sending the same ids twice
            // produces two distinct messages.
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code","crewEvaluateInfoFromTemplate");
            jsonObject.put("data",dataJson);
            dataSyncronization.sendToBase(jsonObject);

            List<String> templateUidList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getTemplateUid).filter(Objects::nonNull).collect(Collectors.toList());
            if(templateUidList !=null && templateUidList.size() >0){
                // The template code and ship id come from the first record only, on the assumption
                // that the whole batch shares them.
                dataSyncronization.synchronizationTemplate(templateUidList,crewEvaluateInfoList.get(0).getTemplateCode(),crewEvaluateInfoList.get(0).getOnShipId());
            }
        }
    }

    @Override
    public List<CrewRoleVo> findSunRole() {
        return Collections.emptyList();
    }

    @Override
    public void sendcrewEvaluateMsg() {

    }

    /**
     * Sends a quarter-stamped message to one receiver; if CrewDateUtils returns 3, the quarter
     * parameter is "Q3 " followed by the current year.
     */
    public void sendEvaluateMsg(Long ReceiverId,Long msgId){
        Map<String, String> paramMap = new HashMap<>();
        LocalDate localDate = LocalDate.now();
        int quarter = CrewDateUtils.getQuarterOfYear(localDate);
        paramMap.put("quarter", "Q" + quarter + " " + localDate.getYear());
        msgService.sendMsg(msgId,1L,ReceiverId,paramMap);
    }

    /**
     * Same quarter parameter as sendEvaluateMsg, but creates a to-do task tied to busId, which
     * callers pass as the evaluation id.
     */
    public void sendEvaluateTask(String busId,Long ReceiverId,Long msgId){
        Map<String, String> paramMap = new HashMap<>();
        LocalDate localDate = LocalDate.now();
        int quarter = CrewDateUtils.getQuarterOfYear(localDate);
        paramMap.put("quarter", "Q" + quarter + " " + localDate.getYear());
        msgService.sendToDoTask(msgId,1L,ReceiverId,busId, paramMap);
    }

    /**
     * Finds the role named by the record's evaluation duty id within roleVoList and returns null
     * if it is absent. For the two superintendent ranks nothing is sent; a MsgRecordDto addressed
     * to the ship's superintendent is returned for the caller to deliver.
     */
    public MsgRecordDto sendMsg(CrewEvaluateInfo createEvaluateInfo, ShipManageInfoDetailVo shipManageInfoDetailVo,
                       List<OnboardCrewVo> crewPlanSeafarerVoList, List<RoleVo> roleVoList){
        Optional<RoleVo> roleVoFirst = roleVoList.stream().filter(vo ->
                createEvaluateInfo.getEvaluateDutyId().equals(vo.getId())).findFirst();
        if(!roleVoFirst.isPresent()){
            return null;
        }
        RoleVo roleVo = roleVoFirst.get();
        switch (CrewRank.getByCode(roleVo.getCode())){
            case MARINE_SUPERINTENDENT:
                return generateMsgRecordDto(String.valueOf(createEvaluateInfo.getId()),
                        shipManageInfoDetailVo.getMarineSuperintendentId().longValue(), Constant.QUARTER_EVALUATE_TASK_ID);
            case TECHNICAL_SUPERINTENDENT:
                return generateMsgRecordDto(String.valueOf(createEvaluateInfo.getId()),
                        shipManageInfoDetailVo.getTechnicalSuperintendentId().longValue(),Constant.QUARTER_EVALUATE_TASK_ID);
            // Every other rank is notified immediately: each onboard crew member whose rankId
            // equals the duty id receives both a message and a to-do task. The method then returns
            // null, so a null result means either an unknown role or notifications already sent.
            default:
                List<OnboardCrewVo> sendCrewPlanSeafarerVoList = crewPlanSeafarerVoList.stream().filter(vo ->
                        vo.getRankId().equals(createEvaluateInfo.getEvaluateDutyId())).collect(Collectors.toList());
                if(sendCrewPlanSeafarerVoList != null && sendCrewPlanSeafarerVoList.size() >0){
                    for(OnboardCrewVo sendCrewPlanSeafarerVo : sendCrewPlanSeafarerVoList){
                        sendEvaluateMsg(sendCrewPlanSeafarerVo.getSysUserId(),Constant.QUARTER_EVALUATE_MSG_ID);
                        sendEvaluateTask(String.valueOf(createEvaluateInfo.getId()),sendCrewPlanSeafarerVo.getSysUserId(),Constant.QUARTER_EVALUATE_TASK_ID);
                    }
                }
                return null;
        }
    }

    /**
     * Builds, but does not send, a task record carrying the receiver, message id, business id and
     * the same "Q<quarter> <year>" parameter used by the send helpers.
     */
    public MsgRecordDto generateMsgRecordDto(String busId,Long ReceiverId,Long msgId){
        MsgRecordDto msgRecordDto = new MsgRecordDto();
        msgRecordDto.setReceiverId(ReceiverId);
        msgRecordDto.setMsgId(msgId);
        msgRecordDto.setBusId(busId);
        Map<String, String> paramMap = new HashMap<>();
        LocalDate localDate = LocalDate.now();
        int quarter = CrewDateUtils.getQuarterOfYear(localDate);
        paramMap.put("quarter", "Q" + quarter + " " + localDate.getYear());
        msgRecordDto.setParaMap(paramMap);
        return msgRecordDto;
    }

    /**
     * Returns the rank id, held as a string in the node's description, that should carry the
     * evaluation. A node whose name is a superintendent code returns its own id. Otherwise it
     * returns its own id if any onboard crew holds that rank, and if not it climbs to the parent
     * and repeats; at a root it returns its own id even without crew. Example: a node without crew
     * under a parent with crew yields the parent's id.
     */
    public String getEvaluateDutyId(TreeDto treeDto,List<OnboardCrewVo> onboardCrewVoList,List<TreeDto> treeDtoList){
        if(!treeDto.getName().equals(CrewRank.MARINE_SUPERINTENDENT.getCode()) && !treeDto.getName().equals(CrewRank.TECHNICAL_SUPERINTENDENT.getCode())){
            List<OnboardCrewVo> rankCrewPlanSeafarerVoList = onboardCrewVoList.stream().filter(vo ->
                    String.valueOf(vo.getRankId()).equals(treeDto.getDescription())).collect(Collectors.toList());
            if(rankCrewPlanSeafarerVoList !=null && rankCrewPlanSeafarerVoList.size() >0){
                return treeDto.getDescription();
            }
            // The parent is looked up by id within treeDtoList, so the recursion ends at the first
            // node whose parent is missing from that list.
            Optional<TreeDto> parentSysTreeDtoFirst = treeDtoList.stream().filter(vo ->  vo.getId().equals(treeDto.getParentId())).findFirst();
            if(!parentSysTreeDtoFirst.isPresent()){
                return treeDto.getDescription();
            }
            TreeDto parentTreeDto = parentSysTreeDtoFirst.get();
            return getEvaluateDutyId(parentTreeDto, onboardCrewVoList,treeDtoList);
        }else{
            return treeDto.getDescription();
        }
    }

    /**
     * Puts approver signatures into fileMap from the approval history for this record's id and
     * module code: level 0 approvals fill "sign1" and level 1 approvals fill "sign2", and any
     * other level is ignored.
     */
    public void createCargoSign(Map<String, Object> fileMap,CrewEvaluateInfoVo crewEvaluateBasicVo){
        List<ApprovalHistoryDto> approvalHistoryDtoList = approvalHistoryService.queryApprovalHistoryByModuleCodeAndBusId(String.valueOf(crewEvaluateBasicVo.getId()),crewEvaluateBasicVo.getModuleCode());
        if(approvalHistoryDtoList != null && approvalHistoryDtoList.size() >0){

            approvalHistoryDtoList.stream().forEach(approvalHistoryDto -> {
                // When several history entries share a level, the later entry overwrites the
                // earlier key; entries whose user cannot be found add nothing.
                UserVo approvalUserVo = userService.getUserFormData(approvalHistoryDto.getCurrentApprover());
                if(approvalHistoryDto.getCurrentLevel().equals(1)){
                    // 其它岗位打分记录审批
                    if(approvalUserVo != null){
                        try{
                            if(StringUtils.isNotEmpty(approvalUserVo.getSignUrl())){
                                // A signature image is loaded when the user has a sign URL; with
                                // no URL, or if loading throws, the nickname is written under the
                                // same key.
                                fileMap.put("sign2",ExcelUtils.loadImageToMemory(approvalUserVo.getSignUrl()));
                            }else{
                                fileMap.put("sign2",approvalUserVo.getNickname());
                            }
                        }catch (Exception e){
                            fileMap.put("sign2",approvalUserVo.getNickname());
                        }
                    }
                }else if(approvalHistoryDto.getCurrentLevel().equals(0)){
                    // 其它岗位评估记录审批
                    if(approvalUserVo != null){
                        try{
                            if(StringUtils.isNotEmpty(approvalUserVo.getSignUrl())){
                                fileMap.put("sign1",ExcelUtils.loadImageToMemory(approvalUserVo.getSignUrl()));
                            }else{
                                fileMap.put("sign1",approvalUserVo.getNickname());
                            }
                        }catch (Exception e){
                            fileMap.put("sign1",approvalUserVo.getNickname());
                        }
                    }
                }
            });
        }
    }

    // 工作精神
    public void makeOtherWorkingSpirit(Map<String, Object> fileMap,String result){
        // The four keys share one result, and checkMultipleChoice is an exact match, so at most
        // one is true; the "Failure" key matches the value "bad", and a null or unknown result
        // leaves all four false. The methods below follow the same pattern with their own key
        // prefixes.
        fileMap.put("otherWorkingSpiritExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherWorkingSpiritGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherWorkingSpiritNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherWorkingSpiritFailure",checkMultipleChoice(result, "bad"));
    }

    // 管理水平
    public void makeOtherManagementLevel(Map<String, Object> fileMap,String result){
        fileMap.put("otherManagementLevelExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherManagementLevelGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherManagementLevelNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherManagementLevelFailure",checkMultipleChoice(result, "bad"));
    }

    // 服从意识
    public void makeOtherObedienceAwareness(Map<String, Object> fileMap,String result){
        fileMap.put("otherObedienceAwarenessExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherObedienceAwarenessGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherObedienceAwarenessNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherObedienceAwarenessFailure",checkMultipleChoice(result, "bad"));
    }

    // 身体状况
    public void makeOtherHealthCondition(Map<String, Object> fileMap,String result){
        fileMap.put("otherHealthConditionExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherHealthConditionGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherHealthConditionNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherHealthConditionFailure",checkMultipleChoice(result, "bad"));
    }

    // 协作精神
    public void makeOtherCooperation(Map<String, Object> fileMap,String result){
        fileMap.put("otherCooperationExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherCooperationGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherCooperationNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherCooperationFailure",checkMultipleChoice(result, "bad"));
    }

    // 外语水平
    public void makeOtherForeighLanguageLevel(Map<String, Object> fileMap,String result){
        fileMap.put("otherForeighLanguageLevelExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("otherForeighLanguageLevelGood",checkMultipleChoice(result, "good"));
        fileMap.put("otherForeighLanguageLevelNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("otherForeighLanguageLevelFailure",checkMultipleChoice(result, "bad"));
    }

    // 工作主动性
    public void makeSkillLevelWorkInitiative(Map<String, Object> fileMap,String result){
        // Same four-way mapping as the methods above, under the skillLevelWorkInitiative prefix.
        fileMap.put("skillLevelWorkInitiativeExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelWorkInitiativeGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelWorkInitiativeNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelWorkInitiativeFailure",checkMultipleChoice(result, "bad"));
    }

    // 文档管理
    public void makeSkillLevelDocumentManagement(Map<String, Object> fileMap,String result){
        fileMap.put("skillLevelDocumentManagementExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelDocumentManagementGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelDocumentManagementNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelDocumentManagementFailure",checkMultipleChoice(result, "bad"));
    }

    // 独立工作能力
    public void makeSkillLevelIndependentWork(Map<String, Object> fileMap,String result){
        fileMap.put("skillLevelIndependentWorkExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelIndependentWorkGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelIndependentWorkNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelIndependentWorkFailure",checkMultipleChoice(result, "bad"));
    }

    // 维护保养
    public void makeSkillLevelMaintainance(Map<String, Object> fileMap,String result){
        fileMap.put("skillLevelMaintainanceExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelMaintainanceGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelMaintainanceNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelMaintainanceFailure",checkMultipleChoice(result, "bad"));
    }

    // 熟知程度
    public void makeSkillLevelFamiliarity(Map<String, Object> fileMap,String result){
        fileMap.put("skillLevelFamiliarityExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelFamiliarityGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelFamiliarityNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelFamiliarityFailure",checkMultipleChoice(result, "bad"));
    }

    // 综合评价
    public void makeSkillLevelComprehensiveEvaluation(Map<String, Object> fileMap,String result){
        fileMap.put("skillLevelComprehensiveEvaluationExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("skillLevelComprehensiveEvaluationGood",checkMultipleChoice(result, "good"));
        fileMap.put("skillLevelComprehensiveEvaluationNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("skillLevelComprehensiveEvaluationFailure",checkMultipleChoice(result, "bad"));
    }

    // 遵纪守法
    public void makeWorkConditionPrinciple(Map<String, Object> fileMap,String result){
        // Same four-way mapping, under the workConditionPrinciple prefix.
        fileMap.put("workConditionPrincipleExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("workConditionPrincipleGood",checkMultipleChoice(result, "good"));
        fileMap.put("workConditionPrincipleNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("workConditionPrincipleFailure",checkMultipleChoice(result, "bad"));
    }

    // 责任感
    public void makeWorkConditionResponsibility(Map<String, Object> fileMap,String result){
        fileMap.put("workConditionResponsibilityExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("workConditionResponsibilityGood",checkMultipleChoice(result, "good"));
        fileMap.put("workConditionResponsibilityNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("workConditionResponsibilityFailure",checkMultipleChoice(result, "bad"));
    }

    // 安全意识
    public void makeWorkConditionSafetyAwareness(Map<String, Object> fileMap,String result){
        fileMap.put("workConditionSafetyAwarenessExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("workConditionSafetyAwarenessGood",checkMultipleChoice(result, "good"));
        fileMap.put("workConditionSafetyAwarenessNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("workConditionSafetyAwarenessFailure",checkMultipleChoice(result, "bad"));
    }

    // 工作态度
    public void makeWorkConditionWorkingAttitude(Map<String, Object> fileMap,String result){
        fileMap.put("workConditionWorkingAttitudeExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("workConditionWorkingAttitudeGood",checkMultipleChoice(result, "good"));
        fileMap.put("workConditionWorkingAttitudeNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("workConditionWorkingAttitudeFailure",checkMultipleChoice(result, "bad"));
    }

    // 综合评价
    public void makeWorkConditionComprehensiveEvaluation(Map<String, Object> fileMap,String result){
        fileMap.put("workConditionComprehensiveEvaluationExcellent",checkMultipleChoice(result, "excellent"));
        fileMap.put("workConditionComprehensiveEvaluationGood",checkMultipleChoice(result, "good"));
        fileMap.put("workConditionComprehensiveEvaluationNormal",checkMultipleChoice(result, "normal"));
        fileMap.put("workConditionComprehensiveEvaluationFailure",checkMultipleChoice(result, "bad"));
    }

    /**
     * Case-sensitive equality called on type, so a null result simply yields false.
     */
    public Boolean checkMultipleChoice(String result,String type){
        if(type.equals(result)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void setDisplayField(PageResult ret) {

    }


    /**
     * Flattens the "list" array into fileMap by element order. The first non-empty company becomes
     * "assessment", or "" if none. Elements 0 to 7 fill keys D6 to D13 with yes/no text and E6 to
     * E13 with their remarks. The array must exist and hold at least eight elements, otherwise the
     * lookups throw; elements after the eighth are read but not written.
     */
    public void makeCargoMasterFile(Map<String, Object> fileMap,JSONObject jsonObject){
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        List<String> ynList = new ArrayList<>();
        List<String> remarkList = new ArrayList<>();
        List<String>companyList = new ArrayList<>();
        IntStream.range(0,jsonArray.size()).mapToObj(jsonArray::getJSONObject).forEach(obj -> {
            ynList.add(obj.getString("YN"));
            remarkList.add(obj.getString("remark"));
            companyList.add(obj.getString("company"));
        });
        List<String> filteredList = companyList.stream().filter(s -> StringUtils.isNotEmpty(s)).collect(Collectors.toList());
        fileMap.put("assessment",filteredList != null && filteredList.size()>0 ?filteredList.get(0):"");
        // For example, a first element whose YN is "1" and whose remark is empty sets D6 to "yes"
        // and E6 to that empty or null remark.
        fileMap.put("D6",checkYesOrNo(ynList.get(0)));
        fileMap.put("D7",checkYesOrNo(ynList.get(1)));
        fileMap.put("D8",checkYesOrNo(ynList.get(2)));
        fileMap.put("D9",checkYesOrNo(ynList.get(3)));
        fileMap.put("D10",checkYesOrNo(ynList.get(4)));
        fileMap.put("D11",checkYesOrNo(ynList.get(5)));
        fileMap.put("D12",checkYesOrNo(ynList.get(6)));
        fileMap.put("D13",checkYesOrNo(ynList.get(7)));

        fileMap.put("E6",remarkList.get(0));
        fileMap.put("E7",remarkList.get(1));
        fileMap.put("E8",remarkList.get(2));
        fileMap.put("E9",remarkList.get(3));
        fileMap.put("E10",remarkList.get(4));
        fileMap.put("E11",remarkList.get(5));
        fileMap.put("E12",remarkList.get(6));
        fileMap.put("E13",remarkList.get(7));
    }

    public String checkYesOrNo(String yn){
        // A null or empty value gives "", "1" gives "yes", and any other value, "0" included,
        // gives "no".
        return StringUtils.isEmpty(yn) ? "": yn.equals("1") ? "yes" : "no";
    }

    /**
     * Finds the user id of the master currently on board this ship. It takes the first role
     * returned for the master code, which must exist, then queries onboard crew for that rank on
     * the vessel whose id is shipCode. If none are found it throws; otherwise it returns the first
     * crew member's system user id.
     */
    public Long getMasterUserId(){
        RoleQuery query = new RoleQuery();
        query.setCode(CrewRank.MASTER.getCode());
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        RoleVo roleVo = roleVoList.get(0);
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        onboardCrewQueryParams.setRankId(roleVo.getId());
        List<OnboardCrewVo> onboardCrewVoList =  crewSeafarerServiceQualificationInfoService.findOnboardCrewList(onboardCrewQueryParams);
        if(CollectionUtil.isEmpty(onboardCrewVoList)){
            throw new RuntimeException("未查询到船长信息");
        }
        return onboardCrewVoList.get(0).getSysUserId();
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
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {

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
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }
}
