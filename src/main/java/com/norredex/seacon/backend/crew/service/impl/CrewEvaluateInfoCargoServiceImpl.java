/*
 * Manages crew evaluations for the cargo scene. It creates and edits evaluation records, generates
 * quarterly evaluations for the crew on board, and exports a filled Excel template, zipped
 * together with attachments when there are any. It also moves a record from pending submit into
 * the review status that belongs to its approval module. The rank decides most branches:
 * createCargoModuleById maps a role to an approval module code, submitEvaluateProcess maps that
 * code to the next status, and the rank code picks both the export template and the layout of the
 * stored answers. Trees of type cargo_evaluation, whose node names are role codes, define who
 * evaluates whom in findSunRole and sendcrewEvaluateMsg. After approve or submit saves a record,
 * DataSyncronization pushes out its data, attachments, template answers, task deletions and
 * approval state.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.CrewRankEnum;
import com.norredex.seacon.backend.crew.dao.CrewEvaluateInfoFileMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.CargoEvaluateRankFileEnum;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.EvaluateDocumentType;
import com.norredex.seacon.backend.crew.enums.EvaluateStatus;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByEvaluateEnum;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewReturnToShipVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRoleVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.CrewDateUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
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
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

//接口类型：货船
@Service("crewEvaluateInfoCargoService")
public class CrewEvaluateInfoCargoServiceImpl extends CrewEvaluateInfoServiceImpl implements CrewEvaluateInfoService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateInfoCargoServiceImpl.class);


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
    @Autowired
    UserVesselRolesService  userVesselRolesService;
    /**
     * Injected as a lazy proxy, so the file service bean is looked up on first call rather than
     * when this service is constructed.
     */
    @Lazy
    @Autowired
    CrewEvaluateInfoFileService crewEvaluateInfoFileService;
    @Autowired
    CrewEvaluateInfoFileMapper crewEvaluateInfoFileMapper;
    @Autowired
    CrewSeafarerInfoService  crewSeafarerInfoService;
    @Autowired
    FileService fileService;
    @Autowired
    ShipManageService shipManageService;
    @Autowired
    CrewSeafarerServiceQualificationInfoService  crewSeafarerServiceQualificationInfoService;
    @Autowired
    private MsgDefineService msgDefineService;
    @Autowired
    private TreeService treeService;
    /**
     * This is the instance used to clear pending evaluation task messages in approve and submit.
     * It is a lazy proxy like crewEvaluateInfoFileService.
     */
    @Lazy
    @Autowired
    private MsgDefineService msgService;



    /**
     * 保存评价基本信息
     *
     * @param crewEvaluateBasicVo 船员评价信息入参对象
     * @return 船员评价信息视图对象
     */
    @Override
    public CrewEvaluateInfoVo saveEvaluateBasic(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        // 根据船员和评价期间看是否已经存在季度评价
        List<CrewEvaluateInfo> crewEvaluateInfoList = list(new QueryWrapper<CrewEvaluateInfo>()
                .eq("document_type", EvaluateDocumentType.QUARTER.getValue())
                        .eq("seafarer_id",crewEvaluateBasicVo.getCrewId())
                        .eq("evaluation_period",crewEvaluateBasicVo.getEvaluationPeriod())
                        .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue())
        );
        // The duplicate check only blocks new records. When an id is passed, an existing quarter
        // evaluation for the same seafarer and period is tolerated, so edits pass. The check looks
        // only at QUARTER documents, whatever document type the caller sends.
        if(crewEvaluateInfoList !=null && crewEvaluateInfoList.size() >0  && crewEvaluateBasicVo.getId()==null){
            throw new IllegalArgumentException("Crew evaluation report were submitted");
        }
        CrewEvaluateInfo crewEvaluateInfo = null;
        if(crewEvaluateBasicVo.getId() !=null){
            // Precondition: the id must refer to an existing record. Otherwise getById yields null
            // and the setter below throws a NullPointerException.
            crewEvaluateInfo = getById(crewEvaluateBasicVo.getId());
            crewEvaluateInfo.setUpdateBy( SecurityUtil.getUserId());
            crewEvaluateInfo.setUpdateTime(LocalDateTime.now());
        }else{
            crewEvaluateInfo = new CrewEvaluateInfo();
            crewEvaluateInfo.setCreateTime(LocalDateTime.now());
            crewEvaluateInfo.setCreateBy(SecurityUtil.getUserId());
            crewEvaluateInfo.setIsNewData("1");

            //获取当前登录用户的角色信息
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            /**
             * 在评价信息表中，评价人字段（evaluate_duty_id）存当前登录人角色的id
             */
            Iterator<String> iterator = userRoleCodes.iterator();
            // Starts at 0, so a user with no role codes stores evaluateDutyId 0. Each loop pass
            // overwrites the value, so the stored id belongs to the last code the set's iterator
            // yields. Each code is expected to match at least one role, since get(0) is read
            // without a check.
            Long evaluateDutyId = 0L;
            while (iterator.hasNext()) {
                String code = iterator.next();
                RoleQuery query = new RoleQuery();
                query.setCode(code);
                List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
                evaluateDutyId = roleVoList.get(0).getId();
            }
            crewEvaluateInfo.setEvaluateDutyId(evaluateDutyId);

            crewEvaluateInfo.setOperateUserId(Long.valueOf(SecurityUtil.getUserId()));
            // The approval module is fixed only when the record is created, from the rank id. An
            // edit that later changes rankId keeps the module code chosen at creation. Example: a
            // master rank gets the marine manager process code.
            String moduleCode = createCargoModuleById(crewEvaluateBasicVo.getRankId());
            crewEvaluateInfo.setModuleCode(moduleCode);
            crewEvaluateInfo.setTemplateCode("crew_evaluate_info");
        }

        // Every save, including an edit of an existing record, puts the status back to pending
        // submit. That is the only status approve and submit accept.
        crewEvaluateInfo.setStatus( EvaluateStatus.PENDING_SUBMIT.getValue());
        crewEvaluateInfo.setOnShipId(crewEvaluateBasicVo.getVesselId());
        crewEvaluateInfo.setDutyId(crewEvaluateBasicVo.getRankId());
        crewEvaluateInfo.setSeafarerId(crewEvaluateBasicVo.getCrewId());
        crewEvaluateInfo.setOnBroadDate(crewEvaluateBasicVo.getOnBroadDate());
        crewEvaluateInfo.setOnBroadPort(crewEvaluateBasicVo.getOnBroadPort());
        crewEvaluateInfo.setOnBroadPortEn(crewEvaluateBasicVo.getOnBroadPortEn());
        crewEvaluateInfo.setEvaluationPeriod(crewEvaluateBasicVo.getEvaluationPeriod());
        crewEvaluateInfo.setDocumentType(crewEvaluateBasicVo.getDocumentType());
        crewEvaluateInfo.setEvaluateDate(crewEvaluateBasicVo.getEvaluateDate());
        crewEvaluateInfo.setAssessor(crewEvaluateBasicVo.getAssessor());
        crewEvaluateInfo.setManagementCompany(crewEvaluateBasicVo.getManagementCompany());
        crewEvaluateInfo.setEvaluateDetailRemark(crewEvaluateBasicVo.getRemark());
        crewEvaluateInfo.setCompetenceAssessment(crewEvaluateBasicVo.getCompetenceAssessment());
        crewEvaluateInfo.setBlackRemarks(crewEvaluateBasicVo.getBlackRemarks());
        crewEvaluateInfo.setTemplateUid(crewEvaluateBasicVo.getTemplateUid());
        crewEvaluateInfo.setSceneCode(SceneEnum.CARGO.getLabelEn());
        crewEvaluateInfo.setImo(crewEvaluateBasicVo.getImo());
        // 保存评价信息
        saveOrUpdate(crewEvaluateInfo);
        // 保存评价附件
        CrewEvaluateInfoSaveFileDto crewEvaluateInfoSaveFileDto = new CrewEvaluateInfoSaveFileDto();
        // The id is read after saveOrUpdate, so a new record's generated key is available to link
        // the attachments to it.
        crewEvaluateInfoSaveFileDto.setEvaluateId(crewEvaluateInfo.getId());
        crewEvaluateInfoSaveFileDto.setCrewEvaluateInfoFileDtoList(crewEvaluateBasicVo.getCrewEvaluateInfoFileDtoList());
        crewEvaluateInfoFileService.saveFile(crewEvaluateInfoSaveFileDto);
        // Returns a fresh read of the stored record rather than the input object.
        return findEvaluateInfoById(crewEvaluateInfo.getId());
    }
    /**
     * 保存模板uid
     *
     * @param crewEvaluateBasicVo 船员评价信息入参对象
     * @return 船员评价信息视图对象
     */
    @Override
    public CrewEvaluateInfoVo updateTemplateUid(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        // Builds a bare entity holding only the id, the template uid and the update audit fields.
        // Under MyBatis-Plus's default non-null update strategy, updateById then writes just those
        // columns and leaves the rest of the record as it was.
        CrewEvaluateInfo crewEvaluateInfo =  new CrewEvaluateInfo();
        crewEvaluateInfo.setId(crewEvaluateBasicVo.getId());
        crewEvaluateInfo.setTemplateUid(crewEvaluateBasicVo.getTemplateUid());
        CommonUtils.setEntityUpdateField(crewEvaluateInfo);
        updateById(crewEvaluateInfo);
        return findEvaluateInfoById(crewEvaluateInfo.getId());
    }

    /**
     * 下载航员评价信息模板
     *
     * @param id 评价id
     * @param language 语言
     * @return 上传后的文件地址
     */
    @Override
    public String download(Long id, String language) throws Exception {
        // Loads the record view first; its rank id, module code, template uid and names drive
        // every later step of the export.
        CrewEvaluateInfoVo crewEvaluateBasicVo = baseMapper.findEvaluateInfoById(id);
        //选择职务code对应的template
        RoleQuery query = new RoleQuery();
        query.setRoleId(crewEvaluateBasicVo.getRankId());
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        // An unknown rank id returns an empty string instead of a file URL, and nothing is
        // uploaded.
        if (CollectionUtil.isEmpty(roleVoList)) {
            return "";
        }
        String fileName = "";
        Map<String, Object> fileMap = new HashMap<>();

        //职务对应的模板
        fileName = CargoEvaluateRankFileEnum.getByRankCode(roleVoList.get(0).getCode()).getFileName();
        //处理签名
        createCargoSign(fileMap, crewEvaluateBasicVo);
        //动态字段处理
        createCargoTemplateDataByRank(crewEvaluateBasicVo, fileMap, roleVoList.get(0).getCode());
        // The output extension follows the template: a template name containing .xlsx exports as
        // .xlsx, and any other name exports as .xls.
        String excelType = ".xls";
        if(fileName.contains(".xlsx")){
            excelType = ".xlsx";
        }
        String exportName = "Crew Evaluation "+crewEvaluateBasicVo.getVesselNameEn()+" "+crewEvaluateBasicVo.getRankNameEn()+" "+crewEvaluateBasicVo.getCrewNameEn();
        // The export name is Chinese only for CHINESE and English otherwise. The field values
        // below switch to English only for ENGLISH. So a language matching neither value gives an
        // English file name with Chinese field values.
        switch (AppLanguageEnum.getByValue(language)){
            case CHINESE:
                exportName = "船员评价 "+crewEvaluateBasicVo.getVesselName()+" "+crewEvaluateBasicVo.getRankName()+" "+crewEvaluateBasicVo.getCrewName();
                break;
            default:
                break;
        }
        String vesselName = crewEvaluateBasicVo.getVesselName();
        String crewName = crewEvaluateBasicVo.getCrewName();
        String managementCompany = crewEvaluateBasicVo.getManagementCompany();
        String rankName = crewEvaluateBasicVo.getRankName();
        switch (AppLanguageEnum.getByValue(language)){
            case ENGLISH:
                crewName = crewEvaluateBasicVo.getCrewNameEn();
                vesselName = crewEvaluateBasicVo.getVesselNameEn();
                rankName = crewEvaluateBasicVo.getRankNameEn();
                break;
            default:
                break;
        }
        fileMap.put("vesselName",vesselName);
        fileMap.put("crewName",crewName);
        fileMap.put("assessor",crewEvaluateBasicVo.getAssessor());
        fileMap.put("managementCompany",managementCompany);
        // Example: a period that starts on the first of a month ends one day before the same day
        // three months later, which is the last day of the third month. That gives
        // "From<start>To<end>". Without a period, onBroadDate and upBroadDate form the range
        // instead.
        if(crewEvaluateBasicVo.getEvaluationPeriod() != null){
            Long evaluationPeriod = crewEvaluateBasicVo.getEvaluationPeriod();
            LocalDate firstDayOfMonth = CommonUtils.covLocalDate(evaluationPeriod);
            // 计算三个月后的月份的最后一天
            LocalDate lastDayOfMonth = firstDayOfMonth.plusMonths(3L).minusDays(1);
            fileMap.put("evaluationPeriod","From"+firstDayOfMonth+"To"+lastDayOfMonth);
        }else{
            fileMap.put("evaluationPeriod","From"+crewEvaluateBasicVo.getOnBroadDate()+"To"+crewEvaluateBasicVo.getUpBroadDate());
        }
        fileMap.put("onBroadDate",crewEvaluateBasicVo.getOnBroadDate());
        fileMap.put("upBroadDate",crewEvaluateBasicVo.getUpBroadDate());
        fileMap.put("evaluationDate",crewEvaluateBasicVo.getEvaluateDate());
        fileMap.put("rankName",rankName);
        fileMap.put("imo",crewEvaluateBasicVo.getImo());
        fileMap.put("empNo",crewEvaluateBasicVo.getEmpNo());
        // Adds a key named after the document type's English label, holding a √ tick, so the
        // template marks which kind of evaluation this is.
        fileMap.put(EvaluateDocumentType.getByValue(crewEvaluateBasicVo.getDocumentType()).getLabelEn(),"\u221a");

        List<String> filePaths = crewEvaluateInfoFileMapper.getFilePathList(crewEvaluateBasicVo.getId());
        String templateFileName = ExcelUtils.getTemplateFileName(exportName+excelType);
        byte[] bytes = new byte[0];
        // With attachments, the Excel and the attachment files are packed into a zip and the
        // upload name ends in .zip. Without attachments, only the Excel bytes are uploaded under
        // the Excel name.
        if (filePaths != null && filePaths.size() > 0) {
            templateFileName = ExcelUtils.getTemplateFileName(exportName+".zip");
            bytes = ExcelUtils.exportToZip(exportName+excelType,fileName,fileMap,filePaths, null,exportName+".zip");
        }else{
            bytes = ExcelUtils.excelFile(exportName+excelType, fileName, fileMap);
        }
        // The generated bytes are uploaded and only the resulting URL is returned to the caller.
        FileDto fileDto = fileService.uploadFile(templateFileName, bytes);
        return fileDto.getUrl();
    }

    /**
     * 获取货船船员职务类型
     *
     * @return 职务列表
     */
    @Override
    public List<CrewRoleVo> getRole() {
        // Role type 2 selects the roles offered here. Each role is copied into a CrewRoleVo. The
        // crew_evaluate_template dictionary, whose option values are role codes and whose labels
        // are template types, supplies the template type from the first matching option. A role
        // with no match keeps the template type unset.
        List<CrewRoleVo> crewRoleVoList = new ArrayList<>();
        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setRoleType(2);
        List<RoleVo> roleVos = roleService.queryRoleInfo(roleQuery);
        if(CollUtil.isNotEmpty(roleVos)){
            List<Option<String>> rankCodeDictList = dictDataService.getDictDataList("crew_evaluate_template");
            roleVos.stream().forEach(roleVo -> {
                CrewRoleVo  crewRoleVo = new CrewRoleVo();
                BeanUtils.copyProperties(roleVo,crewRoleVo);
                List<Option<String>> crewRankList = rankCodeDictList.stream().filter(vo ->vo.getValue().equals(roleVo.getCode())).collect(Collectors.toList());
                if(CollUtil.isNotEmpty(crewRankList)){
                    crewRoleVo.setTemplateType(crewRankList.get(0).getLabel());
                }
                crewRoleVoList.add(crewRoleVo);
            });
        }
        return crewRoleVoList;
    }

    /**
     * 发送信息到基地系统
     *
     * @param evaluateIdList 评价id列表
     */
    @Override
    public void sendToDataSyncronization(List<Long> evaluateIdList) {
        // A null or empty id list sends nothing.
        if(evaluateIdList != null && evaluateIdList.size() > 0){
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            List<CrewEvaluateInfo> crewEvaluateInfoList = listByIds(evaluateIdList);
            List<Long> vesselIdList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getOnShipId).distinct().collect(Collectors.toList());
            // All records must be on one vessel, because the message carries a single vesselId.
            // Ids spanning several vessels return without sending anything.
            if(vesselIdList == null || vesselIdList.size() > 1){
                return;
            }
            dataJson.put("crewEvaluateInfoList",crewEvaluateInfoList);
            // 查询附件列表并放入
            List<CrewEvaluateInfoFile> crewEvaluateInfoFileList =  crewEvaluateInfoFileService.list(new QueryWrapper<CrewEvaluateInfoFile>().in("evaluate_id",evaluateIdList));
            List<String> fileNameList = new ArrayList<String>();
            // picCodes is set only when at least one attachment exists, and null file names are
            // dropped from it.
            if(crewEvaluateInfoFileList != null && crewEvaluateInfoFileList.size() > 0){
                dataJson.put("crewEvaluateInfoFileList",crewEvaluateInfoFileList);
                fileNameList = crewEvaluateInfoFileList.stream().map(CrewEvaluateInfoFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                jsonObject.put("picCodes",fileNameList);
            }
            jsonObject.put("vesselId",String.valueOf(crewEvaluateInfoList.get(0).getOnShipId()));
            // busId is a new random UUID on every call, so repeated sends of the same records are
            // distinct messages.
            jsonObject.put("busId",UUID.randomUUID().toString());
            jsonObject.put("code","crewEvaluateInfoFromTemplate");
            jsonObject.put("data",dataJson);
            dataSyncronization.sendToBase(jsonObject);
            // Template answers are synced only for records that have a template uid. The first
            // record's template code and vessel are used for the whole batch.
            List<String>  templateUidList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getTemplateUid).filter(Objects::nonNull).collect(Collectors.toList());
            if(templateUidList != null && templateUidList.size() > 0){
                dataSyncronization.synchronizationTemplate(templateUidList,crewEvaluateInfoList.get(0).getTemplateCode(),crewEvaluateInfoList.get(0).getOnShipId());
            }
        }
    }


    /**
     * 获取当前登录人可评价的下级职务
     *
     * @return 下级职务列表
     */
    @Override
    public List<CrewRoleVo> findSunRole() {

        List<RoleVo> roleVoList = new ArrayList<RoleVo>();
        String treeType = "cargo_evaluation";

        // 查询配置表获取自己配置的信息
        List<TreeDto> sysTreeVoList = treeService.queryListByType(treeType);

        // 获取当前登录人的角色
        Set<String> codeSet = SecurityUtil.getUserRoleCodes();
        // 编辑可见下级code
        List<String>  roleCodeList =  new ArrayList<>();
        // Each of the current user's role codes selects the tree nodes named by that code as
        // parents. The same code may appear at several nodes, and each of those nodes contributes
        // its own subordinates.
        for(String  code: codeSet){
            List<TreeDto> parentSysTreeVoList = sysTreeVoList.stream().filter(vo->vo.getName().equals(code)).collect(Collectors.toList());
            for(TreeDto  parentSysTreeVo : parentSysTreeVoList){
                List<TreeDto>  sunSysTree = new ArrayList<>();
                // A master node sees every leaf node except technical superintendent, marine
                // superintendent and master itself, deduplicated by name so the first node found
                // is kept. Any other node sees only its direct children. Example: if a chief
                // officer node has second and third officer children, a chief officer user gets
                // those two codes.
                if(parentSysTreeVo.getName().equals(CrewRank.MASTER.getCode())){
                    sunSysTree = sysTreeVoList.stream().filter(
                                    vo-> vo.getIsParent().equals(0)
                                            && !vo.getName().equals(CrewRank.TECHNICAL_SUPERINTENDENT.getCode())
                                            && !vo.getName().equals(CrewRank.MARINE_SUPERINTENDENT.getCode())
                                            && !vo.getName().equals(CrewRank.MASTER.getCode()))
                            .collect(Collectors.toMap(TreeDto::getName,
                                    info-> info,
                                    (existing, replacement) -> existing))
                            .values()
                            .stream()
                            .collect(Collectors.toList());
                }else{
                    sunSysTree = sysTreeVoList.stream().filter(
                            vo->vo.getParentId().equals(parentSysTreeVo.getId())
                    ).collect(Collectors.toList());
                }
                if(CollUtil.isNotEmpty(sunSysTree)){
                    roleCodeList.addAll(sunSysTree.stream().map(TreeDto::getName).filter(Objects::nonNull).distinct().collect(Collectors.toList()));
                }
            }
        }
        // Codes gathered from several parents are deduplicated before the role lookup. With no
        // codes, roles are not queried and the method returns an empty list.
        if(CollUtil.isNotEmpty(roleCodeList)){
            roleCodeList = roleCodeList.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
            RoleQuery query = new RoleQuery();
            query.setCodes(roleCodeList);
            roleVoList = roleService.queryRoleInfo(query);
        }
        List<CrewRoleVo> crewRoleVoList = new ArrayList<>();
        if(CollUtil.isNotEmpty(roleVoList)){
            // Uses the same dictionary mapping as getRole to attach a template type to each
            // subordinate role.
            List<Option<String>> rankCodeDictList = dictDataService.getDictDataList("crew_evaluate_template");
            roleVoList.forEach(roleVo -> {
                CrewRoleVo  crewRoleVo = new CrewRoleVo();
                BeanUtils.copyProperties(roleVo,crewRoleVo);
                List<Option<String>> crewRankList = rankCodeDictList.stream().filter(vo ->vo.getValue().equals(roleVo.getCode())).collect(Collectors.toList());
                if(CollUtil.isNotEmpty(crewRankList)){
                    crewRoleVo.setTemplateType(crewRankList.get(0).getLabel());
                }
                crewRoleVoList.add(crewRoleVo);
            });
        }
        return crewRoleVoList;
    }

    /**
     * 给在船船员生成季度考核，并推送考核待办
     */
    @Override
    public void sendcrewEvaluateMsg(){
        // 已上船船员
        OnboardCrewQueryParams  onboardCrewQueryParams = new OnboardCrewQueryParams();
        // The inherited shipCode, parsed as a Long, is the vessel id. No crew on board means no
        // evaluations and no tasks.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        List<OnboardCrewVo>  onboardCrewVoList = crewSeafarerServiceQualificationInfoService.findOnboardCrewList(onboardCrewQueryParams);
        if(CollUtil.isEmpty(onboardCrewVoList)){
            return;
        }
        List<Long>   crewIdList = onboardCrewVoList.stream().map(OnboardCrewVo::getCrewId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Records created from 15 days before today onward, on this vessel and for these crew
        // members, count as already generated.
        LocalDate date = LocalDate.now().minusDays(15L);

        //船员是否已生成考核，false 表示未生成考核。
        Boolean[] flag = {false};
        //查找15天内是否已经生成季度考核
        List<CrewEvaluateInfo> crewEvaluateInfoList = list(new LambdaQueryWrapper<CrewEvaluateInfo>()
                .eq(CrewEvaluateInfo::getIsDeleted,Integer.valueOf(DeletedStatus.DELETED_FALSE.getValue()))
                .eq(CrewEvaluateInfo::getOnShipId,Long.valueOf(shipCode))
                .in(CrewEvaluateInfo::getSeafarerId,crewIdList)
                .ge(CrewEvaluateInfo::getCreateTime,date)
        );
        // flag is a one-element array so the lambdas below can change it. It starts true when at
        // least one recent record exists for any crew member on board.
        if(CollUtil.isNotEmpty(crewEvaluateInfoList)){
            flag[0] = true;
        }

        String  treeType = "cargo_evaluation";
        List<TreeDto> sysTreeVoList = treeService.queryListByType(treeType);
        // 评价树中非父节点的职务code
        List<String> rankIdList = sysTreeVoList.stream().filter(vo->vo.getIsParent().equals(0)).map(TreeDto::getName).distinct().collect(Collectors.toList());
        // 从角色表中获取到对应的id
        RoleQuery query = new RoleQuery();
        // rankIdList holds role codes taken from leaf node names. The lookup turns those codes
        // into role ids.
        query.setCodes(rankIdList);
        List<RoleVo> roleVoList =  roleService.queryRoleInfo(query);
        // Writes each matched role's id into the node's description, which
        // createQuarterEvaluateInfo compares with a crew member's rank id. Nodes whose name
        // matches no role keep their previous description.
        sysTreeVoList.stream().forEach(sysTreeDto -> {
            Optional<RoleVo> first = roleVoList.stream().filter(roleVo1 -> roleVo1.getCode().equals(sysTreeDto.getName())).findFirst();
            if (first.isPresent()){
                RoleVo roleVo = first.get();
                //角色id 放到 description字段
                sysTreeDto.setDescription(String.valueOf(roleVo.getId()));
            }
        });


        //查询船端管理公司信息（主管部门ID）
        ShipManageInfoDetailVo shipManageInfoDetailVo = shipManageService.getManageInfoDetailByShipId(shipCode);
        //保存的考核信息列表
        List<CrewEvaluateInfo> saveCrewEvaluateInfoList = new ArrayList<>();
        // Per-crew checks run only while flag is true. The first crew member with no recent record
        // sets flag false, and every later crew member in list order then gets new records too,
        // whether or not one exists. With no recent records at all, each crew member gets records.
        onboardCrewVoList.stream().forEach(onboardCrewVo -> {
            if(flag[0]){
                List<CrewEvaluateInfo> crewEvaluateInfos = crewEvaluateInfoList.stream().filter(vo->vo.getSeafarerId().equals(onboardCrewVo.getCrewId())).collect(Collectors.toList());
                if(CollUtil.isEmpty(crewEvaluateInfos)){
                    flag[0] = false;
                }
            }
            if(!flag[0]){
                // 创建默认考核信息
                saveCrewEvaluateInfoList.addAll(createQuarterEvaluateInfo(onboardCrewVo,sysTreeVoList,onboardCrewVoList));
            }
        });
        // When nothing new was built, nothing is saved and no task is pushed.
        if(CollUtil.isEmpty(saveCrewEvaluateInfoList)){
            return;
        }
        // 保存船员考核信息
        Boolean saveflag = saveBatch(saveCrewEvaluateInfoList);
        // 给船员发送考核任务
        if(saveflag){
            // The dictionary entry keyed by the quarter task id lists, comma-separated in its
            // label, the evaluator role ids whose records get a pushed to-do. Example: label
            // "12,15" sends tasks only for records whose evaluateDutyId is 12 or 15. Without the
            // entry, no task is sent.
            DictDataEntity dictDataEntity = dictDataService.getDictData("control_to_do_push_notifications",String.valueOf(Constant.QUARTER_EVALUATE_TASK_ID));
            if(dictDataEntity != null){
                List<MsgRecordDto>  createTaskList =  new ArrayList<>();
                //判断是否给船员推送代办
                List<String> labelList = Arrays.asList(dictDataEntity.getLabel().split(","));
                for(CrewEvaluateInfo crewEvaluateInfo : saveCrewEvaluateInfoList){
                    if(labelList.contains(String.valueOf(crewEvaluateInfo.getEvaluateDutyId()))){
                        // sendMsg may return null, in which case that record adds no task.
                        MsgRecordDto msgRecordDto = sendMsg(crewEvaluateInfo,shipManageInfoDetailVo,onboardCrewVoList,roleVoList);
                        if(msgRecordDto != null){
                            createTaskList.add(msgRecordDto);
                        }
                    }
                }
                if(CollUtil.isNotEmpty(createTaskList)){
                    CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
                    crewReturnToShipVo.setCreateList(createTaskList);
                    // All collected tasks go out in a single call as create entries.
                    dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
                }
            }
        }
    }
    /**
     * 生成船员季度评价信息
     * @param onboardCrewVo 被评价的在船船员
     * @param sysTreeVoList 评价关系树
     * @param onboardCrewVoList 在船船员列表
     * @return 季度评价信息列表
     */
    private  List<CrewEvaluateInfo>  createQuarterEvaluateInfo(OnboardCrewVo onboardCrewVo,List<TreeDto> sysTreeVoList,List<OnboardCrewVo> onboardCrewVoList){
        List<CrewEvaluateInfo>  crewEvaluateInfoList =  new ArrayList<>();
        //找到评价人和被评价人之间的关系
        List<TreeDto> parentSysTreeVoList = sysTreeVoList.stream().filter(vo-> vo.getDescription().equals(String.valueOf(onboardCrewVo.getRankId()))).collect(Collectors.toList());
        parentSysTreeVoList.stream().forEach(parentSysTreeVo->{
            //评价人对象
             TreeDto  parentSysTree = sysTreeVoList.stream().filter(vo->vo.getId().equals(parentSysTreeVo.getParentId())).findFirst().get();
            //保存数据
            CrewEvaluateInfo crewEvaluateInfo = new CrewEvaluateInfo();
            //创建基础信息
            CommonUtils.setEntityAuditField(crewEvaluateInfo);
            crewEvaluateInfo.setIsNewData("1");
            // Records generated this way are operated under the id from getMasterUserId, not the
            // logged-in user as in saveEvaluateBasic.
            crewEvaluateInfo.setOperateUserId(getMasterUserId());
            //获取流程码
            String moduleCode = createCargoModuleById(onboardCrewVo.getRankId());
            crewEvaluateInfo.setModuleCode(moduleCode);
            crewEvaluateInfo.setStatus( EvaluateStatus.PENDING_SUBMIT.getValue());
            // 所在船舶
            crewEvaluateInfo.setOnShipId(Long.valueOf(shipCode));
            // 职务
            crewEvaluateInfo.setDutyId(onboardCrewVo.getRankId());
            // 船员
            crewEvaluateInfo.setSeafarerId(onboardCrewVo.getCrewId());
            // 上船时间
            crewEvaluateInfo.setOnBroadDate(onboardCrewVo.getSignOnDate());
            // 上船港口
            crewEvaluateInfo.setOnBroadPort(onboardCrewVo.getOnBoardPlace());
            // 上船港口(英文)
            crewEvaluateInfo.setOnBroadPortEn(onboardCrewVo.getOnBoardPlaceEn());
            //评价期间
            Long  timestamp = CrewDateUtils.getQuarterFirstDayTimestamp();
            // The period comes from getQuarterFirstDayTimestamp. download reads it back through
            // covLocalDate and adds three months to print the range.
            crewEvaluateInfo.setEvaluationPeriod(timestamp);
            //评价类型,季度评价
            crewEvaluateInfo.setDocumentType(EvaluateDocumentType.QUARTER.getValue());
            //评价职务
            String evaluateDutyId = getEvaluateDutyId(parentSysTree, onboardCrewVoList, sysTreeVoList);
            // getEvaluateDutyId returns a string that must parse as a Long. Otherwise Long.valueOf
            // throws NumberFormatException and the whole generation stops.
            crewEvaluateInfo.setEvaluateDutyId(Long.valueOf(evaluateDutyId));
            crewEvaluateInfo.setTemplateCode("crew_evaluate_info");
            crewEvaluateInfoList.add(crewEvaluateInfo);
        });

        return crewEvaluateInfoList;
    }
    //处理签名
    @Override
    public void createCargoSign(Map<String, Object> fileMap, CrewEvaluateInfoVo crewEvaluateBasicVo) {
        // Reads the approval history for this record and module. Level 1 fills sign2 plus
        // sign2Comment, and level 0 fills sign1. Each signature is the signer's image when a sign
        // URL exists and loads, otherwise the nickname, including when loading throws. Entries
        // with no user or another level are skipped. When several entries share a level, the later
        // one overwrites the earlier.
        List<ApprovalHistoryDto>  approvalHistoryDtoList = approvalHistoryService.queryApprovalHistoryByModuleCodeAndBusId(String.valueOf(crewEvaluateBasicVo.getId()), crewEvaluateBasicVo.getModuleCode());
        if(approvalHistoryDtoList !=null && approvalHistoryDtoList.size() >0){
            approvalHistoryDtoList.stream().forEach(approvalHistoryDto -> {
                UserVo approvalUserVo = userService.getUserFormData(approvalHistoryDto.getCurrentApprover());
                if(approvalHistoryDto.getCurrentLevel().equals(1)){
                    if(approvalUserVo != null){
                        try {
                            fileMap.put("sign2Comment",approvalHistoryDto.getComment());
                            if(StringUtils.isNotEmpty(approvalUserVo.getSignUrl())){
                                fileMap.put("sign2",ExcelUtils.loadImageToMemory(approvalUserVo.getSignUrl()));
                            }else{
                                fileMap.put("sign2",approvalUserVo.getNickname() );
                            }
                        }catch (Exception e){
                            fileMap.put("sign2",approvalUserVo.getNickname() );
                        }
                    }
                }else if(approvalHistoryDto.getCurrentLevel().equals(0)){
                    if(approvalUserVo != null){
                        try {
                            if(StringUtils.isNotEmpty(approvalUserVo.getSignUrl())){
                                fileMap.put("sign1", ExcelUtils.loadImageToMemory(approvalUserVo.getSignUrl()));
                            }else{
                                fileMap.put("sign1", approvalUserVo.getNickname());
                            }
                        }catch (Exception e){
                            fileMap.put("sign1", approvalUserVo.getNickname());
                        }
                    }
                }
            });
        }
    }

    //处理动态字段
    public   void  createCargoTemplateDataByRank(CrewEvaluateInfoVo crewEvaluateBasicVo, Map<String, Object> fileMap, String rankCode){
        // Without a template uid, no answer keys are added and those template cells stay blank.
        if(StringUtils.isNotEmpty(crewEvaluateBasicVo.getTemplateUid())){
            //按模板的uuid查询
            Criteria criteria = Criteria.where("uuid").is(crewEvaluateBasicVo.getTemplateUid()).and("is_deleted").is("0");
            // Fetches the document with this uuid and is_deleted "0" from the Mongo collection
            // named by the record's template code. It then serialises and reparses it to get a
            // fastjson JSONObject.
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewEvaluateBasicVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            // Master and chief engineer use the master layout. Chief, second and third officers
            // use "officer". Second, third and fourth engineers use "engineer". Every other rank
            // uses "other".
            switch (CrewRank.getByCode(rankCode)){
                case MASTER:
                case CHIEF_ENGINEER:
                    makeCargoMasterFile(fileMap,jsonObject);
                    break;
                case CHIEF_OFFICER:
                case SECOND_OFFICER:
                case THIRD_OFFICER:
                    makeCargoFile(fileMap,jsonObject, "officer");
                    break;
                case SECOND_ENGINEER:
                case THIRD_ENGINEER:
                case FOURTH_ENGINEER:
                    makeCargoFile(fileMap,jsonObject, "engineer");
                    break;
                default:
                    makeCargoFile(fileMap,jsonObject, "other");
            }
        }
    }

    public  void  makeCargoFile(Map<String, Object> fileMap, JSONObject jsonObject ,String type){
        // 获取评价的内容
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        List<String> resultList = new ArrayList<>();
        List<String> textValueList = new ArrayList<>();
        IntStream.range(0, jsonArray.size())
                .mapToObj(jsonArray::getJSONObject)
                .forEach(obj -> {
                    resultList.add(obj.getString("result"));
                    textValueList.add(obj.getString("textValue"));
                });

        // 取第一个非空的文字评价
        List<String> filteredList = textValueList.stream()
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
        // The assessment is the first non-empty textValue across all entries, or an empty string.
        // Example: textValues null, "" and "Good" give "Good".
        fileMap.put("assessment", CollectionUtil.isNotEmpty(filteredList)?filteredList.get(0):"");

        // 工作状态综合评价
        makeWorkConditionComprehensiveEvaluation(fileMap,resultList.get(0));

        makeWorkConditionWorkingAttitude(fileMap,resultList.get(1));
        makeWorkConditionSafetyAwareness(fileMap,resultList.get(2));
        makeWorkConditionResponsibility(fileMap,resultList.get(3));
        makeWorkConditionPrinciple(fileMap,resultList.get(4));
        // 技能状态综合评价
        makeSkillLevelComprehensiveEvaluation(fileMap,resultList.get(5));
        makeSkillLevelFamiliarity(fileMap,resultList.get(6));
        makeSkillLevelMaintainance(fileMap,resultList.get(7));
        makeSkillLevelIndependentWork(fileMap,resultList.get(8));
        // Index 9 is work initiative for "other" and document management for both "officer" and
        // "engineer". type only tells "other" apart from the rest.
        if(type.equals("other")){
            makeSkillLevelWorkInitiative(fileMap,resultList.get(9));
        }else{
            makeSkillLevelDocumentManagement(fileMap,resultList.get(9));
        }
        // 其他
        makeOtherForeighLanguageLevel(fileMap,resultList.get(10));
        makeOtherCooperation(fileMap,resultList.get(11));
        makeOtherHealthCondition(fileMap,resultList.get(12));
        makeOtherObedienceAwareness(fileMap,resultList.get(13));
        // Index 14 follows the same split: working spirit for "other", management level otherwise.
        if(type.equals("other")){
            makeOtherWorkingSpirit(fileMap,resultList.get(14));
        }else{
            makeOtherManagementLevel(fileMap,resultList.get(14));
        }
    }

    /**
     * 考核审核通过，下级机构处理考核待办（逻辑提交、驳回、上报）
     * @param uuid 业务id
     * @param approver 下一审批人
     * @param isDone 是否结束审批
     * @param comment 审批意见
     * @param moduleCode 审批模块编码
     * @param subModuleCode 审批子模块编码
     * @param roleCode 当前审批人的角色编码
     * @param currentRoleCode 作为业务处理机构
     * @throws BusinessException
     */
    @Override
    public void approve(String uuid,Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        CrewEvaluateInfo crewEvaluateInfo = getById(uuid);
        // Only pending submit records may move on. A repeat call after the status has changed is
        // rejected, and nothing is saved or sent.
        if (!crewEvaluateInfo.getStatus().equals( EvaluateStatus.PENDING_SUBMIT.getValue() )){
            throw new IllegalArgumentException("Please do not resubmit, please refresh the page");
        }

        //获取最新的技术经理id、船员经理id、海务经理id
        //存技术经理id
        crewEvaluateInfo.setTechnicalSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()),"doc_technical_manager"));
        //存船员经理id
        crewEvaluateInfo.setCrewSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_crew_manager"));
        //存海事经理
        crewEvaluateInfo.setMarineSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_marine_manager"));


        //获取船舶角色数据
        RoleEntity role = roleService.getById(crewEvaluateInfo.getDutyId());
        //查询字典中的角色CODE 如果包含，则部门主管为大副，否则为轮机长
        DictDataEntity dictDetail = dictDataService.getDictData(DepartmentEnum.DECK.getLabelEn(), role.getCode());
        // Looks up the duty's role code in the dictionary filed under the deck department label. A
        // hit means deck department, so the chief officer heads it; a miss means the chief
        // engineer does. Example: a role code listed under deck resolves to chief officer.
        String deptRoleCode = Objects.isNull(dictDetail) ? CrewRank.CHIEF_ENGINEER.getCode() : CrewRank.CHIEF_OFFICER.getCode();
        RoleVo roleByCode = roleService.getRoleByCode(deptRoleCode);

        QueryWrapper<CrewSeafarerInfo> queryWrapper = new QueryWrapper<>();
        //获取船员职务ID(如果航员评价者或审核人为部门主管，传入最新部门主管id)
        queryWrapper.lambda()
                .eq(CrewSeafarerInfo::getVesselId,crewEvaluateInfo.getOnShipId())
                .in(CrewSeafarerInfo::getOnDutyId, roleByCode.getId());
        // The department head is the system user of the first seafarer on this vessel holding that
        // duty. If none is found, departmentHeadId keeps its stored value.
        List<CrewSeafarerInfo> list = crewSeafarerInfoService.list(queryWrapper);
        if (CollUtil.isNotEmpty(list)) {
            crewEvaluateInfo.setDepartmentHeadId(list.get(0).getSysUserId());
        }

        // The next approval role is taken from the record's stored module code before the status
        // is changed.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewEvaluateInfo.getModuleCode(), null, uuid);
        crewEvaluateInfo.setApprovalRole(nextApproveRoleCode);
        // The new status follows the stored module code, not the moduleCode argument.
        crewEvaluateInfo.setStatus( submitEvaluateProcess(crewEvaluateInfo.getModuleCode()));
        crewEvaluateInfo.setUpdateTime(LocalDateTime.now());
        // The record is saved before syncing, because sendToDataSyncronization reloads records by
        // id and must see the new status.
        updateById(crewEvaluateInfo);
        // 调用数据同步
        sendToDataSyncronization(Arrays.asList(crewEvaluateInfo.getId()));


        // Quarter evaluations use the quarter task message id, and every other document type uses
        // the general evaluation task id.
        Long  msgId = Constant.EVALUATE_TASK_ID;
        if(EvaluateDocumentType.QUARTER.getValue().equals(crewEvaluateInfo.getDocumentType())){
            msgId = Constant.QUARTER_EVALUATE_TASK_ID;
        }
        msgService.clearMsg(msgId, uuid);

        List<MsgRecordDto>  msgRecordDtoList =  new ArrayList<>();
        MsgRecordDto  msgRecordDto = new MsgRecordDto();
        msgRecordDto.setMsgId(msgId);
        msgRecordDto.setBusId(uuid);
        msgRecordDtoList.add(msgRecordDto);
        // The list always holds exactly one record here, so the task deletion is always sent to
        // the crew side.
        if(CollUtil.isNotEmpty(msgRecordDtoList)){
            CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
            crewReturnToShipVo.setDeleteList(msgRecordDtoList);
            dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
        }
        //同步到船端
        dataSyncronization.synchronizationApprove(String.valueOf(crewEvaluateInfo.getId()),crewEvaluateInfo.getModuleCode());
    }

    /**
     * Returns an empty string when the rank id matches no role, which then becomes the record's
     * module code.
     */
    public  String  createCargoModuleById(Long  rankId){
        String  code = "";
        RoleQuery query = new RoleQuery();
        query.setRoleId(rankId);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        if (CollectionUtil.isEmpty(roleVoList)) {
            return code;
        }
        // Uses CrewRankEnum, not CrewRank, and getByCode must return a value for the role code,
        // because a switch on null throws. Masters route to the marine manager process, chief
        // engineers to the maintenance manager process, and every other rank to the crew
        // department supervisor process.
        switch (CrewRankEnum.getByCode(roleVoList.get(0).getCode())){
            case MASTER:
                // 船长走海务经理审批流程
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFMARITIMEMANAGER.getCode();
                break;
            case CHIEF_ENGINEER:
                // 轮机长走机务经理审批流程
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFMAINTENANCEMANAGER.getCode();
                break;
            default:
                code = ModuleCodeByEvaluateEnum.CREWDEPARTMENTSUPERVISORAPPROVALPROCESS.getCode();
                break;
        }
        return code;
    }

    /**
     * 考核审核通过，下级机构处理考核待办（逻辑提交、驳回、上报）
     * @param uuid 业务id
     * @param approver 下一审批人
     * @param moduleCode 审批模块编码
     * @param subModuleCode 审批子模块编码
     * @param roleCode 当前审批人的角色编码
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        CrewEvaluateInfo crewEvaluateInfo = getById(uuid);
        // The same pending-submit guard as approve keeps a record from being submitted twice.
        if (!crewEvaluateInfo.getStatus().equals( EvaluateStatus.PENDING_SUBMIT.getValue() )){
            throw new IllegalArgumentException("Please do not resubmit, please refresh the page");
        }
        //获取最新的技术经理id、船员经理id、海务经理id
        //存技术经理id
        crewEvaluateInfo.setTechnicalSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()),"doc_technical_manager"));
        //存船员经理id
        crewEvaluateInfo.setCrewSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_crew_manager"));
        //存海事经理
        crewEvaluateInfo.setMarineSuperintendentId(
                userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_marine_manager"));

        //查询在船船长id
        OnboardCrewQueryParams  onboardCrewQueryParams = new OnboardCrewQueryParams();
        // Unlike approve, this records the master's user id instead of a department head: the
        // first onboard crew member with the master rank. With no master on board, masterId keeps
        // its stored value.
        onboardCrewQueryParams.setVesselId(crewEvaluateInfo.getOnShipId());
        onboardCrewQueryParams.setRankCode( CrewRank.MASTER.getCode());
        List<OnboardCrewVo> onboardCrewVoList = crewSeafarerServiceQualificationInfoService.onboardCrewList(onboardCrewQueryParams);
        if(CollectionUtil.isNotEmpty(onboardCrewVoList)){
            crewEvaluateInfo.setMasterId(onboardCrewVoList.get(0).getSysUserId());
        }
        // The next approval role and status are derived from the stored module code, exactly as in
        // approve.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewEvaluateInfo.getModuleCode(), null, uuid);
        crewEvaluateInfo.setApprovalRole(nextApproveRoleCode);
        crewEvaluateInfo.setStatus( submitEvaluateProcess(crewEvaluateInfo.getModuleCode()));
        crewEvaluateInfo.setUpdateTime(LocalDateTime.now());
        // The save precedes the sync so the reloaded record carries the updated status and role
        // fields.
        updateById(crewEvaluateInfo);
        // 调用数据同步
        sendToDataSyncronization(Arrays.asList(crewEvaluateInfo.getId()));
        //删除船员消息通知
        Long  msgId = Constant.EVALUATE_TASK_ID;
        if(EvaluateDocumentType.QUARTER.getValue().equals(crewEvaluateInfo.getDocumentType())){
            msgId = Constant.QUARTER_EVALUATE_TASK_ID;
        }
        msgService.clearMsg(msgId, uuid);
        List<MsgRecordDto>  msgRecordDtoList =  new ArrayList<>();
        MsgRecordDto  msgRecordDto = new MsgRecordDto();
        msgRecordDto.setMsgId(msgId);
        msgRecordDto.setBusId(uuid);
        msgRecordDtoList.add(msgRecordDto);
        // The list holds one record here, so the deletion of the crew's task is always sent.
        if(CollUtil.isNotEmpty(msgRecordDtoList)){
            CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
            crewReturnToShipVo.setDeleteList(msgRecordDtoList);
            dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
        }
        //同步到船端
        dataSyncronization.synchronizationApprove(String.valueOf(crewEvaluateInfo.getId()),crewEvaluateInfo.getModuleCode());
    }
    public  String   submitEvaluateProcess(String moduleCode){
        // Module codes not listed below leave the status at pending submit. Example: the crew
        // department supervisor code produced by createCargoModuleById maps to pending crewing
        // superintendent review.
        String  status = EvaluateStatus.PENDING_SUBMIT.getValue();
        switch (ModuleCodeByEvaluateEnum.getByCode(moduleCode)){
            case CREWDEPARTMENTSUPERVISORAPPROVALPROCESS:
                status = EvaluateStatus.PENDING_CREWING_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFLOCOMOTIVESUPERVISOR:
                status = EvaluateStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMARITIMEMANAGER:
                status = EvaluateStatus.PENDING_MARINE_MANAGER_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMAINTENANCEMANAGER:
                status = EvaluateStatus.PENDING_TECHNICAL_MANAGER_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMARITIMESUPERVISOR:
                status = EvaluateStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue();
                break;
            // All three master-related process codes lead to pending master review. getByCode must
            // return a value, because a switch on null throws NullPointerException.
            case APPROVALPROCESSOFMASTERMARITIMESUPERVISOR:
            case CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS:
            case APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR:
                status = EvaluateStatus.PENDING_MASTER_REVIEW.getValue();
                break;
            default:
                break;
        }
        return status;

    }
}
