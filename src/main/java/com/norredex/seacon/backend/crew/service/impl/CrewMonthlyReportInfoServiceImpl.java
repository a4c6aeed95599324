/*
 * Assembles, stores, validates, exports and synchronises a vessel's monthly crew report and its
 * four sections: IMO header, IMO crew rows with attached files, certificate checklist and contact
 * methods. findInitializationInfo builds a fresh report from service qualifications and from
 * seafarer, basic, family and certificate records. saveCrewMonthlyReportInfo writes the header and
 * replaces each non-empty section by soft-deleting old rows and inserting new ones;
 * submitCrewMonthlyReportInfo guards the status change before reusing it. checkCrewMonthlyReport
 * merges a stored report with freshly built data when the crew changed. download fills Excel sheet
 * maps per scene, and sendToDataSyncronization and submit hand rows to DataSyncronization.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportInfoMapper;
import com.norredex.seacon.backend.crew.dao.RankCertificateSettingMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.Constant;
import com.norredex.seacon.backend.crew.enums.CrewMonthlyCertificatesEnum;
import com.norredex.seacon.backend.crew.enums.CrewMonthlyReportStatus;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.ModuleCodeByMonthlyEnum;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.handler.DataSyncronization;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportDetailCertificatesConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportDetailContactMethodConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportDetailImoDetailConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportDetailImoDetailFileConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportDetailImoInfoConverter;
import com.norredex.seacon.backend.crew.mapstruct.CrewMonthlyReportInfoConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailCertificatesDto;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailContactMethodDto;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailDto;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoDetailFileDto;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportDetailImoInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewMonthlyReportInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailContactMethod;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetail;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerFamilyInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.RankCertificateSettingInfo;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailContactMethodVo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoDetailVo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailImoInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;
import com.norredex.seacon.backend.crew.service.CommonCertificateService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailCertificatesService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailContactMethodService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoDetailFileService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoDetailService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoInfoService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerBasicInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerFamilyInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.SceneUtils;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.CountryService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.SysProvinceService;
import com.norredex.seacon.backend.system.service.UserService;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船员月报主 服务实现类
 * </p>
 */
@Service("CrewMonthlyReportInfoService")
public class CrewMonthlyReportInfoServiceImpl extends ServiceImpl<CrewMonthlyReportInfoMapper, CrewMonthlyReportInfo> implements CrewMonthlyReportInfoService, TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(CrewMonthlyReportInfoServiceImpl.class);
    /**
     * Supplies the qualification rows for a vessel and month that decide which seafarers a report
     * covers; initialisation, the currency check, the certificate defaults and the to-do sender
     * all start from it.
     */
    @Autowired
    CrewSeafarerServiceQualificationInfoService crewSeafarerServiceQualificationInfoService;
    @Autowired
    CrewSeafarerInfoService crewSeafarerInfoService;
    @Autowired
    CrewSeafarerBasicInfoService crewSeafarerBasicInfoService;
    @Autowired
    CrewSeafarerFamilyInfoService crewSeafarerFamilyInfoService;
    /**
     * Certificate records per seafarer; during initialisation they are queried newest issue date
     * first, which the lookup helpers depend on.
     */
    @Autowired
    CrewSeafarerCertificateInfoService crewSeafarerCertificateInfoService;
    /**
     * Ranks are roles here: duty ids on qualifications are role ids, resolved through this service
     * for names, English short names and sort order, and the master role is found by its code.
     */
    @Autowired
    RoleService roleService;
    @Autowired
    ShipBaseInfoService shipBaseInfoService;
    /**
     * Determines the scene label written into newly initialised reports; its lookup can throw
     * UnknownShipTypeException, which findInitializationInfo only logs.
     */
    @Autowired
    SceneUtils sceneUtils;
    @Autowired
    ShipManageService shipManageService;
    /**
     * Provides the relationship dictionary used by the contact sheet and the
     * crew_monthly_certificates dictionary that links certificate columns to common certificates.
     */
    @Autowired
    DictDataService dictDataService;
    /**
     * Resolves common certificate definitions, whose Chinese short names link dictionary options
     * to seafarer certificates and whose English short names feed the required-certificate check.
     */
    @Autowired
    CommonCertificateService commonCertificateService;
    /**
     * The MapStruct converters turn each DTO section into entities before saving; ids they carry
     * over are cleared again for every section row.
     */
    @Autowired
    CrewMonthlyReportInfoConverter crewMonthlyReportInfoConverter;
    @Autowired
    CrewMonthlyReportDetailImoInfoConverter crewMonthlyReportDetailImoInfoConverter;
    @Autowired
    CrewMonthlyReportDetailImoDetailConverter crewMonthlyReportDetailImoDetailConverter;
    @Autowired
    CrewMonthlyReportDetailImoDetailFileConverter crewMonthlyReportDetailImoDetailFileConverter;
    @Autowired
    CrewMonthlyReportDetailCertificatesConverter crewMonthlyReportDetailCertificatesConverter;
    @Autowired
    CrewMonthlyReportDetailContactMethodConverter crewMonthlyReportDetailContactMethodConverter;
    /**
     * Section services own the child tables; each save of a non-empty section soft-deletes the
     * report's current rows through them and inserts a fresh batch.
     */
    @Autowired
    CrewMonthlyReportDetailImoInfoService crewMonthlyReportDetailImoInfoService;
    @Autowired
    CrewMonthlyReportDetailImoDetailService crewMonthlyReportDetailImoDetailService;
    @Autowired
    CrewMonthlyReportDetailImoDetailFileService crewMonthlyReportDetailImoDetailFileService;
    @Autowired
    CrewMonthlyReportDetailCertificatesService crewMonthlyReportDetailCertificatesService;
    @Autowired
    CrewMonthlyReportDetailContactMethodService crewMonthlyReportDetailContactMethodService;
    /**
     * Carries report rows, approval records and template documents to the base side; called from
     * sendToDataSyncronization and from the template-strategy submit.
     */
    @Autowired
    DataSyncronization dataSyncronization;
    /**
     * Supplies the next approval role code stored on a report when it is submitted through the
     * template-strategy submit.
     */
    @Autowired
    ApprovalHistoryService approvalHistoryService;
    /**
     * Uploads the exported workbook or zip bytes and returns the stored file, whose URL download
     * hands back.
     */
    @Autowired
    FileService fileService;
    @Lazy
    @Autowired
    private MsgDefineService msgService;
    /**
     * Reads rank certificate settings directly through its mapper; checkMonthlyCertificates uses
     * it to find which certificates each rank must hold on this ship type.
     */
    @Autowired
    private RankCertificateSettingMapper rankCertificateSettingMapper;
    /**
     * Configured ship code. It forms message business ids and is parsed with Long.valueOf as the
     * vessel id in sendCrewMonthlyReportMsg and as the ship id in the certificate history lookup,
     * so it must hold a numeric value.
     */
    @Value("${ship.code}")
    private String shipCode;
    /**
     * Configured ship type id, used as the ship type filter for rank certificate settings and
     * compared as a string with SceneEnum.TANKER's value to choose which certificate checks apply.
     */
    @Value("${ship.type}")
    private String shipType;


    /**
     * 锁前缀
     */
    private static final String LOCK_PREFIX = "monthlyReport:submit:lock:";


    /**
     * Resolves the report creator's user record so the IMO and MLC sheets can embed a signature
     * image or fall back to the nickname.
     */
    @Autowired
    UserService userService;

    @Autowired
    private CountryService countryService;
    @Autowired
    private SysProvinceService sysProvinceService;

    /**
     * Pages reports through the mapper's own query, then derives two per-user flags on each row in
     * place and returns the same page object. approveFlag needs the user's role codes to include
     * the row's approvalRole and a status outside pending submit, returned and completed; editFlag
     * needs the master role and a pending submit or returned status.
     */
    @Override
    public IPage<CrewMonthlyReportInfoVo> pageList(CrewMonthlyReportQueryParams crewMonthlyReportQueryParams) {
        Integer pageNum = crewMonthlyReportQueryParams.getPageNum();
        Integer pageSize = crewMonthlyReportQueryParams.getPageSize();
        IPage<CrewMonthlyReportInfoVo> crewMonthlyReportInfoVoIPage = baseMapper.pageList(new Page(pageNum, pageSize), crewMonthlyReportQueryParams);
        if (CollectionUtil.isNotEmpty(crewMonthlyReportInfoVoIPage.getRecords())) {
            // Master membership does not depend on the row, so it is computed once; it is copied
            // into finalContains because the lambda below may only capture effectively final
            // locals.
            boolean contains = false;
            //检查编辑权限(只有master可编辑)
            contains = SecurityUtil.getUserRoleCodes().contains(CrewRank.MASTER.getCode());
            boolean finalContains = contains;
            crewMonthlyReportInfoVoIPage.getRecords().stream().forEach(vo -> {
                boolean approveFlag = SecurityUtil.getUserRoleCodes().contains(vo.getApprovalRole());
                vo.setApproveFlag(approveFlag);
                // Overrides the role match for statuses in which nothing awaits approval. Example:
                // a user holding the row's approval role sees approveFlag true for a report under
                // review, but false once the same report is completed.
                if (CrewMonthlyReportStatus.PENDING_SUBMIT.getValue().equals(vo.getStatusKey()) || CrewMonthlyReportStatus.RETURNED_BY_CREWING_SUPERINTENDENT.getValue().equals(vo.getStatusKey()) || CrewMonthlyReportStatus.COMPLETED.getValue().equals(vo.getStatusKey())) {
                    vo.setApproveFlag(false);
                }
                //pending submission状态、被退回状态，editFlag读取用户权限
                if (CrewMonthlyReportStatus.PENDING_SUBMIT.getValue().equals(vo.getStatusKey()) || CrewMonthlyReportStatus.RETURNED_BY_CREWING_SUPERINTENDENT.getValue().equals(vo.getStatusKey())) {
                    vo.setEditFlag(finalContains);
                } else {
                    //其他状态为否
                    vo.setEditFlag(false);
                }
            });
        }
        return crewMonthlyReportInfoVoIPage;
    }

    /**
     * Loads one report through the mapper and adds sceneId plus the approve, edit and submit flags
     * for the current user. The result is dereferenced at once, so the id must match a report the
     * mapper returns. saveCrewMonthlyReportInfo, updateTemplateUid, checkCrewMonthlyReport and
     * download all reuse this method to reload a report together with its flags.
     */
    @Override
    public CrewMonthlyReportInfoVo findById(Long id) {
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = baseMapper.findById(id);

        // The stored scene is an English label; SceneEnum.getByLabelEn maps it back to the enum
        // whose value becomes sceneId. Reports without a scene keep sceneId unset.
        if (crewMonthlyReportInfoVo.getScene() != null) {
            crewMonthlyReportInfoVo.setSceneId(SceneEnum.getByLabelEn(crewMonthlyReportInfoVo.getScene()).getValue());
        }

        // Same approval rule as in pageList: the role match is taken first and then forced false
        // for pending submit, returned and completed reports.
        boolean contains = false;
        //检查审批权限
        contains = SecurityUtil.getUserRoleCodes().contains(crewMonthlyReportInfoVo.getApprovalRole());
        crewMonthlyReportInfoVo.setApproveFlag(contains);
        if (CrewMonthlyReportStatus.PENDING_SUBMIT.getValue().equals(crewMonthlyReportInfoVo.getStatusKey()) || CrewMonthlyReportStatus.RETURNED_BY_CREWING_SUPERINTENDENT.getValue().equals(crewMonthlyReportInfoVo.getStatusKey()) || CrewMonthlyReportStatus.COMPLETED.getValue().equals(crewMonthlyReportInfoVo.getStatusKey())) {
            crewMonthlyReportInfoVo.setApproveFlag(false);
        }
        //pending submission状态、被退回状态，editFlag和submitFlag读取用户权限
        if (CrewMonthlyReportStatus.PENDING_SUBMIT.getValue().equals(crewMonthlyReportInfoVo.getStatusKey()) || CrewMonthlyReportStatus.RETURNED_BY_CREWING_SUPERINTENDENT.getValue().equals(crewMonthlyReportInfoVo.getStatusKey())) {
            // Edit and submit differ only for returned reports. Example: a master opening a
            // returned report gets editFlag true and submitFlag false, since
            // submitCrewMonthlyReportInfo accepts only pending submit reports; opening a pending
            // submit report gives both true.
            boolean rankFlag = SecurityUtil.getUserRoleCodes().contains(CrewRank.MASTER.getCode());
            crewMonthlyReportInfoVo.setEditFlag(rankFlag);
            if (CrewMonthlyReportStatus.PENDING_SUBMIT.getValue().equals(crewMonthlyReportInfoVo.getStatusKey())) {
                crewMonthlyReportInfoVo.setSubmitFlag(rankFlag);
            } else {
                crewMonthlyReportInfoVo.setSubmitFlag(false);
            }
        } else {
            //其他状态为否
            crewMonthlyReportInfoVo.setEditFlag(false);
            crewMonthlyReportInfoVo.setSubmitFlag(false);
        }
        return crewMonthlyReportInfoVo;
    }

    /**
     * 初始化月报，按期数返回人员库信息
     *
     * @param crewMonthlyReportQueryParams
     * @return
     */
    @Override
    public CrewMonthlyReportInfoVo findInitializationInfo(CrewMonthlyReportQueryParams crewMonthlyReportQueryParams) {
        // Builds an unsaved report for a vessel and month from the crew database without touching
        // the monthly report tables. The qualifications returned for the query params decide which
        // seafarers appear; each section converter walks that list and skips qualifications whose
        // seafarer is not among the non-deleted seafarer records. When no qualification matches,
        // only vessel, month, template code and module code are set on the result.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = new CrewMonthlyReportInfoVo();
        crewMonthlyReportInfoVo.setVesselId(crewMonthlyReportQueryParams.getVesselId());
        crewMonthlyReportInfoVo.setYearMonthStr(crewMonthlyReportQueryParams.getYearMonthStr());
        // Template and module codes match the values saveCrewMonthlyReportInfo stores, so a report
        // built here can be saved and routed to the same supervisor approval process.
        crewMonthlyReportInfoVo.setTemplateCode("crew_monthly_report_info");
        crewMonthlyReportInfoVo.setModuleCode(ModuleCodeByMonthlyEnum.CREW_DEPARTMENT_SUPERVISOR_MONTHLY_APPROVAL_PROCESS.getCode());

        // These holders are attached to the result only inside the branch below; with no
        // qualifications the section fields of the result are not set here.
        CrewMonthlyReportDetailImoInfoVo crewMonthlyReportDetailImoInfoVo = new CrewMonthlyReportDetailImoInfoVo();
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList = new ArrayList<>();
        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList = new ArrayList<>();
        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList = new ArrayList<>();

        //查询服务资格
        List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList = crewSeafarerServiceQualificationInfoService.selectListByParams(crewMonthlyReportQueryParams);
        // Everything below depends on at least one qualification; seafarer, basic, family and
        // certificate lookups all run only in this branch.
        if (CollectionUtil.isNotEmpty(crewSeafarerServiceQualificationInfoList)) {
            //查询全部船员信息
            List<Long> crewIdList = crewSeafarerServiceQualificationInfoList.stream().map(CrewSeafarerServiceQualificationInfoVo::getSeafarerId).filter(Objects::nonNull).collect(Collectors.toList());
            // Null seafarer ids were dropped before this IN query, and only non-deleted seafarer
            // records are returned, so a qualification pointing at a missing or deleted seafarer
            // contributes no row to any section.
            List<CrewSeafarerInfo> crewSeafarerInfoList = crewSeafarerInfoService.list(new QueryWrapper<CrewSeafarerInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", crewIdList));

            //判断是否为货船
            ShipBaseInfoVo shipBaseInfoVo = shipBaseInfoService.getById(crewMonthlyReportQueryParams.getVesselId());

            // The scene comes from SceneUtils rather than from the ship record. If the ship type
            // is unknown the exception is only logged and scene stays unset, so building
            // continues; download later switches on this stored scene.
            try {
                crewMonthlyReportInfoVo.setScene(sceneUtils.getScene().getLabelEn());
            } catch (SceneUtils.UnknownShipTypeException e) {
                log.error("未知的船类型", e);
            }
            // The ship record fetched above is required: its category decides whether contact
            // methods are built, and it supplies IMO, call sign and flag state. For a category
            // equal to the cargo value the contact list is never set on the result, matching the
            // cargo export, which has no contact sheet.
            if (!shipBaseInfoVo.getCategoryId().equals(SceneEnum.CARGO.getValue())) {
                //1、封装业务通讯方式
                //查询全部基础信息
                List<Long> baseIdList = crewSeafarerInfoList.stream().map(CrewSeafarerInfo::getBasicId).filter(Objects::nonNull).collect(Collectors.toList());
                // Basic info is keyed by the basic id held on each seafarer record, while family
                // info below is keyed by seafarer id.
                List<CrewSeafarerBasicInfo> crewSeafarerBasicInfoList = crewSeafarerBasicInfoService.list(new QueryWrapper<CrewSeafarerBasicInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", baseIdList));

                //查询全部家庭信息
                List<CrewSeafarerFamilyInfo> crewSeafarerFamilyInfoList = crewSeafarerFamilyInfoService.list(new QueryWrapper<CrewSeafarerFamilyInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("seafarer_id", crewIdList));
                // Rows are built per qualification, so a seafarer listed under two duties yields
                // two contact rows.
                crewMonthlyReportDetailContactMethodVoList = convertCrewMonthlyReportDetailContactMethodVoList(crewSeafarerServiceQualificationInfoList, crewSeafarerInfoList, crewSeafarerBasicInfoList, crewSeafarerFamilyInfoList);

                crewMonthlyReportInfoVo.setCrewMonthlyReportDetailContactMethodVoList(crewMonthlyReportDetailContactMethodVoList);
            }
            //查询全部证书信息
            List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList = crewSeafarerCertificateInfoService.list(new QueryWrapper<CrewSeafarerCertificateInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("seafarer_id", crewIdList).orderByDesc("issue_date"));

            //2、封装IMO详细信息
            crewMonthlyReportDetailImoInfoVo.setImo(shipBaseInfoVo.getImo());
            //查询船舶信息
            crewMonthlyReportDetailImoInfoVo.setCallSign(shipBaseInfoVo.getCallSign());
            // The flag state id set here is the same ship value later used to match flag COC and
            // flag GMDSS certificates.
            crewMonthlyReportDetailImoInfoVo.setFlagStateId(shipBaseInfoVo.getFlagStateId());
            crewMonthlyReportDetailImoInfoVo.setFlagStateName(shipBaseInfoVo.getFlag());

            // The certificate list was ordered by issue date descending, and the lookup helpers
            // take the first matching record, so each passport, seaman book and checklist column
            // receives the most recently issued certificate of its kind. The checklist
            // additionally needs the ship, for flag-state matching and the cargo check, and the
            // month, for stored values.
            crewMonthlyReportDetailImoDetailVoList = convertCrewMonthlyReportDetailImoDetailVoList(crewSeafarerServiceQualificationInfoList, crewSeafarerInfoList, crewSeafarerCertificateInfoList);

            //3、封装证书清单
            crewMonthlyReportDetailCertificatesVoList = convertCrewMonthlyReportDetailCertificatesVoList(crewSeafarerServiceQualificationInfoList, crewSeafarerInfoList, crewSeafarerCertificateInfoList, shipBaseInfoVo, crewMonthlyReportInfoVo.getYearMonthStr());

            // The IMO header, IMO rows and certificate rows are attached only here, after every
            // section has been built from the same qualification list.
            crewMonthlyReportInfoVo.setCrewMonthlyReportDetailImoInfoVo(crewMonthlyReportDetailImoInfoVo);
            crewMonthlyReportInfoVo.setCrewMonthlyReportDetailImoDetailVoList(crewMonthlyReportDetailImoDetailVoList);
            crewMonthlyReportInfoVo.setCrewMonthlyReportDetailCertificatesVoList(crewMonthlyReportDetailCertificatesVoList);
        }
        return crewMonthlyReportInfoVo;
    }

    /**
     * 保存船员月报
     *
     * @param crewMonthlyReportInfoDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CrewMonthlyReportInfoVo saveCrewMonthlyReportInfo(CrewMonthlyReportInfoDto crewMonthlyReportInfoDto) {
        //检查yearmonthstr是否重复
        checkMonthlyYearMonth(crewMonthlyReportInfoDto);

        // Saves a whole report in one transaction: checkMonthlyYearMonth runs first, the header is
        // inserted or updated, then each section present in the DTO replaces the report's current
        // rows. rollbackFor Exception makes the IllegalArgumentException from the duplicate-month
        // or certificate checks undo every write made before it, including the header. A section
        // that is null or empty in the DTO leaves its existing rows untouched.
        CrewMonthlyReportInfo crewMonthlyReportInfo = crewMonthlyReportInfoConverter.toEntity(crewMonthlyReportInfoDto);
        if (crewMonthlyReportInfo.getId() != null) {
            CommonUtils.setEntityUpdateField(crewMonthlyReportInfo);
        } else {
            CommonUtils.setEntityAuditField(crewMonthlyReportInfo);
        }
        // Module code and template code are fixed values set over whatever the DTO carried, so
        // every saved report follows the supervisor monthly approval process and uses the same
        // template code.
        crewMonthlyReportInfo.setModuleCode(ModuleCodeByMonthlyEnum.CREW_DEPARTMENT_SUPERVISOR_MONTHLY_APPROVAL_PROCESS.getCode());
        // Creator is overwritten with the current user's nickname on every save, updates included.
        crewMonthlyReportInfo.setCreator(SecurityUtil.getNickname());
        crewMonthlyReportInfo.setTemplateCode("crew_monthly_report_info");
        // saveOrUpdate fills in the generated id for a new header, which every section below needs
        // as its monthly report id.
        saveOrUpdate(crewMonthlyReportInfo);
        // The IMO header keeps one live row per report: all current rows for the report are
        // soft-deleted and a new row is inserted.
        if (crewMonthlyReportInfoDto.getCrewMonthlyReportDetailImoInfoDto() != null) {
            CrewMonthlyReportDetailImoInfoDto crewMonthlyReportDetailImoInfoDto = crewMonthlyReportInfoDto.getCrewMonthlyReportDetailImoInfoDto();

            CrewMonthlyReportDetailImoInfo crewMonthlyReportDetailImoInfo = crewMonthlyReportDetailImoInfoConverter.toEntity(crewMonthlyReportDetailImoInfoDto);
            if (crewMonthlyReportDetailImoInfo.getId() != null) {
                CommonUtils.setEntityUpdateField(crewMonthlyReportDetailImoInfo);
            } else {
                CommonUtils.setEntityAuditField(crewMonthlyReportDetailImoInfo);
            }
            // The header id is taken from the saved entity rather than the DTO, so a brand-new
            // report links correctly.
            crewMonthlyReportDetailImoInfo.setMonthlyReportId(crewMonthlyReportInfo.getId());

            //删除旧数据
            crewMonthlyReportDetailImoInfoService.update(new UpdateWrapper<CrewMonthlyReportDetailImoInfo>().lambda().set(CrewMonthlyReportDetailImoInfo::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).eq(CrewMonthlyReportDetailImoInfo::getMonthlyReportId, crewMonthlyReportInfo.getId()));

            // Clearing the id makes save insert a new row instead of updating the row that was
            // just soft-deleted; the same reset is applied to every section.
            crewMonthlyReportDetailImoInfo.setId(null);
            crewMonthlyReportDetailImoInfoService.save(crewMonthlyReportDetailImoInfo);
        }
        // The IMO crew section is replaced only when the DTO carries at least one row; its
        // attached files are rebuilt with it.
        if (crewMonthlyReportInfoDto.getCrewMonthlyReportDetailImoDetailDtoList() != null && crewMonthlyReportInfoDto.getCrewMonthlyReportDetailImoDetailDtoList().size() > 0) {
            List<CrewMonthlyReportDetailImoDetailDto> crewMonthlyReportDetailImoDetailDtoList = crewMonthlyReportInfoDto.getCrewMonthlyReportDetailImoDetailDtoList();

            // Converted in one call so the entity list keeps the same order and seafarer ids as
            // the DTO list used for pairing below.
            List<CrewMonthlyReportDetailImoDetail> crewMonthlyReportDetailImoDetailList = crewMonthlyReportDetailImoDetailConverter.toEntity(crewMonthlyReportDetailImoDetailDtoList);
            // DTO ids are discarded and creation audit fields set on every row, because each save
            // inserts fresh rows rather than updating stored ones.
            crewMonthlyReportDetailImoDetailList.stream().forEach(crewMonthlyReportDetailImoDetail -> {
                crewMonthlyReportDetailImoDetail.setId(null);
                CommonUtils.setEntityAuditField(crewMonthlyReportDetailImoDetail);
                crewMonthlyReportDetailImoDetail.setMonthlyReportId(crewMonthlyReportInfo.getId());
            });
            //删除旧数据
            crewMonthlyReportDetailImoDetailService.update(new UpdateWrapper<CrewMonthlyReportDetailImoDetail>().lambda().set(CrewMonthlyReportDetailImoDetail::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).eq(CrewMonthlyReportDetailImoDetail::getMonthlyReportId, crewMonthlyReportInfo.getId()));

            // saveBatch assigns the new ids that the attached file rows must reference, so file
            // rows can only be built after this insert.
            crewMonthlyReportDetailImoDetailService.saveBatch(crewMonthlyReportDetailImoDetailList);
            List<CrewMonthlyReportDetailImoDetailFile> crewMonthlyReportDetailImoDetailFileList = new ArrayList<>();

            List<Long> imoDetailList = new ArrayList<>();
            crewMonthlyReportDetailImoDetailList.stream().forEach(crewMonthlyReportDetailImoDetail -> {
                // Entities and DTOs are paired by seafarer id, taking the first DTO with that id;
                // since the entities were converted from this DTO list, each row with a seafarer
                // id finds a DTO.
                CrewMonthlyReportDetailImoDetailDto crewMonthlyReportDetailImoDetailDto = crewMonthlyReportDetailImoDetailDtoList.stream().filter(vo -> vo.getSeafarerId().equals(crewMonthlyReportDetailImoDetail.getSeafarerId())).findFirst().get();
                List<CrewMonthlyReportDetailImoDetailFileDto> crewMonthlyReportDetailImoDetailFileDtoList = crewMonthlyReportDetailImoDetailDto.getCrewMonthlyReportDetailImoDetailFileDtoList();
                // A detail row without files adds nothing to the file batch, but its new id is
                // still collected.
                if (crewMonthlyReportDetailImoDetailFileDtoList != null && crewMonthlyReportDetailImoDetailFileDtoList.size() > 0) {
                    crewMonthlyReportDetailImoDetailFileDtoList.stream().forEach(crewMonthlyReportDetailImoDetailFileDto -> {
                        CrewMonthlyReportDetailImoDetailFile crewMonthlyReportDetailImoDetailFile = crewMonthlyReportDetailImoDetailFileConverter.toEntity(crewMonthlyReportDetailImoDetailFileDto);
                        crewMonthlyReportDetailImoDetailFile.setId(null);
                        CommonUtils.setEntityAuditField(crewMonthlyReportDetailImoDetailFile);
                        // Each file row points to its detail row's newly assigned id, not to any
                        // id from the DTO.
                        crewMonthlyReportDetailImoDetailFile.setImoDetailId(crewMonthlyReportDetailImoDetail.getId());
                        crewMonthlyReportDetailImoDetailFileList.add(crewMonthlyReportDetailImoDetailFile);
                    });
                }
                imoDetailList.add(crewMonthlyReportDetailImoDetail.getId());
            });
            //删除旧数据
            crewMonthlyReportDetailImoDetailFileService.update(new UpdateWrapper<CrewMonthlyReportDetailImoDetailFile>().lambda().set(CrewMonthlyReportDetailImoDetailFile::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).in(CrewMonthlyReportDetailImoDetailFile::getImoDetailId, imoDetailList));
            // saveBatch is skipped when no detail row carried files.
            if (crewMonthlyReportDetailImoDetailFileList.size() > 0) {
                crewMonthlyReportDetailImoDetailFileService.saveBatch(crewMonthlyReportDetailImoDetailFileList);
            }
        }
        // The certificate section is validated and replaced only when the DTO contains rows.
        if (crewMonthlyReportInfoDto.getCrewMonthlyReportDetailCertificatesDtoList() != null && crewMonthlyReportInfoDto.getCrewMonthlyReportDetailCertificatesDtoList().size() > 0) {
            List<CrewMonthlyReportDetailCertificatesDto> crewMonthlyReportDetailCertificatesDtoList = crewMonthlyReportInfoDto.getCrewMonthlyReportDetailCertificatesDtoList();

            List<CrewMonthlyReportDetailCertificates> crewMonthlyReportDetailCertificatesList = crewMonthlyReportDetailCertificatesConverter.toEntity(crewMonthlyReportDetailCertificatesDtoList);
            // Required-certificate checks run before the old certificate rows are touched; a
            // failure aborts the whole save and rolls back the header and sections already
            // written.
            checkMonthlyCertificates(crewMonthlyReportDetailCertificatesList);
            crewMonthlyReportDetailCertificatesList.stream().forEach(crewMonthlyReportDetailCertificates -> {
                crewMonthlyReportDetailCertificates.setId(null);
                CommonUtils.setEntityAuditField(crewMonthlyReportDetailCertificates);
                crewMonthlyReportDetailCertificates.setMonthlyReportId(crewMonthlyReportInfo.getId());
            });
            //删除旧数据
            crewMonthlyReportDetailCertificatesService.update(new UpdateWrapper<CrewMonthlyReportDetailCertificates>().lambda().set(CrewMonthlyReportDetailCertificates::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).eq(CrewMonthlyReportDetailCertificates::getMonthlyReportId, crewMonthlyReportInfo.getId()));

            // Inserting right after the soft delete leaves exactly the submitted rows live for
            // this report.
            crewMonthlyReportDetailCertificatesService.saveBatch(crewMonthlyReportDetailCertificatesList);
        }
        // Contact methods follow the same replace pattern: reset ids, link to the header,
        // soft-delete the report's current rows, insert the new batch.
        if (crewMonthlyReportInfoDto.getCrewMonthlyReportDetailContactMethodDtoList() != null && crewMonthlyReportInfoDto.getCrewMonthlyReportDetailContactMethodDtoList().size() > 0) {
            List<CrewMonthlyReportDetailContactMethodDto> crewMonthlyReportDetailContactMethodDtoList = crewMonthlyReportInfoDto.getCrewMonthlyReportDetailContactMethodDtoList();

            List<CrewMonthlyReportDetailContactMethod> crewMonthlyReportDetailContactMethodList = crewMonthlyReportDetailContactMethodConverter.toEntity(crewMonthlyReportDetailContactMethodDtoList);
            crewMonthlyReportDetailContactMethodList.stream().forEach(crewMonthlyReportDetailContactMethod -> {
                crewMonthlyReportDetailContactMethod.setId(null);
                CommonUtils.setEntityAuditField(crewMonthlyReportDetailContactMethod);
                crewMonthlyReportDetailContactMethod.setMonthlyReportId(crewMonthlyReportInfo.getId());
            });
            //删除旧数据
            crewMonthlyReportDetailContactMethodService.update(new UpdateWrapper<CrewMonthlyReportDetailContactMethod>().lambda().set(CrewMonthlyReportDetailContactMethod::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue()).eq(CrewMonthlyReportDetailContactMethod::getMonthlyReportId, crewMonthlyReportInfo.getId()));

            crewMonthlyReportDetailContactMethodService.saveBatch(crewMonthlyReportDetailContactMethodList);
        }
        // Reloading through findById returns the mapper's view of the saved report with the
        // current user's flags, rather than the converted entities.
        return findById(crewMonthlyReportInfo.getId());
    }

    /**
     * Rejects a certificate section in which a row lacks a value its rank requires on this ship
     * type. Requirements come from rank certificate settings marked with "1" for the rows' ranks
     * and the configured shipType; each setting's certificate resolves to its English short name,
     * and a row fails when that name equals a CrewMonthlyCertificatesEnum English label whose
     * field on the row is null. When no setting matches, nothing is checked.
     */
    private void checkMonthlyCertificates(List<CrewMonthlyReportDetailCertificates> crewMonthlyReportDetailCertificatesList) {
        // Null rank ids are dropped; rows without a rank match no setting later and pass every
        // check.
        List<Long> rankIdList = crewMonthlyReportDetailCertificatesList.stream().map(CrewMonthlyReportDetailCertificates::getRankId).filter(Objects::nonNull).collect(Collectors.toList());
        List<RankCertificateSettingInfo> rankCertificateSettingInfoList = rankCertificateSettingMapper.selectList(new LambdaQueryWrapper<RankCertificateSettingInfo>()
                .eq(RankCertificateSettingInfo::getRequiredCertificates, "1")
                .in(RankCertificateSettingInfo::getRankId, rankIdList)
                .eq(RankCertificateSettingInfo::getShipTypeId, shipType)
                .eq(RankCertificateSettingInfo::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()));
        if (CollectionUtil.isNotEmpty(rankCertificateSettingInfoList)) {
            List<Long> certificateIdList = rankCertificateSettingInfoList.stream().map(RankCertificateSettingInfo::getCertificateId).filter(Objects::nonNull).collect(Collectors.toList());
            // All referenced certificates are fetched in one call and matched back to settings by
            // id below.
            List<CrewCommonCertificate> commonCertificateList = commonCertificateService.listByIds(certificateIdList);
            rankCertificateSettingInfoList.stream().forEach(rankCertificateSettingInfo -> {
                Optional<CrewCommonCertificate> first = commonCertificateList.stream().filter(vo -> rankCertificateSettingInfo.getCertificateId().equals(vo.getId())).findFirst();
                if (first.isPresent()) {
                    CrewCommonCertificate crewCommonCertificate = first.get();
                    // The requiredCertificates field, used as the marker in the query, is
                    // overwritten with the certificate's English short name, which the checks
                    // compare against enum labels. A setting whose certificate is not found keeps
                    // its marker value.
                    rankCertificateSettingInfo.setRequiredCertificates(crewCommonCertificate.getEnglishSortName());
                }
            });
            // A one-element array serves as a mutable counter inside the lambda; it numbers rows
            // from 1 for the error messages and advances once per row after all of that row's
            // checks pass.
            int[] index = {1};
            crewMonthlyReportDetailCertificatesList.stream().forEach(crewMonthlyReportDetailCertificates -> {
                List<String> rankCertificateIdList = rankCertificateSettingInfoList.stream().filter(vo -> vo.getRankId().equals(crewMonthlyReportDetailCertificates.getRankId())).map(RankCertificateSettingInfo::getRequiredCertificates).filter(Objects::nonNull).collect(Collectors.toList());
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.PPT.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getPpt() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.PPT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SMPP.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getSmpp() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SMPP.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SID.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getSid() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SID.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.COC.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getCoc() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.COC.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.FLAG_COC.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getFlagCoc() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.FLAG_COC.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.MSA_HC.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getMsaHc() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.MSA_HC.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.CHOLERA.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getCholera() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.CHOLERA.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.YF.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getYf() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.YF.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.GMDSS.getLabelEn())) {
                    if (crewMonthlyReportDetailCertificates.getGmdss() == null) {
                        throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.GMDSS.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                    }
                }
                // For a shipType other than the tanker value, a required GMDSS certificate also
                // needs the flag GMDSS field; the message still names the GMDSS label.
                if (!shipType.equals(String.valueOf(SceneEnum.TANKER.getValue()))) {
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.GMDSS.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getFlagGmdss() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.GMDSS.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                }
                // The remaining certificates are enforced only when shipType equals the tanker
                // value compared as a string; on other ship types these fields are never required
                // here.
                if (shipType.equals(String.valueOf(SceneEnum.TANKER.getValue()))) {
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.PSRB.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getPsrb() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.PSRB.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.BST.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getBst() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.BST.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.ADVANCED_FIRE_FIGHTING.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getAdvancedFireFighting() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.ADVANCED_FIRE_FIGHTING.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.MEDICAL_FIRST_AID.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getMedicalFirstAid() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.MEDICAL_FIRST_AID.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.MEDICAL_CARE.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getMedicalCare() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.MEDICAL_CARE.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SAT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getSat() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SAT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SDSD.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getSdsd() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SDSD.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SSO.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getSso() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SSO.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.BOCT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getBoct() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.BOCT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.AOT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getAot() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.AOT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.ACT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getAct() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.ACT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SPECIFIC_ECDIS.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getSpecificEcdis() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SPECIFIC_ECDIS.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.BRM.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getBrm() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.BRM.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.ERM.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getErm() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.ERM.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SHIP_HANDLING.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getShipHandling() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SHIP_HANDLING.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.RA.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getRa() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.RA.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.SAFETY_OFFICER.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getSafetyOfficer() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.SAFETY_OFFICER.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.CYBER_SECURITY_CERT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getCyberSecurityCert() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.CYBER_SECURITY_CERT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }
                    if (rankCertificateIdList.contains(CrewMonthlyCertificatesEnum.ME_CERT.getLabelEn())) {
                        if (crewMonthlyReportDetailCertificates.getMeCert() == null) {
                            throw new IllegalArgumentException("The field for " + CrewMonthlyCertificatesEnum.ME_CERT.getLabelEn() + " in line " + index[0] + " cannot be empty, please fill it in");
                        }
                    }

                }
                index[0]++;
            });
        }
    }

    /**
     * Allows one live report per vessel and month. Example: saving a new DTO for a vessel and
     * month that already has a non-deleted report throws; the same DTO with an id passes even
     * though the count is 1, so editing an existing report is not blocked. The month is compared
     * as the stored string.
     */
    private void checkMonthlyYearMonth(CrewMonthlyReportInfoDto crewMonthlyReportInfoDto) {
        QueryWrapper<CrewMonthlyReportInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("vessel_id", crewMonthlyReportInfoDto.getVesselId());
        queryWrapper.eq("`year_month_str`", crewMonthlyReportInfoDto.getYearMonthStr());
        queryWrapper.eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue());
        long count = this.count(queryWrapper);
        if (count > 0 && crewMonthlyReportInfoDto.getId() == null) {
            throw new IllegalArgumentException("yearMonth: " + crewMonthlyReportInfoDto.getYearMonthStr() + " Monthly report already exists, please do not generate it again");
        }
    }

    /**
     * 提交船员月报
     *
     * @param crewMonthlyReportInfoDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CrewMonthlyReportInfoVo submitCrewMonthlyReportInfo(CrewMonthlyReportInfoDto crewMonthlyReportInfoDto) {
        //避免重复提交
        UpdateWrapper<CrewMonthlyReportInfo> updateWrapper = new UpdateWrapper<>();
        // Submits a pending report and then saves its contents in the same transaction. The status
        // change is a conditional update keyed on id and pending submit status, so only one call
        // can move a report to pending superintendent review; a repeated or concurrent submit, or
        // a report in any other status such as returned, changes no row and throws.
        updateWrapper.lambda()
                .eq(CrewMonthlyReportInfo::getId, crewMonthlyReportInfoDto.getId())
                .eq(CrewMonthlyReportInfo::getStatusKey, CrewMonthlyReportStatus.PENDING_SUBMIT.getValue())
                .set(CrewMonthlyReportInfo::getStatusKey, CrewMonthlyReportStatus.PENDING_CREWING_SUPERINTENDENT_REVIEW.getValue());


        // update returns the number of rows changed; anything other than 1 means the id was not
        // found or the status was no longer pending submit.
        int update = baseMapper.update(updateWrapper);
        if (update != 1) {
            throw new IllegalArgumentException("The monthly report has been submitted, please do not submit it again.");
        }
        // The save runs after the status change, so a duplicate-month or certificate validation
        // failure rolls the status back too.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = saveCrewMonthlyReportInfo(crewMonthlyReportInfoDto);

        // The business id joins shipCode and the month, the same form sendCrewMonthlyReportMsg
        // builds from the vessel id parsed from shipCode, so clearing it removes the pending
        // monthly to-do.
        String busId = this.shipCode + "_" + crewMonthlyReportInfoVo.getYearMonthStr();
        log.info("clearMsg: " + busId);
        msgService.clearMsg(Constant.MONTHLY_TASK_ID, busId);
        return crewMonthlyReportInfoVo;
    }

    /**
     * 获取月报详情，是否为最新的
     *
     * @param id
     * @return
     */
    @Override
    public CrewMonthlyReportInfoVo checkCrewMonthlyReport(Long id) {
        // Reports whether a stored report still matches the current crew. The stored IMO rows'
        // seafarer/rank pairs are compared with the current qualifications for the same vessel and
        // month; if they match, the stored report is returned with isCurrent true. Otherwise a
        // fresh report is built and merged with the stored one, and isCurrent false tells the
        // caller the crew changed.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVoOld = findById(id);
        // Params are rebuilt from the stored report so the comparison and any fresh build use the
        // report's own vessel and month.
        CrewMonthlyReportQueryParams crewMonthlyReportQueryParams = new CrewMonthlyReportQueryParams();
        crewMonthlyReportQueryParams.setVesselId(crewMonthlyReportInfoVoOld.getVesselId());
        crewMonthlyReportQueryParams.setYearMonthStr(crewMonthlyReportInfoVoOld.getYearMonthStr());

        List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList = crewSeafarerServiceQualificationInfoService.selectListByParams(crewMonthlyReportQueryParams);
        boolean flag = checkOldAndNew(crewMonthlyReportInfoVoOld, crewSeafarerServiceQualificationInfoList);
        if (flag) {
            crewMonthlyReportInfoVoOld.setIsCurrent(true);
            return crewMonthlyReportInfoVoOld;
        }
        // findInitializationInfo queries the qualifications again; its result supplies the current
        // rows for the merge.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVoNew = findInitializationInfo(crewMonthlyReportQueryParams);
        // The merge keeps stored rows for pairs still on board and adds freshly built rows for new
        // pairs; header fields stay those of the stored report.
        crewMonthlyReportInfoVoOld = convertCrewMonthlyReportInfoVo(crewMonthlyReportInfoVoOld, crewMonthlyReportInfoVoNew);
        crewMonthlyReportInfoVoOld.setIsCurrent(false);
        return crewMonthlyReportInfoVoOld;
    }

    /**
     * 修改TemplateUid
     *
     * @param crewMonthlyReportInfoDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CrewMonthlyReportInfoVo updateTemplateUid(CrewMonthlyReportInfoDto crewMonthlyReportInfoDto) {
        // Stores a template uid on an existing report: the entity carries only id, uid and the
        // update audit fields set by CommonUtils, then the report is reloaded with flags.
        CrewMonthlyReportInfo crewMonthlyReportInfo = new CrewMonthlyReportInfo();
        crewMonthlyReportInfo.setId(crewMonthlyReportInfoDto.getId());
        crewMonthlyReportInfo.setTemplateUid(crewMonthlyReportInfoDto.getTemplateUid());
        CommonUtils.setEntityUpdateField(crewMonthlyReportInfo);
        updateById(crewMonthlyReportInfo);
        return findById(crewMonthlyReportInfo.getId());
    }

    /**
     * 单船的月报到期消息推送
     *
     * @param date
     */
    @Override
    public void sendCrewMonthlyReportMsg(String date) {
        // Sends the monthly to-do to the masters on this ship when the month's report does not
        // exist yet. shipCode is parsed as the vessel id; if a non-deleted report for that vessel
        // and month exists, nothing is sent. Otherwise each qualification on this vessel whose
        // duty id equals the master role's id produces one to-do for that seafarer's system user,
        // carrying the month as MonthlyDate.
        Long vesselId =  Long.valueOf(shipCode);
        //查询月报是否存在
        RoleQuery query = new RoleQuery();
        query.setCode(CrewRank.MASTER.getCode());
        // The role list is fetched before the existence check and only its first entry is used, so
        // the master role query must return at least one role whenever qualifications exist.
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        List<CrewMonthlyReportInfo> crewMonthlyReportInfoList = this.list(new QueryWrapper<CrewMonthlyReportInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).eq("year_month_str", date).eq("vessel_id", vesselId));
        if (crewMonthlyReportInfoList != null && crewMonthlyReportInfoList.size() > 0) {
            return;
        }
        CrewMonthlyReportQueryParams crewMonthlyReportQueryParams = new CrewMonthlyReportQueryParams();
        crewMonthlyReportQueryParams.setVesselId(vesselId);
        crewMonthlyReportQueryParams.setYearMonthStr(date);

        List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList = crewSeafarerServiceQualificationInfoService.selectListByParams(crewMonthlyReportQueryParams);
        RoleVo roleVo;
        if (CollectionUtil.isNotEmpty(crewSeafarerServiceQualificationInfoList)) {

            roleVo = roleVoList.get(0);

            // Qualifications are narrowed to this vessel and the master duty; the vessel
            // comparison uses vesselId.intValue(), so the qualification's vessel id is compared in
            // int form.
            List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfos = crewSeafarerServiceQualificationInfoList.stream().filter(vo -> vo.getVesselId().equals(vesselId.intValue()) && vo.getDutyId().equals(roleVo.getId())).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(crewSeafarerServiceQualificationInfos)) {
                List<Long> crewIdList = crewSeafarerServiceQualificationInfos.stream().map(CrewSeafarerServiceQualificationInfoVo::getSeafarerId).filter(Objects::nonNull).collect(Collectors.toList());
                List<CrewSeafarerInfo> crewSeafarerInfoList = crewSeafarerInfoService.list(new QueryWrapper<CrewSeafarerInfo>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", crewIdList));

                crewSeafarerServiceQualificationInfos.stream().forEach(crewSeafarerServiceQualificationInfo -> {
                    // Each master qualification must have a matching non-deleted seafarer;
                    // Optional.get throws NoSuchElementException otherwise.
                    CrewSeafarerInfo crewSeafarerInfo = crewSeafarerInfoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId()))
                            .findFirst().get();
                    // busId由船舶id与月报日期拼接, paramMap为待办消息的参数
                    String busId = vesselId + "_" + date;
                    Map<String, String> taskParamMap = new HashMap<>();
                    taskParamMap.put("MonthlyDate", date);

                    // The task id and busId let submitCrewMonthlyReportInfo clear the same task
                    // later through clearMsg.
                    msgService.sendToDoTask(Constant.MONTHLY_TASK_ID, 1L, crewSeafarerInfo.getSysUserId(), busId, taskParamMap);
                });
            }

        }
    }

    /**
     * 下载
     *
     * @param id
     * @param language
     * @return
     */
    @Override
    public String download(Long id, String language) throws IOException {
        // Exports a report as an uploaded workbook and returns its URL. The stored scene picks the
        // template file and sheet maps: cargo gets MLC report, certificate list and IMO crew list;
        // tanker and its Chinese variant get certificate list, contact method and IMO crew list.
        // Sheet names are paired with sheet maps by position, so each add to one list must be
        // matched by an add to the other.
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = findById(id);
        ShipBaseInfoVo shipBaseInfoVo = shipBaseInfoService.getById(crewMonthlyReportInfoVo.getVesselId());
        String fileName = "";
        List<Map<String, Object>> sheetFileList = new ArrayList<>();
        List<String> sheetNameList = new ArrayList<>();
        Map<String, Object> fileMap = new HashMap<>();


        // SceneEnum.getByLabelEn maps the stored English scene label to the enum switched on here.
        switch (SceneEnum.getByLabelEn(crewMonthlyReportInfoVo.getScene())) {
            case CARGO:
                fileName = "[干散]Export Template.xlsx";
                sheetFileList = new ArrayList<>();
                sheetNameList = new ArrayList<>();
                // Each sheet map is built from the report loaded by findById in the requested
                // language; the add order pairs each map with the name added right after it.
                fileMap = createMlcMonthlyReportFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("MLC Monthly Report");
                fileMap = createCrewCertListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("Crew Cert. List");
                fileMap = createImoCrewListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("IMO Crew  List");
                break;

            case TANKER:
                fileName = "[油化]Export Template.xlsx";
                sheetFileList = new ArrayList<>();
                sheetNameList = new ArrayList<>();
                fileMap = createCrewCertListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("Seafarer Certificates Checklist");
                fileMap = createCrewContactMethodFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("Crew Contact Method");
                fileMap = createImoCrewListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("IMO Crew List");
                break;
            case TANKER_CN:
                // The Chinese tanker variant differs from TANKER only in its template path.
                fileName = "tankerCnExcel/[油化]Export Template.xlsx";
                sheetFileList = new ArrayList<>();
                sheetNameList = new ArrayList<>();
                fileMap = createCrewCertListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("Seafarer Certificates Checklist");
                fileMap = createCrewContactMethodFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("Crew Contact Method");
                fileMap = createImoCrewListFileMap(crewMonthlyReportInfoVo, language);
                sheetFileList.add(fileMap);
                sheetNameList.add("IMO Crew List");
                break;
            // Any other scene leaves fileName empty and both sheet lists empty.
            default:
                break;
        }
        if (shipBaseInfoVo.getCategoryId().equals(SceneEnum.CARGO.getValue())) {
        }
        // The export name is English with the English vessel name unless the language maps to
        // Chinese, which uses the Chinese vessel name; the same base name is used for the workbook
        // and, when present, the zip.
        String exportName = "Month Report " + crewMonthlyReportInfoVo.getYearMonthStr() + " " + crewMonthlyReportInfoVo.getVesselNameEn();
        switch (AppLanguageEnum.getByValue(language)) {
            case CHINESE:
                exportName = "月报 " + crewMonthlyReportInfoVo.getYearMonthStr() + " " + crewMonthlyReportInfoVo.getVesselName();
                break;
            default:
                break;
        }


        // When the report has attachment paths, the workbook is bundled with those files into a
        // zip and the uploaded name ends in .zip; otherwise only the workbook bytes are uploaded.
        List<String> filePaths = crewMonthlyReportDetailImoDetailFileService.getFilePathList(crewMonthlyReportInfoVo.getId());
        // ExcelUtils.getTemplateFileName derives the upload name from the export name; it is
        // recomputed with the .zip suffix when attachments exist.
        String templateFileName = ExcelUtils.getTemplateFileName(exportName + ".xlsx");
        byte[] bytes = new byte[0];
        if (filePaths != null && filePaths.size() > 0) {
            templateFileName = ExcelUtils.getTemplateFileName(exportName + ".zip");
            bytes = ExcelUtils.exportToZip(exportName + ".xlsx", fileName, sheetFileList, sheetNameList, filePaths, null, exportName + ".zip");

        } else {
            //fileName, sourceOfTemplateFile, sheetFileList, sheetNameList
            bytes = ExcelUtils.excelFile(exportName + ".xlsx", fileName, sheetFileList, sheetNameList);

        }
        FileDto fileDto = fileService.uploadFile(templateFileName, bytes);
        return fileDto.getUrl();
    }

    /**
     * 同步server数据
     *
     * @param idList
     */
    @Override
    public void sendToDataSyncronization(List<Long> idList) {
        // Sends the given reports with all their section rows to DataSyncronization as one JSON
        // message, then syncs their template documents. Nothing is sent for a null or empty list,
        // or when the reports belong to more than one vessel. Section rows are queried by report
        // id with no deletion filter, so soft-deleted rows are sent alongside live ones.
        if (idList != null && idList.size() > 0) {
            JSONObject dataJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            List<CrewMonthlyReportInfo> crewMonthlyReportInfoList = this.listByIds(idList);
            // distinct on vessel id detects reports from several vessels; a single shared vessel
            // id leaves a list of one.
            List<Long> vesselIdList = crewMonthlyReportInfoList.stream().map(CrewMonthlyReportInfo::getVesselId).distinct().collect(Collectors.toList());
            if (vesselIdList == null || vesselIdList.size() > 1) {
                return;
            }

            // Sections with no rows are left out of data rather than sent as empty lists.
            dataJson.put("crewMonthlyReportInfoList", crewMonthlyReportInfoList);

            List<CrewMonthlyReportDetailImoInfo> crewMonthlyReportDetailImoInfoList = crewMonthlyReportDetailImoInfoService.list(new QueryWrapper<CrewMonthlyReportDetailImoInfo>().in("monthly_report_id", idList));
            if (crewMonthlyReportDetailImoInfoList != null && crewMonthlyReportDetailImoInfoList.size() > 0) {
                dataJson.put("crewMonthlyReportDetailImoInfoList", crewMonthlyReportDetailImoInfoList);
            }

            List<CrewMonthlyReportDetailImoDetail> crewMonthlyReportDetailImoDetailList = crewMonthlyReportDetailImoDetailService.list(new QueryWrapper<CrewMonthlyReportDetailImoDetail>().in("monthly_report_id", idList));
            if (crewMonthlyReportDetailImoDetailList != null && crewMonthlyReportDetailImoDetailList.size() > 0) {
                dataJson.put("crewMonthlyReportDetailImoDetailList", crewMonthlyReportDetailImoDetailList);

                // Attached files are fetched through the detail row ids; their file names are also
                // placed at the top level as picCodes, outside data.
                List<Long> imoDetailIdList = crewMonthlyReportDetailImoDetailList.stream().map(CrewMonthlyReportDetailImoDetail::getId).filter(Objects::nonNull).collect(Collectors.toList());
                List<CrewMonthlyReportDetailImoDetailFile> crewMonthlyReportDetailImoDetailFileList = crewMonthlyReportDetailImoDetailFileService.list(new QueryWrapper<CrewMonthlyReportDetailImoDetailFile>().in("imo_detail_id", imoDetailIdList));
                List<String> fileNameList = new ArrayList<>();
                if (crewMonthlyReportDetailImoDetailFileList != null && crewMonthlyReportDetailImoDetailFileList.size() > 0) {
                    dataJson.put("crewMonthlyReportDetailImoDetailFileList", crewMonthlyReportDetailImoDetailFileList);
                    fileNameList = crewMonthlyReportDetailImoDetailFileList.stream().map(CrewMonthlyReportDetailImoDetailFile::getFileName).filter(Objects::nonNull).collect(Collectors.toList());
                    jsonObject.put("picCodes", fileNameList);
                }
            }

            List<CrewMonthlyReportDetailContactMethod> crewMonthlyReportDetailContactMethodList = crewMonthlyReportDetailContactMethodService.list(new QueryWrapper<CrewMonthlyReportDetailContactMethod>().in("monthly_report_id", idList));
            if (crewMonthlyReportDetailContactMethodList != null && crewMonthlyReportDetailContactMethodList.size() > 0) {
                dataJson.put("crewMonthlyReportDetailContactMethodList", crewMonthlyReportDetailContactMethodList);
            }

            List<CrewMonthlyReportDetailCertificates> crewMonthlyReportDetailCertificatesList = crewMonthlyReportDetailCertificatesService.list(new QueryWrapper<CrewMonthlyReportDetailCertificates>().in("monthly_report_id", idList));
            if (crewMonthlyReportDetailCertificatesList != null && crewMonthlyReportDetailCertificatesList.size() > 0) {
                dataJson.put("crewMonthlyReportDetailCertificatesList", crewMonthlyReportDetailCertificatesList);
            }

            // vesselId is read from the first report, which stands for all of them because the
            // single-vessel check passed.
            jsonObject.put("vesselId", String.valueOf(crewMonthlyReportInfoList.get(0).getVesselId()));
            // A random busId makes each message distinct even when the same reports are sent
            // again.
            jsonObject.put("busId", UUID.randomUUID().toString());
            jsonObject.put("code", "crewMonthlyReportFromTemplate");
            jsonObject.put("data", dataJson);
            // The section payload is sent before template syncing, so template sync runs only
            // after sendToBase returns without throwing.
            dataSyncronization.sendToBase(jsonObject);


            // The first report's template code and vessel are used for every collected uid;
            // reports without a uid are skipped.
            List<String> templateUidList = crewMonthlyReportInfoList.stream().map(CrewMonthlyReportInfo::getTemplateUid).filter(Objects::nonNull).collect(Collectors.toList());
            if (templateUidList != null && templateUidList.size() > 0) {
                dataSyncronization.synchronizationTemplate(templateUidList, crewMonthlyReportInfoList.get(0).getTemplateCode(), crewMonthlyReportInfoList.get(0).getVesselId());
            }


        }
    }

    @Override
    public Long getLatestIdByVesselId(Long vesselId) {
        return baseMapper.getLatestIdByVesselId(vesselId);
    }

    // 绑定占位符：${month}
    // 绑定循环数据,每一行中字段订制如:${list.crewName} ,${list.rankName},${list.nationalName}...
    public Map<String, Object> createCrewContactMethodFileMap(CrewMonthlyReportInfoVo crewMonthlyReportInfoVo, String language) {
        // Builds the placeholder map for the contact method sheet: vessel name and month at top
        // level, and one map per contact row under list. Names, rank and relation use English
        // fields when the language maps to ENGLISH; other languages keep the Chinese fields. When
        // the section is null or empty no list key is written.
        Map<String, Object> fileMap = new HashMap<>();
        //$1:船名
        fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselName());
        // Language is resolved through AppLanguageEnum.getByValue; only ENGLISH switches the
        // vessel name, every other language keeps the Chinese name.
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselNameEn());
                break;
            default:
                break;
        }
        //$2:月份
        fileMap.put("month", covYearMonthDate(crewMonthlyReportInfoVo.getYearMonthStr()));

        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList = crewMonthlyReportInfoVo.getCrewMonthlyReportDetailContactMethodVoList();
        if (crewMonthlyReportDetailContactMethodVoList != null && crewMonthlyReportDetailContactMethodVoList.size() > 0) {
            List<Option<String>> relationship = dictDataService.getDictDataList("relationship");
            // Relationship entries are keyed by value so each row's stored relation code maps to
            // its labels; Collectors.toMap throws IllegalStateException if the dictionary holds
            // the same value twice.
            Map<String, Option<String>> collect = relationship.stream().collect(Collectors.toMap(Option<String>::getValue, t -> t));

            List<Map<String, Object>> list = new ArrayList<>();
            // The loop index is zero-based and written as index + 1, so the first row shows 1.
            for (int index = 0; index < crewMonthlyReportDetailContactMethodVoList.size(); index++) {
                Map<String, Object> map = new HashMap<>();
                //$3:序号
                map.put("index", index + 1);
                CrewMonthlyReportDetailContactMethodVo crewMonthlyReportDetailContactMethodVo = crewMonthlyReportDetailContactMethodVoList.get(index);
                //$4:中文姓名
                map.put("crewName", crewMonthlyReportDetailContactMethodVo.getSeafarerName());
                //$5:职级
                map.put("rankName", crewMonthlyReportDetailContactMethodVo.getRankName());
                //$6:通讯地址（中文地址）
                map.put("currentAddress", crewMonthlyReportDetailContactMethodVo.getCurrentAddress());
                //$7:电话
                map.put("mobilePhone", crewMonthlyReportDetailContactMethodVo.getMobilePhone());
                //$8:关系（无家庭信息时为空）
                Option<String> relationOption = collect.get(crewMonthlyReportDetailContactMethodVo.getRelations());
                // A relation code missing from the dictionary, or a row without family data,
                // leaves the cell null.
                map.put("relations", relationOption != null ? relationOption.getLabel() : null);
                //$9:紧急联系人（英文）
                map.put("emergencyContactName", crewMonthlyReportDetailContactMethodVo.getEmergencyContactName());
                //$10:紧急联系人地址（英文地址）
                map.put("emergencyContactAddress", crewMonthlyReportDetailContactMethodVo.getEmergencyContactAddress());
                //$11:紧急联系人电话
                map.put("emergencyContactPhone", crewMonthlyReportDetailContactMethodVo.getEmergencyContactPhone());
                switch (AppLanguageEnum.getByValue(language)) {
                    case ENGLISH:
                        map.put("crewName", crewMonthlyReportDetailContactMethodVo.getSeafarerNameEn());
                        map.put("rankName", crewMonthlyReportDetailContactMethodVo.getRankNameEn());
                        map.put("relations", relationOption != null ? relationOption.getLabelEn() : null);
                        break;
                    default:
                        break;
                }
                list.add(map);
            }
            fileMap.put("list", list);
        }
        return fileMap;
    }

    /**
     * Builds the placeholder map for the IMO crew list sheet: vessel name, month, creation date,
     * the creator's signature, the IMO header fields and one map per crew row. The report must
     * have a create time and an IMO header, since both are dereferenced without checks.
     */
    public Map<String, Object> createImoCrewListFileMap(CrewMonthlyReportInfoVo crewMonthlyReportInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<>();
        //$1 按船舶名称配置模板
        fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselNameEn());
                break;
            default:
                break;
        }
        //$2:报送日期
        fileMap.put("month", covYearMonthDate(crewMonthlyReportInfoVo.getYearMonthStr()));
        //$3:船长签字日期
        fileMap.put("createTime", crewMonthlyReportInfoVo.getCreateTime().toLocalDate());
        UserVo userVo = new UserVo();
        // The creator id is parsed as a Long to fetch the user; loading the signature image from
        // its URL may fail in any way, in which case the nickname is written as text instead. When
        // the user is not found, sign1 is left out of the map.
        if (crewMonthlyReportInfoVo.getCreateBy() != null) {
            userVo = userService.getUserFormData(Long.valueOf(crewMonthlyReportInfoVo.getCreateBy()));
            if (userVo != null) {
                try {
                    //$4:船长签字
                    fileMap.put("sign1", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } catch (Exception e) {
                    fileMap.put("sign1", userVo.getNickname());
                }
            }
        }

        // $5:上一挂靠港,$6:上一动车日期,$7:下一挂靠港,$8:下一到港日期,$9:船旗国,$10:上一次挂靠港过来的港,$11:IMO,$12:CALL SIGN
        CrewMonthlyReportDetailImoInfoVo crewMonthlyReportDetailImoInfoVo = crewMonthlyReportInfoVo.getCrewMonthlyReportDetailImoInfoVo();
        // Ports in the header come in two languages and are swapped below for English; dates,
        // flag, IMO and call sign are written as stored.
        fileMap.put("upBroadPort", crewMonthlyReportDetailImoInfoVo.getUpBroadPort());
        fileMap.put("upBroadDate", crewMonthlyReportDetailImoInfoVo.getUpBroadDate());
        fileMap.put("onBroadPort", crewMonthlyReportDetailImoInfoVo.getOnBroadPort());
        fileMap.put("onBroadDate", crewMonthlyReportDetailImoInfoVo.getOnBroadDate());
        fileMap.put("flagStateName", crewMonthlyReportDetailImoInfoVo.getFlagStateName());
        fileMap.put("portArrivalFrom", crewMonthlyReportDetailImoInfoVo.getPortArrivalFrom());
        fileMap.put("imo", crewMonthlyReportDetailImoInfoVo.getImo());
        fileMap.put("callSign", crewMonthlyReportDetailImoInfoVo.getCallSign());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("upBroadPort", crewMonthlyReportDetailImoInfoVo.getUpBroadPortEn());
                fileMap.put("onBroadPort", crewMonthlyReportDetailImoInfoVo.getOnBroadPortEn());
                fileMap.put("portArrivalFrom", crewMonthlyReportDetailImoInfoVo.getPortArrivalFromEn());
                break;
            default:
                break;
        }

        // 绑定循环数据,每一行中字段订制如:${list.crewName} ,${list.rankName},${list.nationalName}...
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList = crewMonthlyReportInfoVo.getCrewMonthlyReportDetailImoDetailVoList();
        if (crewMonthlyReportDetailImoDetailVoList != null && crewMonthlyReportDetailImoDetailVoList.size() > 0) {

            // Countries are loaded once for all rows and searched by id per row.
            List<CountryEntity> countryEntityList = countryService.list();
            List<Map<String, Object>> list = new ArrayList<>();
            // Rows are numbered from 1, and each is marked M in the M/F column without reading any
            // per-seafarer value.
            for (int index = 0; index < crewMonthlyReportDetailImoDetailVoList.size(); index++) {
                Map<String, Object> map = new HashMap<>();
                //$1:No
                map.put("index", index + 1);
                //$2:M/F
                map.put("mf", "M");
                CrewMonthlyReportDetailImoDetailVo crewMonthlyReportDetailImoDetailVo = crewMonthlyReportDetailImoDetailVoList.get(index);
                //$3:中文姓名
                map.put("crewName", crewMonthlyReportDetailImoDetailVo.getSeafarerName());
                //$4:职级
                map.put("rankName", crewMonthlyReportDetailImoDetailVo.getRankName());
                //$5:国籍
                if (crewMonthlyReportDetailImoDetailVo.getNationalId() != null && CollUtil.isNotEmpty(countryEntityList)) {
                    // Nationality is resolved from the country list in the requested language; in
                    // English the switch below then replaces it with the row's own nationalNameEn,
                    // whether that is set or not.
                    Optional<CountryEntity> first = countryEntityList.stream().filter(vo -> vo.getId().equals(crewMonthlyReportDetailImoDetailVo.getNationalId())).findFirst();
                    if (first.isPresent()) {
                        switch (AppLanguageEnum.getByValue(language)) {
                            case ENGLISH:
                                map.put("nationalName", first.get().getNameEn());
                                break;
                            default:
                                map.put("nationalName", first.get().getName());
                                break;
                        }
                    }

                }
                //$6:出生日期
                map.put("birthday", crewMonthlyReportDetailImoDetailVo.getBirthday());
                //$7:出生地
                map.put("placeOfOriginCityName", crewMonthlyReportDetailImoDetailVo.getBrithplaceCityName());
                //$8:动车日期
                map.put("onBroadDate", crewMonthlyReportDetailImoDetailVo.getOnBroadDate());
                //$9:动车港
                map.put("onBroadPort", crewMonthlyReportDetailImoDetailVo.getOnBroadPort());
                //$10:护照#
                map.put("passportNo", crewMonthlyReportDetailImoDetailVo.getPassportNo());
                //$11:护照到期
                map.put("passportDateOfExpiry", crewMonthlyReportDetailImoDetailVo.getPassportDateOfExpiry());
                //$12:SMPP#
                map.put("seamanBookNo", crewMonthlyReportDetailImoDetailVo.getSeamanBookNo());
                //$13:SMPP到期
                map.put("seamanBookDateOfExpiry", crewMonthlyReportDetailImoDetailVo.getSeamanBookDateOfExpiry());
                // English replaces crew name, rank, nationality and boarding port; birthplace,
                // birthday and passport and seaman book data stay as stored.
                switch (AppLanguageEnum.getByValue(language)) {
                    case ENGLISH:
                        map.put("crewName", crewMonthlyReportDetailImoDetailVo.getSeafarerNameEn());
                        map.put("rankName", crewMonthlyReportDetailImoDetailVo.getRankNameEn());
                        map.put("nationalName", crewMonthlyReportDetailImoDetailVo.getNationalNameEn());
                        map.put("onBroadPort", crewMonthlyReportDetailImoDetailVo.getOnBroadPortEn());
                        break;
                    default:
                        break;
                }
                list.add(map);
            }
            fileMap.put("list", list);
        }
        return fileMap;
    }

    /**
     * Builds the placeholder map for the certificate sheet; each row map carries every certificate
     * column, null where the row has no value, whatever the ship type. The section is read from
     * the report as given, with no rank re-sorting here.
     */
    public Map<String, Object> createCrewCertListFileMap(CrewMonthlyReportInfoVo crewMonthlyReportInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<>();
        //$1 按船舶名称配置模板
        fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselNameEn());
                break;
            default:
                break;
        }
        //$2:上报月份
        fileMap.put("month", covYearMonthDate(crewMonthlyReportInfoVo.getYearMonthStr()));

        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList = crewMonthlyReportInfoVo.getCrewMonthlyReportDetailCertificatesVoList();
        // 绑定循环数据,每一行中字段订制如:${list.crewName} ,${list.rankName} ,${list.ppt} ,${list.smpp}...
        if (crewMonthlyReportDetailCertificatesVoList != null && crewMonthlyReportDetailCertificatesVoList.size() > 0) {
            List<Map<String, Object>> list = new ArrayList<>();
            // Rows keep the section's order and are numbered from 1.
            for (int index = 0; index < crewMonthlyReportDetailCertificatesVoList.size(); index++) {
                Map<String, Object> map = new HashMap<>();
                CrewMonthlyReportDetailCertificatesVo crewMonthlyReportDetailCertificatesVo = crewMonthlyReportDetailCertificatesVoList.get(index);
                //$3:序号
                map.put("index", index + 1);
                //$4:姓名中文
                map.put("crewName", crewMonthlyReportDetailCertificatesVo.getSeafarerName());
                //$5:职级
                map.put("rankName", crewMonthlyReportDetailCertificatesVo.getRankName());
                //$6:入职时间
                map.put("onBoardDate", crewMonthlyReportDetailCertificatesVo.getOnBoardDate());
                //$7:入职地点
                map.put("onBoardPlace", crewMonthlyReportDetailCertificatesVo.getOnBoardPlace());
                //$8:说明
                map.put("remarks", crewMonthlyReportDetailCertificatesVo.getRemarks());
                //$9:PPT
                map.put("ppt", crewMonthlyReportDetailCertificatesVo.getPpt());
                //$10:SMPP
                map.put("smpp", crewMonthlyReportDetailCertificatesVo.getSmpp());
                //$11:SID
                map.put("sid", crewMonthlyReportDetailCertificatesVo.getSid());
                //$12:COC
                map.put("coc", crewMonthlyReportDetailCertificatesVo.getCoc());
                //$13:FLAG COC
                map.put("flagCoc", crewMonthlyReportDetailCertificatesVo.getFlagCoc());
                //$14:MSA/HC
                map.put("msaHc", crewMonthlyReportDetailCertificatesVo.getMsaHc());
                //$15:霍乱
                map.put("cholera", crewMonthlyReportDetailCertificatesVo.getCholera());
                //$16:黄热病
                map.put("yf", crewMonthlyReportDetailCertificatesVo.getYf());
                //$17:PSRB
                map.put("psrb", crewMonthlyReportDetailCertificatesVo.getPsrb());
                //$18:BST
                map.put("bst", crewMonthlyReportDetailCertificatesVo.getBst());
                //$19:高级消防 ,Advanced Fire Fighting
                map.put("advancedFireFighting", crewMonthlyReportDetailCertificatesVo.getAdvancedFireFighting());
                //$20:初级医疗,Medical First Aid
                map.put("medicalFirstAid", crewMonthlyReportDetailCertificatesVo.getMedicalFirstAid());
                //$21:高级医疗,Medical Care
                map.put("medicalCare", crewMonthlyReportDetailCertificatesVo.getMedicalCare());
                //$22:SAT
                map.put("sat", crewMonthlyReportDetailCertificatesVo.getSat());
                //$23:SDSD
                map.put("sdsd", crewMonthlyReportDetailCertificatesVo.getSdsd());
                //$24:SSO
                map.put("sso", crewMonthlyReportDetailCertificatesVo.getSso());
                //$25:GMDSS(COG)
                map.put("gmdss", crewMonthlyReportDetailCertificatesVo.getGmdss());
                //$26:GMDSS(FLAG)
                map.put("flagGmdss", crewMonthlyReportDetailCertificatesVo.getFlagGmdss());
                //$27:BOCT
                map.put("boct", crewMonthlyReportDetailCertificatesVo.getBoct());
                //$28:AOT
                map.put("aot", crewMonthlyReportDetailCertificatesVo.getAot());
                //$29:ACT
                map.put("act", crewMonthlyReportDetailCertificatesVo.getAct());
                //$30:SPECIFIC ECDIS
                map.put("specificEcdis", crewMonthlyReportDetailCertificatesVo.getSpecificEcdis());
                //$31:BRM
                map.put("brm", crewMonthlyReportDetailCertificatesVo.getBrm());
                //$32:ERM
                map.put("erm", crewMonthlyReportDetailCertificatesVo.getErm());
                //$33:SHIP HANDLING
                map.put("shipHandling", crewMonthlyReportDetailCertificatesVo.getShipHandling());
                //$34:RA
                map.put("ra", crewMonthlyReportDetailCertificatesVo.getRa());
                //$35:SAFETY OFFICER
                map.put("safetyOfficer", crewMonthlyReportDetailCertificatesVo.getSafetyOfficer());
                //$36:CYBER SECURITY CERT
                map.put("cyberSecurityCert", crewMonthlyReportDetailCertificatesVo.getCyberSecurityCert());
                //$37:ME CERT
                map.put("meCert", crewMonthlyReportDetailCertificatesVo.getMeCert());


                // English swaps only crew name, rank and boarding place; certificate cells are not
                // translated.
                switch (AppLanguageEnum.getByValue(language)) {
                    case ENGLISH:
                        map.put("crewName", crewMonthlyReportDetailCertificatesVo.getSeafarerNameEn());
                        map.put("rankName", crewMonthlyReportDetailCertificatesVo.getRankNameEn());
                        map.put("onBoardPlace", crewMonthlyReportDetailCertificatesVo.getOnBoardPlaceEn());
                        break;
                    default:
                        break;
                }

                list.add(map);
            }
            fileMap.put("list", list);
        }
        return fileMap;
    }

    /**
     * Builds the placeholder map for the MLC sheet, used only in the cargo export. Besides vessel,
     * month, creation date and signature, it reads the report's form document from MongoDB when a
     * template uid is set and spreads its two answer arrays into numbered keys. Unlike the IMO
     * sheet, a missing creator user writes an empty sign1.
     */
    public Map<String, Object> createMlcMonthlyReportFileMap(CrewMonthlyReportInfoVo crewMonthlyReportInfoVo, String language) {
        Map<String, Object> fileMap = new HashMap<>();
        //$1 按船舶名称配置模板
        fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselName());

        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                fileMap.put("vesselName", crewMonthlyReportInfoVo.getVesselNameEn());
                break;
            default:
                break;
        }
        //$2:上报月份
        fileMap.put("month", covYearMonthDate(crewMonthlyReportInfoVo.getYearMonthStr()));


        //$3:船长日期$4:船长签名(图片)
        fileMap.put("createTime", crewMonthlyReportInfoVo.getCreateTime().toLocalDate());
        // userVo starts as an empty object and is replaced by the service result; when createBy is
        // null no sign1 key is written at all.
        UserVo userVo = new UserVo();
        if (crewMonthlyReportInfoVo.getCreateBy() != null) {
            userVo = userService.getUserFormData(Long.valueOf(crewMonthlyReportInfoVo.getCreateBy()));
            if (userVo != null) {
                try {
                    fileMap.put("sign1", ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
                } catch (Exception e) {
                    fileMap.put("sign1", userVo.getNickname());
                }
            } else {
                fileMap.put("sign1", "");
            }
        }

        if (StringUtils.isNotEmpty(crewMonthlyReportInfoVo.getTemplateUid())) {
            // The document is looked up in the collection named by the template code, by uuid and
            // a string is_deleted of "0", then round-tripped through a JSON string to get a
            // fastjson JSONObject. Both list and list2 must be present in the document.
            Criteria criteria = Criteria.where("uuid").is(crewMonthlyReportInfoVo.getTemplateUid()).and("is_deleted").is("0");
            Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, crewMonthlyReportInfoVo.getTemplateCode());
            // 将map转换为JSON字符串
            String jsonString = JSON.toJSONString(mapRet);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);

            //Upper Part 上半部
            JSONArray listArray = jsonObject.getJSONArray("list");
            // Upper answers become upRadioN and upRemarkN with N counted from 1. Example: three
            // entries give upRadio1 to upRadio3 and upRemark1 to upRemark3.
            for (int index = 0; index < listArray.size(); index++) {
                fileMap.put("upRadio" + (index + 1), listArray.getJSONObject(index).getString("radio"));
                fileMap.put("upRemark" + (index + 1), listArray.getJSONObject(index).getString("remark"));
            }
            //Lower Part 下半部
            JSONArray list2Array = jsonObject.getJSONArray("list2");
            for (int index = 0; index < list2Array.size(); index++) {
                // Only the first lower entry holds four epoch-millisecond values, formatted by
                // covDate into downRadioOne1 to downRadioFour1; later entries are copied as
                // strings, so the second entry fills downRadioOne2 to downRadioFour2. Every entry
                // also sets downRemarkN.
                if (index == 0) {
                    fileMap.put("downRadioOne" + (index + 1), covDate(list2Array.getJSONObject(index).getLong("radio1")));
                    fileMap.put("downRadioTwo" + (index+ 1), covDate(list2Array.getJSONObject(index).getLong("radio2")));
                    fileMap.put("downRadioThree" + (index + 1), covDate(list2Array.getJSONObject(index).getLong("radio3")));
                    fileMap.put("downRadioFour" + (index+ 1), covDate(list2Array.getJSONObject(index).getLong("radio4")));

                } else {
                    fileMap.put("downRadioOne" + (index + 1), list2Array.getJSONObject(index).getString("radio1"));
                    fileMap.put("downRadioTwo" + (index+ 1), list2Array.getJSONObject(index).getString("radio2"));
                    fileMap.put("downRadioThree" + (index + 1), list2Array.getJSONObject(index).getString("radio3"));
                    fileMap.put("downRadioFour" + (index+ 1), list2Array.getJSONObject(index).getString("radio4"));
                }
                fileMap.put("downRemark" + (index + 1), list2Array.getJSONObject(index).getString("remark"));
            }

        }
        return fileMap;
    }

    /**
     * Formats a year-month string as the full English month name, a hyphen and the year. Input
     * must be in YearMonth's ISO form, four-digit year, hyphen, two-digit month, or parse throws
     * DateTimeParseException. Example: month part 03 yields March followed by a hyphen and the
     * year. Null or empty input returns an empty string.
     */
    public String covYearMonthDate(String yearMonthStr) {
        if (StringUtils.isNotEmpty(yearMonthStr)) {
            YearMonth yearMonth = YearMonth.parse(yearMonthStr); // 将字符串解析为YearMonth对象
            String monthName = yearMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH); // 获取月份的英文名称
            int year = yearMonth.getYear(); // 获取年份
            return monthName + "-" + year;
        } else return "";
    }

    /**
     * Formats epoch milliseconds as day, full English month name and year joined by hyphens, with
     * no zero padding. Example: the fifth of March gives 5-March- followed by the year. The date
     * is taken in the server's default time zone, so a timestamp near midnight can fall on a
     * different day than in another zone. Null returns an empty string.
     */
    public String covDate(Long timestamp) {
        if (timestamp != null) {
            LocalDate localDate = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate();
            Month month = localDate.getMonth();
            String monthName = month.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            int day = localDate.getDayOfMonth();
            int year = localDate.getYear();
            return day+"-" + monthName + "-" + year;
        } else return "";
    }


    /**
     * Merges a stored report with a freshly built one per section, matching rows by seafarer id
     * and rank id. Stored rows whose pair appears in the new section are kept with their stored
     * values; new rows whose pair is absent from the stored section are appended; stored rows
     * whose pair disappeared are dropped. Example: stored A/master and B/cook, new A/master and
     * C/cook give A's stored row, then C's new row.
     */
    private CrewMonthlyReportInfoVo convertCrewMonthlyReportInfoVo(CrewMonthlyReportInfoVo crewMonthlyReportInfoVoOld, CrewMonthlyReportInfoVo crewMonthlyReportInfoVoNew) {
        CrewMonthlyReportInfoVo crewMonthlyReportInfoVo = new CrewMonthlyReportInfoVo();
        BeanUtils.copyProperties(crewMonthlyReportInfoVoOld, crewMonthlyReportInfoVo);

        // Result lists start empty and receive kept stored rows first, then new rows, which fixes
        // the row order of each section.
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList = new ArrayList<>();
        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList = new ArrayList<>();
        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList = new ArrayList<>();
        //1、取交集
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoListOld = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList();
        // Keeping stored rows needs a non-empty new section: if the fresh build produced no rows
        // for a section, every stored row of that section is dropped.
        if (crewMonthlyReportDetailImoDetailVoListOld != null && crewMonthlyReportDetailImoDetailVoListOld.size() > 0) {
            crewMonthlyReportDetailImoDetailVoListOld.stream().forEach(crewMonthlyReportDetailImoDetailVo -> {
                if (crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailImoDetailVoList() != null && crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailImoDetailVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailImoDetailVo> first = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailImoDetailVoList().stream().filter(vo -> crewMonthlyReportDetailImoDetailVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailImoDetailVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (first.isPresent()) {
                        crewMonthlyReportDetailImoDetailVoList.add(crewMonthlyReportDetailImoDetailVo);
                    }
                }
            });
        }

        // Contact and certificate sections use the same seafarer and rank matching as the IMO
        // section.
        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoListOld = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailContactMethodVoList();
        if (crewMonthlyReportDetailContactMethodVoListOld != null && crewMonthlyReportDetailContactMethodVoListOld.size() > 0) {
            crewMonthlyReportDetailContactMethodVoListOld.stream().forEach(crewMonthlyReportDetailContactMethodVo -> {
                if (crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailContactMethodVoList() != null && crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailContactMethodVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailContactMethodVo> first = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailContactMethodVoList().stream().filter(vo -> crewMonthlyReportDetailContactMethodVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailContactMethodVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (first.isPresent()) {
                        crewMonthlyReportDetailContactMethodVoList.add(crewMonthlyReportDetailContactMethodVo);
                    }
                }
            });
        }

        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoListOld = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailCertificatesVoList();
        if (crewMonthlyReportDetailCertificatesVoListOld != null && crewMonthlyReportDetailCertificatesVoListOld.size() > 0) {
            crewMonthlyReportDetailCertificatesVoListOld.stream().forEach(crewMonthlyReportDetailCertificatesVo -> {
                if (crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailCertificatesVoList() != null && crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailCertificatesVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailCertificatesVo> first = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailCertificatesVoList().stream().filter(vo -> crewMonthlyReportDetailCertificatesVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailCertificatesVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (first.isPresent()) {
                        crewMonthlyReportDetailCertificatesVoList.add(crewMonthlyReportDetailCertificatesVo);
                    }
                }
            });
        }

        //2、求异补集
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoListNew = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailImoDetailVoList();
        // If the stored section is null or empty, every new row is appended, so that section
        // becomes the fresh build.
        if (crewMonthlyReportDetailImoDetailVoListNew != null && crewMonthlyReportDetailImoDetailVoListNew.size() > 0) {
            crewMonthlyReportDetailImoDetailVoListNew.stream().forEach(crewMonthlyReportDetailImoDetailVo -> {
                if (crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList() != null && crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailImoDetailVo> first = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList().stream().filter(vo -> crewMonthlyReportDetailImoDetailVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailImoDetailVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (!first.isPresent()) {
                        crewMonthlyReportDetailImoDetailVoList.add(crewMonthlyReportDetailImoDetailVo);
                    }
                } else {
                    crewMonthlyReportDetailImoDetailVoList.add(crewMonthlyReportDetailImoDetailVo);
                }
            });
        }

        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoListNew = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailContactMethodVoList();
        if (crewMonthlyReportDetailContactMethodVoListNew != null && crewMonthlyReportDetailContactMethodVoListNew.size() > 0) {
            crewMonthlyReportDetailContactMethodVoListNew.stream().forEach(crewMonthlyReportDetailContactMethodVo -> {
                if (crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailContactMethodVoList() != null && crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailContactMethodVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailContactMethodVo> first = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailContactMethodVoList().stream().filter(vo -> crewMonthlyReportDetailContactMethodVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailContactMethodVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (!first.isPresent()) {
                        crewMonthlyReportDetailContactMethodVoList.add(crewMonthlyReportDetailContactMethodVo);
                    }
                } else {
                    crewMonthlyReportDetailContactMethodVoList.add(crewMonthlyReportDetailContactMethodVo);
                }
            });
        }

        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoListNew = crewMonthlyReportInfoVoNew.getCrewMonthlyReportDetailCertificatesVoList();
        if (crewMonthlyReportDetailCertificatesVoListNew != null && crewMonthlyReportDetailCertificatesVoListNew.size() > 0) {
            crewMonthlyReportDetailCertificatesVoListNew.stream().forEach(crewMonthlyReportDetailCertificatesVo -> {
                if (crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailCertificatesVoList() != null && crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailCertificatesVoList().size() > 0) {
                    Optional<CrewMonthlyReportDetailCertificatesVo> first = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailCertificatesVoList().stream().filter(vo -> crewMonthlyReportDetailCertificatesVo.getSeafarerId().equals(vo.getSeafarerId()) && crewMonthlyReportDetailCertificatesVo.getRankId().equals(vo.getRankId())).findFirst();
                    if (!first.isPresent()) {
                        crewMonthlyReportDetailCertificatesVoList.add(crewMonthlyReportDetailCertificatesVo);
                    }
                } else {
                    crewMonthlyReportDetailCertificatesVoList.add(crewMonthlyReportDetailCertificatesVo);
                }
            });
        }

        crewMonthlyReportInfoVo.setCrewMonthlyReportDetailImoDetailVoList(crewMonthlyReportDetailImoDetailVoList);
        crewMonthlyReportInfoVo.setCrewMonthlyReportDetailContactMethodVoList(crewMonthlyReportDetailContactMethodVoList);
        crewMonthlyReportInfoVo.setCrewMonthlyReportDetailCertificatesVoList(crewMonthlyReportDetailCertificatesVoList);
        return crewMonthlyReportInfoVo;
    }

    /**
     * Decides whether the stored IMO crew rows still match the current qualifications by comparing
     * sorted lists of seafarerId_rankId keys; the stored side uses rankId, the current side
     * dutyId. Duplicates count, so the lists must match entry for entry. Example: stored keys 7_1
     * and 12_3 against current 12_3 and 7_1 sort to the same list and match. A null stored list or
     * null qualification list returns false. Only the IMO section is compared.
     */
    private boolean checkOldAndNew(CrewMonthlyReportInfoVo crewMonthlyReportInfoVoOld, List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList) {
        if (crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList() != null) {
            List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList = crewMonthlyReportInfoVoOld.getCrewMonthlyReportDetailImoDetailVoList();
            if (crewSeafarerServiceQualificationInfoList != null) {
                List<String> crewRankOld = crewMonthlyReportDetailImoDetailVoList.stream().map(e -> e.getSeafarerId() + "_" + e.getRankId()).sorted().collect(Collectors.toList());
                List<String> crewRankNow = crewSeafarerServiceQualificationInfoList.stream().map(e -> e.getSeafarerId() + "_" + e.getDutyId()).sorted().collect(Collectors.toList());
                if (crewRankOld.equals(crewRankNow)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds one certificate checklist row per qualification whose seafarer is found, holding
     * values per certificate column. Stored values for the same ship, month and seafarer, fetched
     * through queryShipMonthlyReportHistoryByCrewId, fill columns first; each column still null
     * then takes the expiry date of the matching crew certificate. Cargo ships get only the common
     * columns; other categories also get the extended ones. Rows are returned ordered by rank
     * sort.
     */
    public List<CrewMonthlyReportDetailCertificatesVo> convertCrewMonthlyReportDetailCertificatesVoList(List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList, List<CrewSeafarerInfo> crewSeafarerInfoList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList, ShipBaseInfoVo shipBaseInfoVo, String yearMonthStr) {
        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVoList = new ArrayList<>();

        // Rank ids are collected from every qualification, duplicates included, for one role
        // query.
        List<Long> rankIdList = crewSeafarerServiceQualificationInfoList.stream().map(CrewSeafarerServiceQualificationInfoVo::getDutyId).collect(Collectors.toList());
        RoleQuery query = new RoleQuery();
        query.setIds(rankIdList);
        // Each row takes name, English short name and sort from the role whose id equals its duty
        // id.
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);

        // The crew_monthly_certificates dictionary maps each enum value to a Chinese label that
        // identifies the common certificate by its Chinese short name; the lookup helpers rely on
        // this chain.
        List<Option<String>> certificatesDictList = dictDataService.getDictDataList("crew_monthly_certificates");

        //转为证书表达
        List<Long> certificateIdList = new ArrayList<>();
        List<CrewCommonCertificate> crewCommonCertificateList = new ArrayList<>();
        if (crewSeafarerCertificateInfoList != null && crewSeafarerCertificateInfoList.size() > 0) {
            // Certificate ids are collected from every record of every seafarer so the common
            // certificates are loaded in one query.
            certificateIdList = crewSeafarerCertificateInfoList.stream().map(CrewSeafarerCertificateInfo::getCertificateId).collect(Collectors.toList());
            if (certificateIdList != null && certificateIdList.size() > 0) {
                // Only common certificates referenced by the seafarers' records are loaded, so the
                // helpers search a small list.
                crewCommonCertificateList = commonCertificateService.list(new QueryWrapper<CrewCommonCertificate>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", certificateIdList));
            }
        }
        //如果月报里有值则优先使用
        List<Long> crewIdList = crewSeafarerServiceQualificationInfoList.stream().map(CrewSeafarerServiceQualificationInfoVo::getSeafarerId).distinct().filter(Objects::nonNull).collect(Collectors.toList());
        // distinct removes a seafarer listed under several duties before the history query; the
        // ship id passed is shipCode parsed as a Long, not the vessel id from the query params.
        List<CrewMonthlyReportDetailCertificatesVo> crewMonthlyReportDetailCertificatesVos = crewMonthlyReportDetailCertificatesService.queryShipMonthlyReportHistoryByCrewId(Long.valueOf(shipCode), yearMonthStr, crewIdList);

        // Copied into a final local so the lambda below can capture it.
        List<CrewCommonCertificate> finalCrewCommonCertificateList = crewCommonCertificateList;
        crewSeafarerServiceQualificationInfoList.stream().forEach(crewSeafarerServiceQualificationInfo -> {
            CrewMonthlyReportDetailCertificatesVo crewMonthlyReportDetailCertificatesVo = new CrewMonthlyReportDetailCertificatesVo();

            // A qualification whose seafarer is missing from the non-deleted list produces no row
            // at all.
            Optional<CrewSeafarerInfo> firstCrewSeafarerInfo = crewSeafarerInfoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId())).findFirst();
            if (firstCrewSeafarerInfo.isPresent()) {
                CrewSeafarerInfo crewSeafarerInfo = firstCrewSeafarerInfo.get();
                crewMonthlyReportDetailCertificatesVo.setSeafarerId(crewSeafarerInfo.getId());
                crewMonthlyReportDetailCertificatesVo.setSeafarerName(crewSeafarerInfo.getSeafarerName());
                crewMonthlyReportDetailCertificatesVo.setSeafarerNameEn(crewSeafarerInfo.getSeafarerNameEn());
                // Boarding date, place and planned sign-off date come from the qualification, not
                // the seafarer record.
                crewMonthlyReportDetailCertificatesVo.setOnBoardDate(crewSeafarerServiceQualificationInfo.getOnBoardDate());
                crewMonthlyReportDetailCertificatesVo.setOnBoardPlace(crewSeafarerServiceQualificationInfo.getOnBoardPlace());
                crewMonthlyReportDetailCertificatesVo.setOnBoardPlaceEn(crewSeafarerServiceQualificationInfo.getOnBoardPlaceEn());
                crewMonthlyReportDetailCertificatesVo.setRankId(crewSeafarerServiceQualificationInfo.getDutyId());
                crewMonthlyReportDetailCertificatesVo.setContractDisembarkationDate(crewSeafarerServiceQualificationInfo.getPlannedSignOffDate());
                // The role found here provides rankSort; the final ordering by
                // Comparator.comparing needs it non-null, so a duty id without a role makes the
                // sort throw NullPointerException.
                Optional<RoleVo> firstRoleVo = roleVoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getDutyId())).findFirst();
                if (firstRoleVo.isPresent()) {
                    RoleVo roleVo = firstRoleVo.get();
                    crewMonthlyReportDetailCertificatesVo.setRankName(roleVo.getName());
                    crewMonthlyReportDetailCertificatesVo.setRankNameEn(roleVo.getShortNameEn());
                    crewMonthlyReportDetailCertificatesVo.setRankSort(roleVo.getSort());
                }


                // Stored values are matched by seafarer id alone and the first match is used.
                if (CollectionUtil.isNotEmpty(crewMonthlyReportDetailCertificatesVos) && crewMonthlyReportDetailCertificatesVos.stream().filter(vo -> crewMonthlyReportDetailCertificatesVo.getSeafarerId().equals(vo.getSeafarerId())).findFirst().isPresent()) {
                    CrewMonthlyReportDetailCertificatesVo oldCrewMonthlyReportDetailCertificatesVo = crewMonthlyReportDetailCertificatesVos.stream().filter(vo -> crewMonthlyReportDetailCertificatesVo.getSeafarerId().equals(vo.getSeafarerId())).findFirst().get();
                    crewMonthlyReportDetailCertificatesVo.setPpt(oldCrewMonthlyReportDetailCertificatesVo.getPpt());
                    crewMonthlyReportDetailCertificatesVo.setSmpp(oldCrewMonthlyReportDetailCertificatesVo.getSmpp());
                    crewMonthlyReportDetailCertificatesVo.setSid(oldCrewMonthlyReportDetailCertificatesVo.getSid());
                    crewMonthlyReportDetailCertificatesVo.setCoc(oldCrewMonthlyReportDetailCertificatesVo.getCoc());
                    crewMonthlyReportDetailCertificatesVo.setFlagCoc(oldCrewMonthlyReportDetailCertificatesVo.getFlagCoc());
                    crewMonthlyReportDetailCertificatesVo.setMsaHc(oldCrewMonthlyReportDetailCertificatesVo.getMsaHc());
                    crewMonthlyReportDetailCertificatesVo.setCholera(oldCrewMonthlyReportDetailCertificatesVo.getCholera());
                    crewMonthlyReportDetailCertificatesVo.setYf(oldCrewMonthlyReportDetailCertificatesVo.getYf());
                    crewMonthlyReportDetailCertificatesVo.setGmdss(oldCrewMonthlyReportDetailCertificatesVo.getGmdss());
                    crewMonthlyReportDetailCertificatesVo.setFlagGmdss(oldCrewMonthlyReportDetailCertificatesVo.getFlagGmdss());
                    crewMonthlyReportDetailCertificatesVo.setBst(oldCrewMonthlyReportDetailCertificatesVo.getBst());
                    crewMonthlyReportDetailCertificatesVo.setRemarks(oldCrewMonthlyReportDetailCertificatesVo.getRemarks());

                    // The extended columns are carried over only for non-cargo ships, mirroring
                    // the fresh lookups below.
                    if (!shipBaseInfoVo.getCategoryId().equals(SceneEnum.CARGO.getValue())) {
                        crewMonthlyReportDetailCertificatesVo.setPsrb(oldCrewMonthlyReportDetailCertificatesVo.getPsrb());
                        crewMonthlyReportDetailCertificatesVo.setAdvancedFireFighting(oldCrewMonthlyReportDetailCertificatesVo.getAdvancedFireFighting());
                        crewMonthlyReportDetailCertificatesVo.setMedicalFirstAid(oldCrewMonthlyReportDetailCertificatesVo.getMedicalFirstAid());
                        crewMonthlyReportDetailCertificatesVo.setMedicalCare(oldCrewMonthlyReportDetailCertificatesVo.getMedicalCare());
                        crewMonthlyReportDetailCertificatesVo.setSat(oldCrewMonthlyReportDetailCertificatesVo.getSat());
                        crewMonthlyReportDetailCertificatesVo.setSdsd(oldCrewMonthlyReportDetailCertificatesVo.getSdsd());
                        crewMonthlyReportDetailCertificatesVo.setSso(oldCrewMonthlyReportDetailCertificatesVo.getSso());
                        crewMonthlyReportDetailCertificatesVo.setBoct(oldCrewMonthlyReportDetailCertificatesVo.getBoct());
                        crewMonthlyReportDetailCertificatesVo.setAot(oldCrewMonthlyReportDetailCertificatesVo.getAot());
                        crewMonthlyReportDetailCertificatesVo.setAct(oldCrewMonthlyReportDetailCertificatesVo.getAct());
                        crewMonthlyReportDetailCertificatesVo.setSpecificEcdis(oldCrewMonthlyReportDetailCertificatesVo.getSpecificEcdis());
                        crewMonthlyReportDetailCertificatesVo.setBrm(oldCrewMonthlyReportDetailCertificatesVo.getBrm());
                        crewMonthlyReportDetailCertificatesVo.setErm(oldCrewMonthlyReportDetailCertificatesVo.getErm());
                        crewMonthlyReportDetailCertificatesVo.setShipHandling(oldCrewMonthlyReportDetailCertificatesVo.getShipHandling());
                        crewMonthlyReportDetailCertificatesVo.setRa(oldCrewMonthlyReportDetailCertificatesVo.getRa());
                        crewMonthlyReportDetailCertificatesVo.setSafetyOfficer(oldCrewMonthlyReportDetailCertificatesVo.getSafetyOfficer());
                        crewMonthlyReportDetailCertificatesVo.setCyberSecurityCert(oldCrewMonthlyReportDetailCertificatesVo.getCyberSecurityCert());
                        crewMonthlyReportDetailCertificatesVo.setMeCert(oldCrewMonthlyReportDetailCertificatesVo.getMeCert());
                    }
                }

                CrewSeafarerCertificateInfo crewSeafarerCertificateInfo;
                // Each lookup fills a column only when the stored value left it null. Example: a
                // stored ppt value is kept even if a newer passport record exists; a null ppt
                // takes the expiry of the first matching record, the latest issued under the
                // caller's ordering.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.PPT.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getPpt() == null) {
                        crewMonthlyReportDetailCertificatesVo.setPpt(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                // Like PPT, the SMPP, SID, MSA_HC, CHOLERA, YF and BST columns use the plain
                // lookup with no flag-state or rank condition.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SMPP.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getSmpp() == null) {
                        crewMonthlyReportDetailCertificatesVo.setSmpp(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SID.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getSid() == null) {
                        crewMonthlyReportDetailCertificatesVo.setSid(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                // COC must also match the seafarer's current duty through the certificate's rank,
                // so a COC held for another rank is not used.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfoByRank(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.COC.getValue(), crewSeafarerServiceQualificationInfo.getDutyId());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getCoc() == null) {
                        crewMonthlyReportDetailCertificatesVo.setCoc(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                // Flag COC is matched to the ship's flag state; the helper calls equals on that
                // id, so the ship needs a flag state id.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfoByFlagStateId(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.FLAG_COC.getValue(), shipBaseInfoVo.getFlagStateId());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getFlagCoc() == null) {
                        crewMonthlyReportDetailCertificatesVo.setFlagCoc(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.MSA_HC.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getMsaHc() == null) {
                        crewMonthlyReportDetailCertificatesVo.setMsaHc(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.CHOLERA.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getCholera() == null) {
                        crewMonthlyReportDetailCertificatesVo.setCholera(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.YF.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getYf() == null) {
                        crewMonthlyReportDetailCertificatesVo.setYf(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                // The two GMDSS columns use the same certificate kind and differ only in the flag
                // state matched: a fixed id of 1 for this column and the ship's flag state for
                // flagGmdss.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfoByFlagStateId(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.GMDSS.getValue(), 1L);//cog
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getGmdss() == null) {
                        crewMonthlyReportDetailCertificatesVo.setGmdss(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfoByFlagStateId(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.GMDSS.getValue(), shipBaseInfoVo.getFlagStateId());//船籍国
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getFlagGmdss() == null) {
                        crewMonthlyReportDetailCertificatesVo.setFlagGmdss(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.BST.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    if (crewMonthlyReportDetailCertificatesVo.getBst() == null) {
                        crewMonthlyReportDetailCertificatesVo.setBst(crewSeafarerCertificateInfo.getExpireDate());
                    }
                }


                // Extended columns are looked up only for categories other than cargo; for cargo
                // ships they stay null in the row.
                if (!shipBaseInfoVo.getCategoryId().equals(SceneEnum.CARGO.getValue())) {
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.PSRB.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getPsrb() == null) {
                            crewMonthlyReportDetailCertificatesVo.setPsrb(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.ADVANCED_FIRE_FIGHTING.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getAdvancedFireFighting() == null) {
                            crewMonthlyReportDetailCertificatesVo.setAdvancedFireFighting(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.MEDICAL_FIRST_AID.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getMedicalFirstAid() == null) {
                            crewMonthlyReportDetailCertificatesVo.setMedicalFirstAid(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.MEDICAL_CARE.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getMedicalCare() == null) {
                            crewMonthlyReportDetailCertificatesVo.setMedicalCare(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SAT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getSat() == null) {
                            crewMonthlyReportDetailCertificatesVo.setSat(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SDSD.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getSdsd() == null) {
                            crewMonthlyReportDetailCertificatesVo.setSdsd(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SSO.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getSso() == null) {
                            crewMonthlyReportDetailCertificatesVo.setSso(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.BOCT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getBoct() == null) {
                            crewMonthlyReportDetailCertificatesVo.setBoct(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.AOT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getAot() == null) {
                            crewMonthlyReportDetailCertificatesVo.setAot(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.ACT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getAct() == null) {
                            crewMonthlyReportDetailCertificatesVo.setAct(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SPECIFIC_ECDIS.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getSpecificEcdis() == null) {
                            crewMonthlyReportDetailCertificatesVo.setSpecificEcdis(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.BRM.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getBrm() == null) {
                            crewMonthlyReportDetailCertificatesVo.setBrm(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.ERM.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getErm() == null) {
                            crewMonthlyReportDetailCertificatesVo.setErm(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SHIP_HANDLING.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getShipHandling() == null) {
                            crewMonthlyReportDetailCertificatesVo.setShipHandling(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.RA.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getRa() == null) {
                            crewMonthlyReportDetailCertificatesVo.setRa(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SAFETY_OFFICER.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getSafetyOfficer() == null) {
                            crewMonthlyReportDetailCertificatesVo.setSafetyOfficer(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.CYBER_SECURITY_CERT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getCyberSecurityCert() == null) {
                            crewMonthlyReportDetailCertificatesVo.setCyberSecurityCert(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                    crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.ME_CERT.getValue());
                    if (crewSeafarerCertificateInfo != null) {
                        if (crewMonthlyReportDetailCertificatesVo.getMeCert() == null) {
                            crewMonthlyReportDetailCertificatesVo.setMeCert(crewSeafarerCertificateInfo.getExpireDate());
                        }
                    }
                }

                //执行添加行数据
                crewMonthlyReportDetailCertificatesVoList.add(crewMonthlyReportDetailCertificatesVo);
            }
        });
        //按照职级排序
        return crewMonthlyReportDetailCertificatesVoList.stream().sorted(Comparator.comparing(CrewMonthlyReportDetailCertificatesVo::getRankSort)).collect(Collectors.toList());
    }

    /**
     * 筛选符合月报的人员
     *
     * @param crewSeafarerServiceQualificationInfoList
     * @param crewSeafarerInfoList
     */
    public List<CrewMonthlyReportDetailContactMethodVo> convertCrewMonthlyReportDetailContactMethodVoList(List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList, List<CrewSeafarerInfo> crewSeafarerInfoList, List<CrewSeafarerBasicInfo> crewSeafarerBasicInfoList, List<CrewSeafarerFamilyInfo> crewSeafarerFamilyInfoList) {
        // Builds one contact row per qualification whose seafarer is found, from the seafarer, its
        // basic info and its first family record, and returns rows ordered by rank sort; a duty id
        // without a role leaves rankSort null, which makes that ordering throw.
        List<CrewMonthlyReportDetailContactMethodVo> crewMonthlyReportDetailContactMethodVoList = new ArrayList<>();

        // Ranks for all duty ids are resolved in one role query and matched per row by id.
        List<Long> rankIdList = crewSeafarerServiceQualificationInfoList.stream().map(CrewSeafarerServiceQualificationInfoVo::getDutyId).collect(Collectors.toList());
        RoleQuery query = new RoleQuery();
        query.setIds(rankIdList);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        crewSeafarerServiceQualificationInfoList.stream().forEach(crewSeafarerServiceQualificationInfo -> {
            CrewMonthlyReportDetailContactMethodVo crewMonthlyReportDetailContactMethodVo = new CrewMonthlyReportDetailContactMethodVo();
            // Seafarers are matched by id; qualifications without a match are skipped.
            Optional<CrewSeafarerInfo> firstCrewSeafarerInfo = crewSeafarerInfoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId())).findFirst();
            if (firstCrewSeafarerInfo.isPresent()) {
                CrewSeafarerInfo crewSeafarerInfo = firstCrewSeafarerInfo.get();
                crewMonthlyReportDetailContactMethodVo.setSeafarerId(crewSeafarerInfo.getId());
                crewMonthlyReportDetailContactMethodVo.setSeafarerName(crewSeafarerInfo.getSeafarerName());
                crewMonthlyReportDetailContactMethodVo.setSeafarerNameEn(crewSeafarerInfo.getSeafarerNameEn());
                // Basic info is matched through the seafarer's basicId; without it, address, phone
                // and emergency address stay null.
                Optional<CrewSeafarerBasicInfo> firstCrewSeafarerBasicInfo = crewSeafarerBasicInfoList.stream().filter(vo -> vo.getId().equals(crewSeafarerInfo.getBasicId())).findFirst();
                if (firstCrewSeafarerBasicInfo.isPresent()) {
                    CrewSeafarerBasicInfo crewSeafarerBasicInfo = firstCrewSeafarerBasicInfo.get();
                    crewMonthlyReportDetailContactMethodVo.setCurrentAddress(crewSeafarerBasicInfo.getCurrentAddress());
                    crewMonthlyReportDetailContactMethodVo.setMobilePhone(crewSeafarerBasicInfo.getMobilePhone());
                    // The emergency contact address is taken from the seafarer's own current
                    // address, while the contact's name and phone come from the family record.
                    crewMonthlyReportDetailContactMethodVo.setEmergencyContactAddress(crewSeafarerBasicInfo.getCurrentAddress());
                }
                // Only the first family record listed for the seafarer is used; with no family
                // record, relation and emergency name and phone stay null.
                Optional<CrewSeafarerFamilyInfo> firstCrewSeafarerFamilyInfo = crewSeafarerFamilyInfoList.stream().filter(vo -> vo.getSeafarerId().equals(crewSeafarerInfo.getId())).findFirst();
                if (firstCrewSeafarerFamilyInfo.isPresent()) {
                    CrewSeafarerFamilyInfo crewSeafarerFamilyInfo = firstCrewSeafarerFamilyInfo.get();
                    crewMonthlyReportDetailContactMethodVo.setRelations(crewSeafarerFamilyInfo.getRelations());
                    crewMonthlyReportDetailContactMethodVo.setEmergencyContactName(crewSeafarerFamilyInfo.getMemberName());
                    crewMonthlyReportDetailContactMethodVo.setEmergencyContactPhone(crewSeafarerFamilyInfo.getCallPhone());
                }
                crewMonthlyReportDetailContactMethodVo.setRankId(crewSeafarerServiceQualificationInfo.getDutyId());
                Optional<RoleVo> firstRoleVo = roleVoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getDutyId())).findFirst();
                if (firstRoleVo.isPresent()) {
                    RoleVo roleVo = firstRoleVo.get();
                    crewMonthlyReportDetailContactMethodVo.setRankName(roleVo.getName());
                    crewMonthlyReportDetailContactMethodVo.setRankNameEn(roleVo.getShortNameEn());
                    crewMonthlyReportDetailContactMethodVo.setRankSort(roleVo.getSort());
                }
                //执行添加行数据
                crewMonthlyReportDetailContactMethodVoList.add(crewMonthlyReportDetailContactMethodVo);
            }
        });
        //按照职级排序
        return crewMonthlyReportDetailContactMethodVoList.stream().sorted(Comparator.comparing(CrewMonthlyReportDetailContactMethodVo::getRankSort)).collect(Collectors.toList());
    }


    /**
     * Detail——IMO 船员信息
     *
     * @param crewSeafarerServiceQualificationInfoList
     * @param crewSeafarerInfoList
     * @param crewSeafarerCertificateInfoList
     */
    public List<CrewMonthlyReportDetailImoDetailVo> convertCrewMonthlyReportDetailImoDetailVoList(List<CrewSeafarerServiceQualificationInfoVo> crewSeafarerServiceQualificationInfoList, List<CrewSeafarerInfo> crewSeafarerInfoList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList) {
        // Builds one IMO crew row per qualification whose seafarer is found: identity, birth and
        // boarding data, rank, and passport and seaman book number, expiry and place of issue from
        // the certificate lookups. Rows are returned ordered by rank sort, so every duty id must
        // resolve to a role with a sort value.
        List<CrewMonthlyReportDetailImoDetailVo> crewMonthlyReportDetailImoDetailVoList = new ArrayList<>();

        List<Long> rankIdList = crewSeafarerServiceQualificationInfoList.stream().map(CrewSeafarerServiceQualificationInfoVo::getDutyId).collect(Collectors.toList());
        RoleQuery query = new RoleQuery();
        query.setIds(rankIdList);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);

        List<Option<String>> certificatesDictList = dictDataService.getDictDataList("crew_monthly_certificates");

        List<Long> certificateIdList = new ArrayList<>();
        List<CrewCommonCertificate> crewCommonCertificateList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(crewSeafarerCertificateInfoList)) {
            certificateIdList = crewSeafarerCertificateInfoList.stream().map(CrewSeafarerCertificateInfo::getCertificateId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(certificateIdList)) {
                crewCommonCertificateList = commonCertificateService.list(new QueryWrapper<CrewCommonCertificate>().eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", certificateIdList));
            }
        }
        List<CrewCommonCertificate> finalCrewCommonCertificateList = crewCommonCertificateList;
        crewSeafarerServiceQualificationInfoList.stream().forEach(crewSeafarerServiceQualificationInfo -> {
            CrewMonthlyReportDetailImoDetailVo crewMonthlyReportDetailImoDetailVo = new CrewMonthlyReportDetailImoDetailVo();
            Optional<CrewSeafarerInfo> firstCrewSeafarerInfo = crewSeafarerInfoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId())).findFirst();
            if (firstCrewSeafarerInfo.isPresent()) {
                CrewSeafarerInfo crewSeafarerInfo = firstCrewSeafarerInfo.get();
                crewMonthlyReportDetailImoDetailVo.setSeafarerId(crewSeafarerInfo.getId());
                //国籍
                crewMonthlyReportDetailImoDetailVo.setNationalId(crewSeafarerInfo.getNationalId());
                //出生日期
                crewMonthlyReportDetailImoDetailVo.setBirthday(crewSeafarerInfo.getBirthday());
                //出生城市&地点
                crewMonthlyReportDetailImoDetailVo.setBrithplaceCityId(crewSeafarerInfo.getPlaceOfOriginCityId());
                crewMonthlyReportDetailImoDetailVo.setBrithplaceCityName(crewSeafarerInfo.getPlaceOfOriginCityName());
                crewMonthlyReportDetailImoDetailVo.setSeafarerName(crewSeafarerInfo.getSeafarerName());
                crewMonthlyReportDetailImoDetailVo.setSeafarerNameEn(crewSeafarerInfo.getSeafarerNameEn());
                crewMonthlyReportDetailImoDetailVo.setRankId(crewSeafarerServiceQualificationInfo.getDutyId());
                // Boarding date and port come from the qualification, so a seafarer listed under
                // two duties gets each duty's own boarding data.
                crewMonthlyReportDetailImoDetailVo.setOnBroadDate(crewSeafarerServiceQualificationInfo.getOnBoardDate());
                crewMonthlyReportDetailImoDetailVo.setOnBroadPort(crewSeafarerServiceQualificationInfo.getOnBoardPlace());
                crewMonthlyReportDetailImoDetailVo.setOnBroadPortEn(crewSeafarerServiceQualificationInfo.getOnBoardPlaceEn());

                Optional<RoleVo> firstRoleVo = roleVoList.stream().filter(vo -> vo.getId().equals(crewSeafarerServiceQualificationInfo.getDutyId())).findFirst();
                if (firstRoleVo.isPresent()) {
                    RoleVo roleVo = firstRoleVo.get();
                    crewMonthlyReportDetailImoDetailVo.setRankName(roleVo.getName());
                    crewMonthlyReportDetailImoDetailVo.setRankNameEn(roleVo.getShortNameEn());
                    crewMonthlyReportDetailImoDetailVo.setRankSort(roleVo.getSort());
                }
                //护照与海员证信息
                CrewSeafarerCertificateInfo crewSeafarerCertificateInfo;
                // Passport and seaman book both use the plain lookup, returning the latest issued
                // record under the caller's issue-date ordering.
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.PPT.getValue());

                // Passport and seaman book fields stay null when no matching certificate exists
                // for the seafarer.
                if (crewSeafarerCertificateInfo != null) {
                    crewMonthlyReportDetailImoDetailVo.setPassportNo(crewSeafarerCertificateInfo.getCertificateNum());
                    crewMonthlyReportDetailImoDetailVo.setPassportDateOfExpiry(crewSeafarerCertificateInfo.getExpireDate());
                    crewMonthlyReportDetailImoDetailVo.setPassportPlaceOfIssue(crewSeafarerCertificateInfo.getIssueAddress());
                }
                crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerServiceQualificationInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SMPP.getValue());
                if (crewSeafarerCertificateInfo != null) {
                    crewMonthlyReportDetailImoDetailVo.setSeamanBookNo(crewSeafarerCertificateInfo.getCertificateNum());
                    crewMonthlyReportDetailImoDetailVo.setSeamanBookDateOfExpiry(crewSeafarerCertificateInfo.getExpireDate());
                    crewMonthlyReportDetailImoDetailVo.setSeamanBookPlaceOfIssue(crewSeafarerCertificateInfo.getIssueAddress());
                }
                //执行添加行数据
                crewMonthlyReportDetailImoDetailVoList.add(crewMonthlyReportDetailImoDetailVo);
            }
        });
        return crewMonthlyReportDetailImoDetailVoList.stream().sorted(Comparator.comparing(CrewMonthlyReportDetailImoDetailVo::getRankSort)).collect(Collectors.toList());
    }

    /**
     * Finds a seafarer's certificate of one monthly certificate kind through three lookups: the
     * dictionary option whose value equals value, the common certificate whose Chinese short name
     * equals that option's label, and the seafarer's record carrying that certificate id. Each
     * step takes its first match, so with records ordered by issue date descending the latest
     * issued certificate wins. Any missing step returns null, which callers treat as no value.
     */
    public CrewSeafarerCertificateInfo getCrewSeafarerCertificateInfo(CrewSeafarerServiceQualificationInfoVo crewSeafarerServiceQualificationInfo, List<Option<String>> certificatesDictList, List<CrewCommonCertificate> finalCrewCommonCertificateList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList, String value) {
        Optional<Option<String>> firstCertificateOption = certificatesDictList.stream().filter(vo -> vo.getValue().equals(value)).findFirst();
        if (firstCertificateOption.isPresent()) {
            Option<String> option = firstCertificateOption.get();
            // Common certificates are matched by Chinese short name against the option label, so
            // if either side changes the link is lost and the lookup returns null.
            Optional<CrewCommonCertificate> firstCrewCommonCertificate = finalCrewCommonCertificateList.stream().filter(vo -> vo.getChineseSortName().equals(option.getLabel())).findFirst();
            if (firstCrewCommonCertificate.isPresent()) {
                CrewCommonCertificate crewCommonCertificate = firstCrewCommonCertificate.get();
                // Both seafarer id and certificate id must match; the first such record is
                // returned.
                Optional<CrewSeafarerCertificateInfo> firstCrewSeafarerCertificateInfo = crewSeafarerCertificateInfoList.stream().filter(vo -> vo.getSeafarerId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId()) && vo.getCertificateId().equals(crewCommonCertificate.getId())).findFirst();
                if (firstCrewSeafarerCertificateInfo.isPresent()) {
                    return firstCrewSeafarerCertificateInfo.get();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup chain as getCrewSeafarerCertificateInfo with one more condition: the record's
     * certificate flag state must equal flagStateId. flagStateId is the receiver of equals, so it
     * must not be null; a record with a null flag state simply does not match.
     */
    public CrewSeafarerCertificateInfo getCrewSeafarerCertificateInfoByFlagStateId(CrewSeafarerServiceQualificationInfoVo crewSeafarerServiceQualificationInfo, List<Option<String>> certificatesDictList, List<CrewCommonCertificate> finalCrewCommonCertificateList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList, String value, Long flagStateId) {
        Optional<Option<String>> firstCertificateOption = certificatesDictList.stream().filter(vo -> vo.getValue().equals(value)).findFirst();
        if (firstCertificateOption.isPresent()) {
            Option<String> option = firstCertificateOption.get();
            Optional<CrewCommonCertificate> firstCrewCommonCertificate = finalCrewCommonCertificateList.stream().filter(vo -> vo.getChineseSortName().equals(option.getLabel())).findFirst();
            if (firstCrewCommonCertificate.isPresent()) {
                CrewCommonCertificate crewCommonCertificate = firstCrewCommonCertificate.get();
                Optional<CrewSeafarerCertificateInfo> firstCrewSeafarerCertificateInfo = crewSeafarerCertificateInfoList.stream().filter(vo -> vo.getSeafarerId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId()) && vo.getCertificateId().equals(crewCommonCertificate.getId()) && flagStateId.equals(vo.getCertificateFlagState())).findFirst();
                if (firstCrewSeafarerCertificateInfo.isPresent()) {
                    return firstCrewSeafarerCertificateInfo.get();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup chain, restricted to records whose certificate rank equals rankId; rankId must
     * not be null, as equals is called on it.
     */
    public CrewSeafarerCertificateInfo getCrewSeafarerCertificateInfoByRank(CrewSeafarerServiceQualificationInfoVo crewSeafarerServiceQualificationInfo, List<Option<String>> certificatesDictList, List<CrewCommonCertificate> finalCrewCommonCertificateList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList, String value, Long rankId) {
        Optional<Option<String>> firstCertificateOption = certificatesDictList.stream().filter(vo -> vo.getValue().equals(value)).findFirst();
        if (firstCertificateOption.isPresent()) {
            Option<String> option = firstCertificateOption.get();
            Optional<CrewCommonCertificate> firstCrewCommonCertificate = finalCrewCommonCertificateList.stream().filter(vo -> vo.getChineseSortName().equals(option.getLabel())).findFirst();
            if (firstCrewCommonCertificate.isPresent()) {
                CrewCommonCertificate crewCommonCertificate = firstCrewCommonCertificate.get();
                Optional<CrewSeafarerCertificateInfo> firstCrewSeafarerCertificateInfo = crewSeafarerCertificateInfoList.stream().filter(vo -> vo.getSeafarerId().equals(crewSeafarerServiceQualificationInfo.getSeafarerId()) && vo.getCertificateId().equals(crewCommonCertificate.getId()) && rankId.equals(vo.getCertificateRank())).findFirst();
                if (firstCrewSeafarerCertificateInfo.isPresent()) {
                    return firstCrewSeafarerCertificateInfo.get();
                }
            }
        }
        return null;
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

    /**
     * Template-strategy submit step for a report: it stores the next approval role from the
     * approval history for the report's module, then syncs the report, clears the monthly approval
     * message for this id and syncs approval records and, if present, the template document. The
     * role update comes first so the synced header already carries the new approval role. The
     * update matches only a non-deleted report with this id and also stamps updateTime.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // The report is read before the update, so the module code, template fields and vessel id
        // used below are the values already stored.
        CrewMonthlyReportInfo crewMonthlyReportInfo = this.getById(uuid);
        String nextApproveRoleCode = approvalHistoryService.getNextApproveRoleCode(crewMonthlyReportInfo.getModuleCode(), null, uuid);
        LambdaUpdateWrapper<CrewMonthlyReportInfo> lambdaUpdateWrapper = new LambdaUpdateWrapper();
        lambdaUpdateWrapper.eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue()).eq(BaseAssignIDEntity::getId, uuid).set(CrewMonthlyReportInfo::getApprovalRole, nextApproveRoleCode).set(BaseAssignIDEntity::getUpdateTime, LocalDateTime.now());
        this.update(lambdaUpdateWrapper);
        sendToDataSyncronization(Arrays.asList(crewMonthlyReportInfo.getId()));
        Long msgId = Constant.MONTHLY_MESSAGE_ID;
        // The approval message is cleared with the report id as business id, unlike the monthly
        // to-do, whose business id is built from ship code and month.
        msgService.clearMsg(msgId, uuid);
        dataSyncronization.synchronizationApprove(String.valueOf(crewMonthlyReportInfo.getId()), crewMonthlyReportInfo.getModuleCode());
        if (crewMonthlyReportInfo.getTemplateUid() != null) {
            dataSyncronization.synchronizationTemplate(crewMonthlyReportInfo.getTemplateUid(), crewMonthlyReportInfo.getTemplateCode(), crewMonthlyReportInfo.getVesselId());
        }
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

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
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }


}
