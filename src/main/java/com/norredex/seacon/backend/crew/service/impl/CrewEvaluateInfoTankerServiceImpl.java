/*
 * Implements the tanker variant of crew evaluation records: creating and editing them, exporting a
 * filled Excel or zip file, listing the ranks a user may evaluate, generating quarterly records
 * for the crew on board, and moving a record through submission and approval. A record's module
 * code is picked from its rank when it is created, and later decides both the status set on submit
 * and which approval transitions are accepted. Scores come from a MongoDB template document linked
 * by templateUid and are flattened into a map of cell keys, which ExcelUtils fills into a
 * rank-specific template. Each submit and approve pushes the changed record and its files through
 * DataSyncronization, which reloads the record by id, so the database update has to come before
 * the sync call.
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
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.EvaluateDocumentType;
import com.norredex.seacon.backend.crew.enums.EvaluateStatus;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByEvaluateEnum;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.enums.TankerEvaluateRankFileEnum;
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
import com.norredex.seacon.backend.crew.utils.I18nUtils;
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

/**
 * 油轮船员评估表信息表
 *
 */
@Service("crewEvaluateInfoTankerService")
public class CrewEvaluateInfoTankerServiceImpl extends CrewEvaluateInfoServiceImpl implements CrewEvaluateInfoService, TemplateStrategyService {

    /**
     * Used only by approve, to log a rejected transition before throwing.
     */
    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateInfoTankerServiceImpl.class);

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
    UserVesselRolesService userVesselRolesService;

    /**
     * Lazily injected; saveEvaluateBasic stores attachments through it, and
     * sendToDataSyncronization reads attachment rows from it.
     */
    @Lazy
    @Autowired
    CrewEvaluateInfoFileService crewEvaluateInfoFileService;

    /**
     * Supplies the stored attachment paths, which decide whether download produces a zip or a
     * single workbook.
     */
    @Autowired
    CrewEvaluateInfoFileMapper crewEvaluateInfoFileMapper;

    @Autowired
    FileService fileService;

    @Autowired
    ShipManageService shipManageService;

    @Autowired
    CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;

    @Autowired
    private MsgDefineService msgDefineService;

    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    @Autowired
    private TreeService treeService;

    /**
     * A second, lazily injected MsgDefineService reference; submit clears pending task messages
     * through this one.
     */
    @Lazy
    @Autowired
    private MsgDefineService msgService;

    /**
     * Creates or updates a tanker evaluation from the form and returns it re-read through
     * findEvaluateInfoById. Only a create is blocked by an existing non-deleted quarterly record
     * for the same seafarer and evaluation period. The duplicate check always filters on the
     * quarterly document type, whatever type the request carries.
     */
    @Override
    public CrewEvaluateInfoVo saveEvaluateBasic(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        List<CrewEvaluateInfo> crewEvaluateInfoList = this.list(new QueryWrapper<CrewEvaluateInfo>()
                .eq("document_type", EvaluateDocumentType.QUARTER.getValue())
                .eq("seafarer_id", crewEvaluateBasicVo.getCrewId())
                .eq("evaluation_period", crewEvaluateBasicVo.getEvaluationPeriod())
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()));
        // An id in the request means an edit of an existing record, so a match found here is
        // expected and allowed.
        if (crewEvaluateInfoList != null && crewEvaluateInfoList.size() > 0 && crewEvaluateBasicVo.getId() == null) {
            throw new IllegalArgumentException("Crew evaluation report were submitted");
        }

        CrewEvaluateInfo crewEvaluateInfo = null;
        // 更新
        if (crewEvaluateBasicVo.getId() != null) {
            // An edit keeps the stored module code, template code, creator and evaluating duty;
            // only the update audit fields and the fields set below are overwritten.
            crewEvaluateInfo = this.getById(crewEvaluateBasicVo.getId());
            crewEvaluateInfo.setUpdateBy(SecurityUtil.getUserId());
            crewEvaluateInfo.setUpdateTime(LocalDateTime.now());
        } else {
            // 添加
            crewEvaluateInfo = new CrewEvaluateInfo();
            crewEvaluateInfo.setCreateTime(LocalDateTime.now());
            crewEvaluateInfo.setCreateBy(SecurityUtil.getUserId());
            crewEvaluateInfo.setIsNewData("1");
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            Iterator<String> iterator = userRoleCodes.iterator();
            // Each of the user's role codes is looked up in turn, and the id of the first role
            // returned overwrites evaluateDutyId. The value kept therefore comes from the last
            // code the set's iterator yields, and it stays 0 when the user has no role codes. The
            // get(0) call requires every code to resolve to at least one role.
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
            // Quarterly documents take the quarterly rank mapping and any other type takes the
            // per-rank mapping. The two mappings differ for second engineers and for ratings, and
            // an unmapped rank yields an empty code.
            crewEvaluateInfo.setModuleCode(crewEvaluateBasicVo.getDocumentType().equals(EvaluateDocumentType.QUARTER.getValue())
                    ? this.createQuarterTankerModuleById(crewEvaluateBasicVo.getRankId())
                    : this.createTankerModuleById(crewEvaluateBasicVo.getRankId()));
            crewEvaluateInfo.setTemplateCode("crew_evaluate_info");
        }

        // 状态
        crewEvaluateInfo.setStatus(EvaluateStatus.PENDING_SUBMIT.getValue());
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
        crewEvaluateInfo.setSceneCode(SceneEnum.TANKER.getLabelEn());
        crewEvaluateInfo.setImo(crewEvaluateBasicVo.getImo());

        // saveOrUpdate inserts when the id is null and updates otherwise. The status set above is
        // reset to pending submit on every save, including edits of records already under review.
        // The resulting id is needed next for attaching files.
        this.saveOrUpdate(crewEvaluateInfo);

        // 添加file
        CrewEvaluateInfoSaveFileDto crewEvaluateInfoSaveFileDto = new CrewEvaluateInfoSaveFileDto();
        crewEvaluateInfoSaveFileDto.setEvaluateId(crewEvaluateInfo.getId());
        crewEvaluateInfoSaveFileDto.setCrewEvaluateInfoFileDtoList(crewEvaluateBasicVo.getCrewEvaluateInfoFileDtoList());
        // Attachments are saved after the record, so the new record's id already exists when the
        // file rows are linked to it.
        crewEvaluateInfoFileService.saveFile(crewEvaluateInfoSaveFileDto);

        return this.findEvaluateInfoById(crewEvaluateInfo.getId());
    }

    /**
     * Builds an entity holding only the id, the new templateUid and the update audit fields. With
     * MyBatis-Plus's default null-skipping update, only those columns change.
     */
    @Override
    public CrewEvaluateInfoVo updateTemplateUid(CrewEvaluateInfoVo crewEvaluateBasicVo) {
        CrewEvaluateInfo crewEvaluateInfo = new CrewEvaluateInfo();
        crewEvaluateInfo.setId(crewEvaluateBasicVo.getId());
        crewEvaluateInfo.setTemplateUid(crewEvaluateBasicVo.getTemplateUid());
        CommonUtils.setEntityUpdateField(crewEvaluateInfo);
        this.updateById(crewEvaluateInfo);
        return this.findEvaluateInfoById(crewEvaluateInfo.getId());
    }


    /**
     * Renders the evaluation into its rank's Excel template, uploads the result and returns the
     * file URL. It returns an empty string when the record's rank id matches no role. When the
     * record has attachment paths, the workbook and the attachments are packed into a zip, and the
     * zip is uploaded instead.
     */
    @Override
    public String download(Long id, String language) throws Exception {
        CrewEvaluateInfoVo crewEvaluateBasicVo = baseMapper.findEvaluateInfoById(id);

        RoleQuery query = new RoleQuery();
        query.setRoleId(crewEvaluateBasicVo.getRankId());
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);


        if (CollectionUtil.isEmpty(roleVoList)) {
            return "";
        }

        Map<String, Object> fileMap = new HashMap<>();
        // The template file is chosen from the rank code, and the extension in its name later
        // decides whether the export is .xls or .xlsx.
        String fileName = TankerEvaluateRankFileEnum.getByRankCode(roleVoList.get(0).getCode()).getFileName();
        // 添加签名
        createTankerSign(fileMap, crewEvaluateBasicVo);
        // 添加模板信息
        createTankerTemplateDataByRank(crewEvaluateBasicVo, fileMap, roleVoList.get(0).getCode());
        // 添加导出excel类型
        String excelType = ".xls";
        // A template named with .xlsx gives an .xlsx export; any other template name falls back to
        // .xls.
        if (fileName.contains(".xlsx")) {
            excelType = ".xlsx";
        }

        // The English name is the default. The switch below replaces it, when the language is
        // Chinese, with a name built from a Chinese prefix and the Chinese fields.
        String exportName = "Crew Evaluation" + " " +
                crewEvaluateBasicVo.getVesselNameEn() + " " +
                crewEvaluateBasicVo.getRankNameEn() + " " +
                crewEvaluateBasicVo.getCrewNameEn();

        switch (AppLanguageEnum.getByValue(language)) {
            case CHINESE:
                exportName = "\u8239\u5458\u8bc4\u4ef7" + " " +
                        crewEvaluateBasicVo.getVesselName() + " " +
                        crewEvaluateBasicVo.getRankName() + " " +
                        crewEvaluateBasicVo.getCrewName();
                break;
            case ENGLISH:
                break;
        }
        // Cell values default to the Chinese fields, and the switch below swaps in the English
        // ones for the English language. The management company is used as stored in both cases.
        String vesselName = crewEvaluateBasicVo.getVesselName();
        String crewName = crewEvaluateBasicVo.getCrewName();
        String managementCompany = crewEvaluateBasicVo.getManagementCompany();
        String rankName = crewEvaluateBasicVo.getRankName();

        switch (AppLanguageEnum.getByValue(language)) {
            case CHINESE:
                break;
            case ENGLISH:
                crewName = crewEvaluateBasicVo.getCrewNameEn();
                vesselName = crewEvaluateBasicVo.getVesselNameEn();
                rankName = crewEvaluateBasicVo.getRankNameEn();
                break;
        }

        // 基本信息
        // 船舶名称
        fileMap.put("vesselName", vesselName);
        // 船员姓名
        fileMap.put("crewName", crewName);
        // 评估人
        fileMap.put("assessor", crewEvaluateBasicVo.getAssessor());
        // 管理公司
        fileMap.put("managementCompany", managementCompany);
        // 评估期
        if(crewEvaluateBasicVo.getEvaluationPeriod() != null){
            // A stored period marks the start of a three-month span. The end is three months later
            // minus one day, so a span starting on the first of a month ends on the last day of
            // the second month after it. The resulting text has no spaces around the dates.
            Long evaluationPeriod = crewEvaluateBasicVo.getEvaluationPeriod();
            LocalDate firstDayOfMonth = CommonUtils.covLocalDate(evaluationPeriod);
            LocalDate lastDayOfMonth = firstDayOfMonth.plusMonths(3).minusDays(1);
            fileMap.put("evaluationPeriod", "From" + firstDayOfMonth + "To" + lastDayOfMonth);
        }else{
            // Without a period, the boarding and leaving dates are used instead. String
            // concatenation writes a null date as the text null.
            fileMap.put("evaluationPeriod", "From" + crewEvaluateBasicVo.getOnBroadDate() + "To" + crewEvaluateBasicVo.getUpBroadDate());
        }
        // 上船日期
        fileMap.put("onBroadDate", crewEvaluateBasicVo.getOnBroadDate());
        // 下船日期
        fileMap.put("upBroadDate", crewEvaluateBasicVo.getUpBroadDate());
        // 评估日期
        fileMap.put("evaluationDate", crewEvaluateBasicVo.getEvaluateDate());
        // 船员在船职务
        fileMap.put("rankName", rankName);
        // imo
        fileMap.put("imo", crewEvaluateBasicVo.getImo());
        // 员工编号
        fileMap.put("empNo", crewEvaluateBasicVo.getEmpNo());
        // The label of the record's document type becomes a key whose cell gets a mark character,
        // so the template's placeholder for that document type is ticked.
        fileMap.put(EvaluateDocumentType.getByValue(crewEvaluateBasicVo.getDocumentType()).getLabelEn(), "\u221a");

        // 根据id查询附件路径
        List<String> filePaths = crewEvaluateInfoFileMapper.getFilePathList(crewEvaluateBasicVo.getId());
        // The uploaded name is the workbook name unless attachments exist, in which case it
        // becomes the .zip name. The workbook keeps its own name inside the zip.
        String templateFileName = ExcelUtils.getTemplateFileName(exportName + excelType);
        byte[] bytes = new byte[0];
        if (filePaths != null && filePaths.size() > 0) {
            templateFileName = ExcelUtils.getTemplateFileName(exportName + ".zip");
            bytes = ExcelUtils.exportToZip(exportName + excelType, fileName, fileMap, filePaths, null, exportName + ".zip");
        } else {
            bytes = ExcelUtils.excelFile(exportName + excelType, fileName, fileMap);
        }

        FileDto fileDto = fileService.uploadFile(templateFileName, bytes);

        return fileDto.getUrl();
    }

    /**
     * Lists every role of type 2 as a CrewRoleVo. As template type it adds the label of the first
     * crew_evaluate_template dictionary entry whose value equals the role code; roles without such
     * an entry get no template type.
     */
    @Override
    public List<CrewRoleVo> getRole() {
        List<CrewRoleVo> crewRoleVoList = new ArrayList<>();

        RoleQuery roleQuery = new RoleQuery();
        roleQuery.setRoleType(2);
        List<RoleVo> roleVos = roleService.queryRoleInfo(roleQuery);
        if (CollUtil.isNotEmpty(roleVos)) {
            // The dictionary is read once, and each role is matched against it in memory.
            List<Option<String>> rankCodeDictList = dictDataService.getDictDataList("crew_evaluate_template");
            roleVos.stream().forEach(roleVo -> {
                CrewRoleVo crewRoleVo = new CrewRoleVo();
                BeanUtils.copyProperties(roleVo, crewRoleVo);
                List<Option<String>> crewRankList = rankCodeDictList.stream().filter(vo -> vo.getValue().equals(roleVo.getCode())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(crewRankList)) {
                    crewRoleVo.setTemplateType(crewRankList.get(0).getLabel());
                }
                crewRoleVoList.add(crewRoleVo);
            });
        }
        return crewRoleVoList;
    }

    /**
     * Sends the given evaluations and their attachment rows to the shore base as one
     * crewEvaluateInfoFromTemplate message, then asks for their template documents to be
     * synchronised. Nothing is sent for a null or empty id list, or when the records span more
     * than one vessel, because the message carries a single vesselId.
     */
    @Override
    public void sendToDataSyncronization(List<Long> evaluateIdList) {
        if (evaluateIdList != null && evaluateIdList.size() > 0) {
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            List<CrewEvaluateInfo> crewEvaluateInfoList = this.listByIds(evaluateIdList);

            List<Long> vesselIdList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getOnShipId).distinct().collect(Collectors.toList());
            if (vesselIdList == null || vesselIdList.size() > 1) {
                return;
            }

            dataJson.put("crewEvaluateInfoList", crewEvaluateInfoList);

            List<CrewEvaluateInfoFile> crewEvaluateInfoFileList = crewEvaluateInfoFileService.list(new QueryWrapper<CrewEvaluateInfoFile>().in("evaluate_id", evaluateIdList));
            List<String> fileNameList = new ArrayList<>();
            // File names are sent as picCodes only when attachment rows exist, and null names are
            // dropped.
            if (crewEvaluateInfoFileList != null && crewEvaluateInfoFileList.size() > 0) {
                dataJson.put("crewEvaluateInfoFileList", crewEvaluateInfoFileList);

                fileNameList = crewEvaluateInfoFileList.stream().map(CrewEvaluateInfoFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                jsonObject.put("picCodes", fileNameList);
            }

            jsonObject.put("vesselId", String.valueOf(crewEvaluateInfoList.get(0).getOnShipId()));
            // A fresh random busId is generated for each call.
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewEvaluateInfoFromTemplate");

            jsonObject.put("data", dataJson);

            dataSyncronization.sendToBase(jsonObject);
            // Template sync uses the template code and vessel of the first record, which relies on
            // the single-vessel check above. Records without a templateUid are left out.
            List<String> templateUidList = crewEvaluateInfoList.stream().map(CrewEvaluateInfo::getTemplateUid).filter(Objects::nonNull).collect(Collectors.toList());
            if (templateUidList != null && templateUidList.size() > 0) {
                dataSyncronization.synchronizationTemplate(templateUidList, crewEvaluateInfoList.get(0).getTemplateCode(), crewEvaluateInfoList.get(0).getOnShipId());
            }
        }
    }

    /**
     * Returns the ranks the current user may evaluate, read from the tanker_evaluation tree, whose
     * node names are role codes. A node named after one of the user's role codes contributes its
     * direct children. A master node is the exception: it contributes every leaf node except the
     * two superintendents and the master itself.
     */
    @Override
    public List<CrewRoleVo> findSunRole() {
        List<RoleVo> roleVoList = new ArrayList<>();
        // 获取评估职位树结构
        String treeType = "tanker_evaluation";
        // This is the same tree type that sendcrewEvaluateMsg reads.
        List<TreeDto> sysTreeVoList = treeService.queryListByType(treeType);
        Set<String> codeSet = SecurityUtil.getUserRoleCodes();
        List<String> roleCodeList = new ArrayList<>();
        for (String code : codeSet) {
            List<TreeDto> parentSysTreeVoList = sysTreeVoList.stream().filter(vo -> vo.getName().equals(code)).collect(Collectors.toList());
            for (TreeDto parentSysTreeVo : parentSysTreeVoList) {
                List<TreeDto> sunSysTree = new ArrayList<>();
                if (parentSysTreeVo.getName().equals(CrewRank.MASTER.getCode())) {
                    // Collecting into a map keyed by name, with a merge that keeps the existing
                    // entry, leaves one node per role code: the first one met in tree order.
                    sunSysTree = sysTreeVoList.stream()
                            .filter(vo ->
                                    vo.getIsParent().equals(0) &&
                                            !vo.getName().equals(CrewRank.TECHNICAL_SUPERINTENDENT.getCode()) &&
                                            !vo.getName().equals(CrewRank.MARINE_SUPERINTENDENT.getCode()) &&
                                            !vo.getName().equals(CrewRank.MASTER.getCode()))
                            .collect(Collectors.toMap(
                                    TreeDto::getName,
                                    info -> info,
                                    (existing, replacement) -> existing
                            ))
                            .values()
                            .stream()
                            .collect(Collectors.toList());
                } else {
                    // Other ranks contribute only the direct children of the matched node, not
                    // deeper descendants.
                    sunSysTree = sysTreeVoList.stream().filter(vo -> vo.getParentId().equals(parentSysTreeVo.getId())).collect(Collectors.toList());
                }
                if (CollUtil.isNotEmpty(sunSysTree)) {
                    roleCodeList.addAll(sunSysTree.stream().map(TreeDto::getName).filter(Objects::nonNull).distinct().collect(Collectors.toList()));
                }
            }
        }
        if (CollUtil.isNotEmpty(roleCodeList)) {
            // Codes gathered from several of the user's roles can overlap, so they are
            // deduplicated before the single role lookup.
            roleCodeList = roleCodeList.stream().filter(Objects::nonNull).distinct().collect(Collectors.toList());
            RoleQuery query = new RoleQuery();
            query.setCodes(roleCodeList);
            roleVoList = roleService.queryRoleInfo(query);
        }
        List<CrewRoleVo> crewRoleVoList = new ArrayList<>();
        if (CollUtil.isNotEmpty(roleVoList)) {
            // Template types are attached in the same way as in getRole.
            List<Option<String>> rankCodeDictList = dictDataService.getDictDataList("crew_evaluate_template");
            roleVoList.stream().forEach(roleVo -> {
                CrewRoleVo crewRoleVo = new CrewRoleVo();
                BeanUtils.copyProperties(roleVo, crewRoleVo);
                List<Option<String>> crewRankList = rankCodeDictList.stream().filter(vo -> vo.getValue().equals(roleVo.getCode())).collect(Collectors.toList());
                if (CollUtil.isNotEmpty(crewRankList)) {
                    crewRoleVo.setTemplateType(crewRankList.get(0).getLabel());
                }
                crewRoleVoList.add(crewRoleVo);
            });
        }
        return crewRoleVoList;
    }

    /**
     * Creates quarterly evaluation records for the crew currently on the vessel given by the
     * inherited shipCode, then pushes task messages for them. Crew members are skipped only while
     * every member met so far has a non-deleted record on this vessel created within the last 15
     * days.
     */
    @Override
    public void sendcrewEvaluateMsg() {
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        // Onboard crew are looked up for this vessel only, and an empty crew list ends the run
        // before any query on evaluations.
        List<OnboardCrewVo> onboardCrewVoList = crewSeafarerServiceQualificationInfoService.findOnboardCrewList(onboardCrewQueryParams);
        if (CollUtil.isEmpty(onboardCrewVoList)) {
            return;
        }
        // Crew ids are deduplicated and nulls are dropped before they feed the in() filter.
        List<Long> crewIdList = onboardCrewVoList.stream().map(OnboardCrewVo::getCrewId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // The 15-day window is measured back from today and compared against createTime.
        LocalDate date = LocalDate.now().minusDays(15);
        Boolean[] flag = {false};
        List<CrewEvaluateInfo> crewEvaluateInfoList = this.list(new LambdaQueryWrapper<CrewEvaluateInfo>()
                .eq(CrewEvaluateInfo::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue())
                .eq(CrewEvaluateInfo::getOnShipId, Long.valueOf(shipCode))
                .in(CrewEvaluateInfo::getSeafarerId, crewIdList)
                .ge(CrewEvaluateInfo::getCreateTime, date));
        if (CollUtil.isNotEmpty(crewEvaluateInfoList)) {
            flag[0] = true;
        }
        String treeType = "tanker_evaluation";
        List<TreeDto> sysTreeVoList = treeService.queryListByType(treeType);

        // Leaf nodes of the tree name the ranks, and their roles are fetched in one query.
        List<String> rankIdList = sysTreeVoList.stream().filter(vo -> vo.getIsParent().equals(0)).map(TreeDto::getName).distinct().collect(Collectors.toList());
        RoleQuery query = new RoleQuery();
        query.setCodes(rankIdList);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);

        // Each node's description is overwritten with the id of the role the node names, so
        // createQuarterEvaluateInfo can match nodes by rank id. This step has to run before the
        // loop below.
        sysTreeVoList.stream().forEach(sysTreeDto -> {
            Optional<RoleVo> first = roleVoList.stream().filter(roleVo1 -> roleVo1.getCode().equals(sysTreeDto.getName())).findFirst();
            if (first.isPresent()) {
                RoleVo roleVo = first.get();
                sysTreeDto.setDescription(String.valueOf(roleVo.getId()));
            }
        });
        // Management details are fetched once and reused for every message.
        ShipManageInfoDetailVo shipManageInfoDetailVo = shipManageService.getManageInfoDetailByShipId(shipCode);
        List<CrewEvaluateInfo> saveCrewEvaluateInfoList = new ArrayList<>();
        onboardCrewVoList.stream().forEach(onboardCrewVo -> {
            // The flag starts true only if recent records exist. Once a crew member without one is
            // met, the flag turns false and stays false, so that member and every later member in
            // list order get new records. For example, with crew A, B and C where only B lacks a
            // recent record, A is skipped while B and C both get records.
            if (flag[0]) {
                List<CrewEvaluateInfo> crewEvaluateInfos = crewEvaluateInfoList.stream().filter(vo -> vo.getSeafarerId().equals(onboardCrewVo.getCrewId())).collect(Collectors.toList());
                if (CollUtil.isEmpty(crewEvaluateInfos)) {
                    flag[0] = false;
                }
            }
            if (!flag[0]) {
                // 按季度
                saveCrewEvaluateInfoList.addAll(this.createQuarterEvaluateInfo(onboardCrewVo, sysTreeVoList, onboardCrewVoList));
            }
        });

        if (CollUtil.isEmpty(saveCrewEvaluateInfoList)) {
            return;
        }

        // Messages are built only after the batch save succeeds.
        Boolean saveflag = this.saveBatch(saveCrewEvaluateInfoList);
        if (saveflag) {
            // The dictionary entry keyed by the quarterly task id lists, as comma-separated text,
            // the evaluating duty ids that get a to-do message. Without that entry no messages are
            // sent.
            DictDataEntity dictDataEntity = dictDataService.getDictData("control_to_do_push_notifications", String.valueOf(Constant.QUARTER_EVALUATE_TASK_ID));
            if (dictDataEntity != null) {
                // 发送消息
                List<MsgRecordDto> createTaskList = new ArrayList<>();
                List<String> labelList = Arrays.asList(dictDataEntity.getLabel().split(","));
                for (CrewEvaluateInfo crewEvaluateInfo : saveCrewEvaluateInfoList) {
                    // evaluateDutyId is compared as text against the split list, which is not
                    // trimmed, so the entries must be plain numbers without spaces.
                    if (labelList.contains(String.valueOf(crewEvaluateInfo.getEvaluateDutyId()))) {
                        MsgRecordDto msgRecordDto = this.sendMsg(crewEvaluateInfo, shipManageInfoDetailVo, onboardCrewVoList, roleVoList);
                        if (msgRecordDto != null) {
                            createTaskList.add(msgRecordDto);
                        }
                    }
                }
                if (CollUtil.isNotEmpty(createTaskList)) {
                    CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
                    crewReturnToShipVo.setCreateList(createTaskList);
                    // All created messages go out to the crew side in one create list.
                    dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
                }
            }
        }
    }

    /**
     * Builds one pending quarterly record per tree node whose description equals the crew member's
     * rank id, so a rank that appears under several parent nodes gets one record per parent. Each
     * node's parent decides, through getEvaluateDutyId, which duty evaluates the record.
     */
    private List<CrewEvaluateInfo> createQuarterEvaluateInfo(OnboardCrewVo onboardCrewVo, List<TreeDto> sysTreeVoList, List<OnboardCrewVo> onboardCrewVoList) {
        List<CrewEvaluateInfo> crewEvaluateInfoList = new ArrayList<>();

        List<TreeDto> parentSysTreeVoList = sysTreeVoList.stream().filter(vo -> vo.getDescription().equals(String.valueOf(onboardCrewVo.getRankId()))).collect(Collectors.toList());
        parentSysTreeVoList.stream().forEach(parentSysTreeVo -> {
            // Every matched node must have a parent in the same list, because get() is called on
            // the search result.
            TreeDto parentSysTree = sysTreeVoList.stream().filter(vo -> vo.getId().equals(parentSysTreeVo.getParentId())).findFirst().get();

            CrewEvaluateInfo crewEvaluateInfo = new CrewEvaluateInfo();
            // Audit fields are filled by CommonUtils, and the record is assigned to the user from
            // getMasterUserId rather than to the caller.
            CommonUtils.setEntityAuditField(crewEvaluateInfo);
            crewEvaluateInfo.setIsNewData("1");
            crewEvaluateInfo.setOperateUserId(this.getMasterUserId());
            String moduleCode = this.createQuarterTankerModuleById(onboardCrewVo.getRankId());
            crewEvaluateInfo.setModuleCode(moduleCode);
            crewEvaluateInfo.setStatus(EvaluateStatus.PENDING_SUBMIT.getValue());
            crewEvaluateInfo.setOnShipId(Long.valueOf(shipCode));
            crewEvaluateInfo.setDutyId(onboardCrewVo.getRankId());
            crewEvaluateInfo.setSeafarerId(onboardCrewVo.getCrewId());
            crewEvaluateInfo.setOnBroadDate(onboardCrewVo.getSignOnDate());
            crewEvaluateInfo.setOnBroadPort(onboardCrewVo.getOnBoardPlace());
            crewEvaluateInfo.setOnBroadPortEn(onboardCrewVo.getOnBoardPlaceEn());
            // Every record in one run gets the same period value, the first-day timestamp of the
            // current quarter, which download later expands to a three-month span.
            Long timestamp = CrewDateUtils.getQuarterFirstDayTimestamp();
            crewEvaluateInfo.setEvaluationPeriod(timestamp);
            crewEvaluateInfo.setDocumentType(EvaluateDocumentType.QUARTER.getValue());

            // The returned text must parse as a Long, or Long.valueOf throws
            // NumberFormatException.
            String evaluateDutyId = this.getEvaluateDutyId(parentSysTree, onboardCrewVoList, sysTreeVoList);
            crewEvaluateInfo.setEvaluateDutyId(Long.valueOf(evaluateDutyId));

            crewEvaluateInfo.setTemplateCode("crew_evaluate_info");

            crewEvaluateInfoList.add(crewEvaluateInfo);
        });

        return crewEvaluateInfoList;
    }

    /**
     * Fills the signature cells. S3 is for the crew member; S1, S2, S4, S5 and S6 are for the
     * master, department head, and the technical, marine and crew superintendents, as the existing
     * comments mark them. A user with a signature URL gets the loaded image, otherwise the
     * nickname in the language reported by I18nUtils. A null id leaves the cell unset, except S3,
     * which falls back to the crew name. An id that finds no user gives an empty string, except
     * S3, which is then left unset.
     */
    public void createTankerSign(Map<String, Object> fileMap, CrewEvaluateInfoVo crewEvaluateBasicVo) throws Exception {
        boolean english = I18nUtils.isEnglish();
        // 获取userId
        UserVo userVo = new UserVo();
        // 船员
        if (crewEvaluateBasicVo.getSysUserId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getSysUserId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S3", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S3", english ? crewEvaluateBasicVo.getCrewNameEn() : crewEvaluateBasicVo.getCrewName());
                }
            }
        } else {
            fileMap.put("S3", english ? crewEvaluateBasicVo.getCrewNameEn() : crewEvaluateBasicVo.getCrewName());
        }

        // 船长
        if (crewEvaluateBasicVo.getMasterId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getMasterId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S1", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S1", english ? userVo.getNicknameEn() : userVo.getNickname());
                }
            } else {
                fileMap.put("S1", "");
            }
        }

        // 部门主管
        if (crewEvaluateBasicVo.getDepartmentHeadId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getDepartmentHeadId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S2", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S2", english ? userVo.getNicknameEn() : userVo.getNickname());
                }
            } else {
                fileMap.put("S2", "");
            }
        }

        // 技术主管
        if (crewEvaluateBasicVo.getTechnicalSuperintendentId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getTechnicalSuperintendentId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S4", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S4", english ? userVo.getNicknameEn() : userVo.getNickname());
                }
            } else {
                fileMap.put("S4", "");
            }
        }

        // 海务主管
        if (crewEvaluateBasicVo.getMarineSuperintendentId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getMarineSuperintendentId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S5", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S5", english ? userVo.getNicknameEn() : userVo.getNickname());
                }
            } else {
                fileMap.put("S5", "");
            }
        }

        // 船员主管
        if (crewEvaluateBasicVo.getCrewSuperintendentId() != null) {
            userVo = userService.getUserFormData(crewEvaluateBasicVo.getCrewSuperintendentId());
            if (userVo != null) {
                if (StringUtils.isNotEmpty(userVo.getSignUrl())) {
                    fileMap.put("S6", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } else {
                    fileMap.put("S6", english ? userVo.getNicknameEn() : userVo.getNickname());
                }
            } else {
                fileMap.put("S6", "");
            }
        }
    }

    /**
     * Loads the record's template document from the MongoDB collection named by its template code,
     * matching uuid and is_deleted "0", and copies its scores into fileMap; without a templateUid
     * nothing is added. Items in leftList and rightList supply score and remark, and rightList
     * items also supply isYes. Only the first non-empty remark on each side is exported, or an
     * empty string when there is none.
     */
    public void createTankerTemplateDataByRank(CrewEvaluateInfoVo crewEvaluateBasicVo, Map<String, Object> fileMap, String rankCode) {
        if (StringUtils.isNotEmpty(crewEvaluateBasicVo.getTemplateUid())) {
            // 获取模板评估数据
            Criteria criteria = Criteria.where("uuid")
                    .is(crewEvaluateBasicVo.getTemplateUid())
                    .and("is_deleted")
                    .is("0");
            // The Mongo document is serialized and parsed again with fastjson to get typed JSON
            // access to its arrays.
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewEvaluateBasicVo.getTemplateCode());
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONArray leftArray = jsonObject.getJSONArray("leftList");
            List<Integer> leftScoreList = new ArrayList<>();
            List<String> leftRemarkList = new ArrayList<>();
            IntStream.range(0, leftArray.size())
                    .mapToObj(leftArray::getJSONObject)
                    .forEach(obj -> {
                        leftScoreList.add(obj.getInteger("score"));
                        leftRemarkList.add(obj.getString("remark"));
                    });
            JSONArray rightArray = jsonObject.getJSONArray("rightList");
            List<String> rightScoreList = new ArrayList<>();
            List<String> rightYnList = new ArrayList<>();
            List<String> rightRemarkList = new ArrayList<>();
            IntStream.range(0, rightArray.size())
                    .mapToObj(rightArray::getJSONObject)
                    .forEach(obj -> {
                        rightScoreList.add(obj.getString("score"));
                        rightYnList.add(obj.getString("isYes"));
                        rightRemarkList.add(obj.getString("remark"));
                    });
            List<String> leftRemark = leftRemarkList.stream().filter(s -> StringUtils.isNotEmpty(s)).collect(Collectors.toList());
            fileMap.put("leftRemark", leftRemark != null && leftRemark.size() > 0 ? leftRemark.get(0) : "");
            List<String> rightRemark = rightRemarkList.stream().filter(s -> StringUtils.isNotEmpty(s)).collect(Collectors.toList());
            fileMap.put("rightRemark", rightRemark != null && rightRemark.size() > 0 ? rightRemark.get(0) : "");

            // The right side is written first because makeTankerLeftFile also writes the average
            // key, so the left side's value is the one that remains in the map.
            this.makeTankerRightFile(fileMap, rightScoreList, rightYnList);

            this.makeTankerLeftFile(fileMap, leftScoreList, rankCode);

        }
    }

    /**
     * Writes the scores to keys L1, L2 and so on in list order, and takes the average from the
     * second-to-last entry. With twelve scores, L1 to L12 are written and average is the value at
     * index 10. The list needs at least two entries.
     */
    private void makeTankerLeftFile(Map<String, Object> fileMap, List<Integer> leftScoreList, String rankCode) {
        for (int index = 0; index < leftScoreList.size(); index++) {
            fileMap.put("L" + (index + 1), leftScoreList.get(index));
        }
        fileMap.put("average", leftScoreList.get(leftScoreList.size() - 2));

    }

    /**
     * Writes the first ten right scores to R1 to R10 and the eleventh to average, which the left
     * side later overwrites. The lists need at least eleven scores and thirteen isYes values. The
     * thirteenth isYes value picks which of R11 to R15 gets a mark, so "3" marks R13; any other
     * value marks none.
     */
    public void makeTankerRightFile(Map<String, Object> fileMap, List<String> rightScoreList, List<String> rightYnList) {
        fileMap.put("R1", rightScoreList.get(0));
        fileMap.put("R2", rightScoreList.get(1));
        fileMap.put("R3", rightScoreList.get(2));
        fileMap.put("R4", rightScoreList.get(3));
        fileMap.put("R5", rightScoreList.get(4));
        fileMap.put("R6", rightScoreList.get(5));
        fileMap.put("R7", rightScoreList.get(6));
        fileMap.put("R8", rightScoreList.get(7));
        fileMap.put("R9", rightScoreList.get(8));
        fileMap.put("R10", rightScoreList.get(9));
        fileMap.put("average", rightScoreList.get(10));

        if (StringUtils.isNotEmpty(rightYnList.get(12))) {
            switch (rightYnList.get(12)) {
                case "1":
                    fileMap.put("R11", "\u2611");
                    break;
                case "2":
                    fileMap.put("R12", "\u2611");
                    break;
                case "3":
                    fileMap.put("R13", "\u2611");
                    break;
                case "4":
                    fileMap.put("R14", "\u2611");
                    break;
                case "5":
                    fileMap.put("R15", "\u2611");
                    break;
            }
        }
    }

    /**
     * 用于按季度计算权限点
     *
     * @param rankId
     * @return
     */
    public String createQuarterTankerModuleById(Long rankId) {
        // Maps the rank's role code to the approval module for quarterly evaluations. Chief
        // engineer, chief officer and second engineer each have their own process. The listed
        // officers and ratings share the crew department process that starts with the master. Any
        // other rank, or a rank id with no role, gives an empty code.
        String code = "";

        RoleQuery query = new RoleQuery();
        query.setRoleId(rankId);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        if (CollectionUtil.isEmpty(roleVoList)) {
            return code;
        }
        switch (CrewRankEnum.getByCode(roleVoList.get(0).getCode())) {
            case CHIEF_ENGINEER:
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFLOCOMOTIVESUPERVISOR.getCode();
                break;
            case CHIEF_OFFICER:
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFMARITIMESUPERVISOR.getCode();
                break;
            case SECOND_ENGINEER:
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR.getCode();
                break;
            case SECOND_OFFICER:
            case THIRD_OFFICER:
            case BOSUN:
            case CARPENTER:
            case PUMP_MAN:
            case ABLE_SEAFARER_DECK:
            case ABLE_SEAMAN:
            case ORDINARY_SEAMAN:
            case DECK_CADET:
            case CHIEF_COOK:
            case MESSBOY:
            case JUNIOR_OFFICER:
            case THIRD_ENGINEER:
            case FOURTH_ENGINEER:
            case ELECTRO_TECHNICAL_OFFICER:
            case ELECTRIC_TECHNICAL_RATING:
            case ELECTRICAL_ENGINEER:
            case ELECTRICAL_RATING:
            case REFRIGER_MAN:
            case ABLE_SEAFARER_ENGINE:
            case FITTER:
            case FIRST_MOTORMAN:
            case MOTORMAN_OILER:
            case WIPPER:
            case ENGINE_CADET:
                code = ModuleCodeByEvaluateEnum.CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS.getCode();
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * 按职级计算权限点
     *
     * @param rankId
     * @return
     */
    public String createTankerModuleById(Long rankId) {
        // Performs the same lookup for non-quarterly evaluations, with two differences. Chief and
        // second engineer share one process, and the listed ranks use the crew department process
        // that submitEvaluateProcess sends straight to crewing superintendent review instead of
        // master review.
        String code = "";

        RoleQuery query = new RoleQuery();
        query.setRoleId(rankId);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        if (CollectionUtil.isEmpty(roleVoList)) {
            return code;
        }
        switch (CrewRankEnum.getByCode(roleVoList.get(0).getCode())) {
            case CHIEF_ENGINEER:
            case SECOND_ENGINEER:
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFLOCOMOTIVESUPERVISOR.getCode();
                break;
            case CHIEF_OFFICER:
                code = ModuleCodeByEvaluateEnum.APPROVALPROCESSOFMARITIMESUPERVISOR.getCode();
                break;
            case SECOND_OFFICER:
            case THIRD_OFFICER:
            case BOSUN:
            case CARPENTER:
            case PUMP_MAN:
            case ABLE_SEAFARER_DECK:
            case ABLE_SEAMAN:
            case ORDINARY_SEAMAN:
            case DECK_CADET:
            case CHIEF_COOK:
            case MESSBOY:
            case JUNIOR_OFFICER:
            case THIRD_ENGINEER:
            case FOURTH_ENGINEER:
            case ELECTRO_TECHNICAL_OFFICER:
            case ELECTRIC_TECHNICAL_RATING:
            case ELECTRICAL_ENGINEER:
            case ELECTRICAL_RATING:
            case REFRIGER_MAN:
            case ABLE_SEAFARER_ENGINE:
            case FITTER:
            case FIRST_MOTORMAN:
            case MOTORMAN_OILER:
            case WIPPER:
            case ENGINE_CADET:
                code = ModuleCodeByEvaluateEnum.CREWDEPARTMENTSUPERVISORAPPROVALPROCESS.getCode();
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Returns the status a record takes when it is submitted under the given module code. The
     * three master variants wait for master review, the other codes go to the matching
     * superintendent or manager review, and an unlisted code leaves the record pending submit.
     */
    public String submitEvaluateProcess(String moduleCode) {
        String status = EvaluateStatus.PENDING_SUBMIT.getValue();
        switch (ModuleCodeByEvaluateEnum.getByCode(moduleCode)) {
            case CREWDEPARTMENTSUPERVISORAPPROVALPROCESS:
                status = EvaluateStatus.PENDING_CREWING_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFLOCOMOTIVESUPERVISOR:
                status = EvaluateStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMAINTENANCEMANAGER:
                status = EvaluateStatus.PENDING_TECHNICAL_MANAGER_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMARITIMESUPERVISOR:
                status = EvaluateStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue();
                break;
            case CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS:
            case APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR:
            case APPROVALPROCESSOFMASTERMARITIMESUPERVISOR:
                // 提交后待船长审核
                status = EvaluateStatus.PENDING_MASTER_REVIEW.getValue();
                break;
        }
        return status;
    }

    /**
     * Submits a pending record: it fills the approvers, sets the status its module code dictates,
     * syncs the record, withdraws its to-do task and syncs the approval. A record that is not
     * pending submit is rejected, so a second submit from a stale page fails instead of resetting
     * the approvers.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        CrewEvaluateInfo crewEvaluateInfo = this.getById(uuid);

        if (!crewEvaluateInfo.getStatus().equals(EvaluateStatus.PENDING_SUBMIT.getValue())) {
            throw new IllegalArgumentException("Please do not resubmit, please refresh the page");
        }

        // The three superintendents are the users who hold the ship-level technical, crew and
        // marine management role codes on the record's vessel.
        crewEvaluateInfo.setTechnicalSuperintendentId(userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_technical_manager"));
        crewEvaluateInfo.setCrewSuperintendentId(userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_crew_manager"));
        crewEvaluateInfo.setMarineSuperintendentId(userVesselRolesService.getUserIdByShipIdAndRoleCode(String.valueOf(crewEvaluateInfo.getOnShipId()), "doc_marine_manager"));

        RoleEntity role = roleService.getById(crewEvaluateInfo.getDutyId());
        // The deck department dictionary is looked up by the rank's role code, and any hit marks
        // the rank as deck.
        DictDataEntity dictDetail = dictDataService.getDictData(DepartmentEnum.DECK.getLabelEn(), role.getCode());
        // A rank found in the deck dictionary gets the chief officer as department head, and any
        // other rank the chief engineer.
        String deptRoleCode = Objects.isNull(dictDetail) ? CrewRank.CHIEF_ENGINEER.getCode() : CrewRank.CHIEF_OFFICER.getCode();
        RoleVo roleByCode = roleService.getRoleByCode(deptRoleCode);

        QueryWrapper<CrewSeafarerInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrewSeafarerInfo::getVesselId, crewEvaluateInfo.getOnShipId())
                .in(CrewSeafarerInfo::getOnDutyId, roleByCode.getId());
        // The department head is the system user of the first seafarer on this vessel who holds
        // that rank. If there is none, departmentHeadId keeps its stored value.
        List<CrewSeafarerInfo> list = crewSeafarerInfoService.list(queryWrapper);
        if (CollUtil.isNotEmpty(list)) {
            crewEvaluateInfo.setDepartmentHeadId(list.get(0).getSysUserId());
        }

        // The next approver is resolved from the record's stored module code before the status
        // changes.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewEvaluateInfo.getModuleCode(), null, uuid);
        crewEvaluateInfo.setApprovalRole(nextApproveRoleCode);
        crewEvaluateInfo.setStatus(this.submitEvaluateProcess(crewEvaluateInfo.getModuleCode()));

        crewEvaluateInfo.setUpdateTime(LocalDateTime.now());
        // The update has to be saved before syncing, because sendToDataSyncronization reloads the
        // record by id.
        this.updateById(crewEvaluateInfo);

        this.sendToDataSyncronization(Arrays.asList(crewEvaluateInfo.getId()));

        Long msgId = Constant.EVALUATE_TASK_ID;
        // Quarterly records use their own task message id, so the withdrawal targets the task
        // raised for this document type.
        if (EvaluateDocumentType.QUARTER.getValue().equals(crewEvaluateInfo.getDocumentType())) {
            msgId = Constant.QUARTER_EVALUATE_TASK_ID;
        }

        // The task is cleared locally first and then sent to the crew side as a delete.
        msgService.clearMsg(msgId, uuid);

        List<MsgRecordDto> msgRecordDtoList = new ArrayList<>();
        MsgRecordDto msgRecordDto = new MsgRecordDto();
        msgRecordDto.setMsgId(msgId);
        msgRecordDto.setBusId(uuid);
        msgRecordDtoList.add(msgRecordDto);

        if (CollUtil.isNotEmpty(msgRecordDtoList)) {
            CrewReturnToShipVo crewReturnToShipVo = new CrewReturnToShipVo();
            crewReturnToShipVo.setDeleteList(msgRecordDtoList);
            dataSyncronization.sendTaskToCrew(crewReturnToShipVo);
        }

        dataSyncronization.synchronizationApprove(String.valueOf(crewEvaluateInfo.getId()), crewEvaluateInfo.getModuleCode());
    }

    /**
     * Moves a record from master review to the superintendent review chosen by the moduleCode
     * argument; any other module code is rejected as a repeated review. The status and next
     * approver role are written as a partial update, and then the record and the approval are
     * synced.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

        CrewEvaluateInfoVo evaluateInfoById = baseMapper.findEvaluateInfoById(Long.valueOf(uuid));

        String status = "";

        switch (ModuleCodeByEvaluateEnum.getByCode(moduleCode)) {
            case CREWDEPARTMENTMASTERSUPERVISORAPPROVALPROCESS:
                status = EvaluateStatus.PENDING_CREWING_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMASTERLOCOMOTIVESUPERVISOR:
                status = EvaluateStatus.PENDING_TECHNICAL_SUPERINTENDENT_REVIEW.getValue();
                break;
            case APPROVALPROCESSOFMASTERMARITIMESUPERVISOR:
                status = EvaluateStatus.PENDING_MARINE_SUPERINTENDENT_REVIEW.getValue();
                break;
            default:
                log.error("Please do not review again, please refresh the page");
                throw new IllegalArgumentException("Please do not review again, please refresh the page");
        }
        // The next approver is resolved from the module code stored on the record, not from the
        // argument used in the switch.
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(evaluateInfoById.getModuleCode(), null, uuid);
        CrewEvaluateInfo crewEvaluateInfo = new CrewEvaluateInfo();
        crewEvaluateInfo.setId(evaluateInfoById.getId());
        crewEvaluateInfo.setStatus(status);
        crewEvaluateInfo.setApprovalRole(nextApproveRoleCode);
        // Only the id, status and approval role are set, so the update leaves all other columns as
        // stored.
        this.updateById(crewEvaluateInfo);

        this.sendToDataSyncronization(Arrays.asList(evaluateInfoById.getId()));

        dataSyncronization.synchronizationApprove(String.valueOf(evaluateInfoById.getId()), evaluateInfoById.getModuleCode());

    }


}
