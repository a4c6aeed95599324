/*
 * Manages crew batch shift plans: it pages and loads plans, exports one plan as an Excel sheet (or
 * a zip holding that sheet plus signed contract files), exports a Word crew transfer order, and
 * returns the uploaded file's URL. Both exports start from the mapper's plan view, which carries
 * the plan header and its detail rows. They turn that view into a template data map, render bytes
 * through ExcelUtils and store them with FileService. The language code selects English vessel
 * names, labels, ranks, places and dates; any other value keeps the Chinese fields. The Word
 * export changes the plan's detail objects in place, so the steps that read the original Chinese
 * names must run before the steps that overwrite them.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.plugin.table.LoopRowTableRenderPolicy;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewBatchShiftsPlanInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewPlanContractInfoFileMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.CrewMonthlyCertificatesEnum;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.enums.ShiftsTypeEnum;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.PlanQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanDetailVo;
import com.norredex.seacon.backend.crew.model.vo.CrewBatchShiftsPlanInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanDetailDownloadVo;
import com.norredex.seacon.backend.crew.model.vo.PlanInfoVo;
import com.norredex.seacon.backend.crew.service.CommonCertificateService;
import com.norredex.seacon.backend.crew.service.CrewBatchShiftsPlanInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerBasicInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.utils.CrewDateUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.CountryService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.SysProvinceService;
import com.norredex.seacon.backend.system.service.UserService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Extends MyBatis-Plus ServiceImpl, so baseMapper is the plan mapper and serves list, detail and
 * download queries; the other services are field-injected and used only for lookups during export.
 */
@Service
public class CrewBatchShiftsPlanInfoServiceImpl extends ServiceImpl<CrewBatchShiftsPlanInfoMapper, CrewBatchShiftsPlanInfo> implements CrewBatchShiftsPlanInfoService {

    /**
     * Resolves rank names from the duty ids on detail rows, used by the Excel export.
     */
    @Autowired
    RoleService roleService;
    @Autowired
    DictDataService dictDataService;
    @Autowired
    SysProvinceService sysProvinceService;
    @Autowired
    CountryService countryService;
    @Autowired
    CrewSeafarerInfoService crewSeafarerInfoService;
    @Autowired
    CrewSeafarerBasicInfoService crewSeafarerBasicInfoService;
    @Autowired
    CrewSeafarerCertificateInfoService crewSeafarerCertificateInfoService;
    @Autowired
    CommonCertificateService commonCertificateService;
    /**
     * Supplies the stored contract file paths that decide whether the Excel export is bundled into
     * a zip.
     */
    @Autowired
    CrewPlanContractInfoFileMapper crewPlanContractInfoFileMapper;
    @Autowired
    FileService fileService;
    /**
     * Looked up by the plan's shifts user id to pick the transfer order's dispatcher name.
     */
    @Autowired
    UserService userService;
    /**
     * 调遣计划列表
     *
     * @param planQueryParams 查询参数
     * @return {@link com.baomidou.mybatisplus.core.metadata.IPage<com.norredex.seacon.backend.crew.model.vo.PlanInfoVo>} 调遣计划分页列表
     */
    @Override
    public IPage<PlanInfoVo> findPlanList(PlanQueryParams planQueryParams) {
        // Paging numbers pass straight into the MyBatis-Plus Page, and the mapper's paged query
        // fills total and records.
        Integer pageNum = planQueryParams.getPageNum();
        Integer pageSize = planQueryParams.getPageSize();

        IPage<PlanInfoVo> planInfoVoIPage = this.baseMapper.findPlanList(new Page(pageNum,pageSize), planQueryParams);
        // Records are post-processed only when the page is not empty; an empty page is returned
        // untouched.
        if (CollectionUtil.isNotEmpty(planInfoVoIPage.getRecords())) {
            // Every returned plan has its edit and approve flags forced to false, so this list
            // never marks a plan as editable or approvable.
            planInfoVoIPage.getRecords().stream().forEach(vo -> {
                vo.setEditFlag(false);
                vo.setApproveFlag(false);
            });

        }
        return planInfoVoIPage;
    }

    /**
     * 调遣计划详情
     *
     * @param id 编号
     * @return {@link CrewBatchShiftsPlanInfoVo}
     */
    @Override
    public CrewBatchShiftsPlanInfoVo findPlanById(Long id) {
        // Returns null when the id has no plan; unlike getValidPlanInfo it does not throw.
        CrewBatchShiftsPlanInfoVo crewBatchShiftsPlanInfoVo = this.baseMapper.findPlanById(id);
        if (null != crewBatchShiftsPlanInfoVo) {
            // All three action flags are reset to false on the loaded detail, the same way the
            // list resets its rows.
            crewBatchShiftsPlanInfoVo.setApproveFlag(false);
            crewBatchShiftsPlanInfoVo.setEditFlag(false);
            crewBatchShiftsPlanInfoVo.setSubmitFlag(false);
        }
        return crewBatchShiftsPlanInfoVo;
    }

    /**
     * 调遣计划下载
     *
     * @param id 编号
     * @param language  语言
     * @return {@link java.lang.String} 上传后的文件地址
     */
    @Override
    public String download(Long id, String language) throws Exception {
        // Throws BusinessException when the plan does not exist, before any template work starts.
        CrewBatchShiftsPlanInfoVo crewBatchShiftsPlanInfoVo = getValidPlanInfo(id);
        // 导出模板
        String exportTemplate = "计划导出.xlsx";

        // English file name is built first and kept only for ENGLISH; e.g. vessel "Ocean" and
        // batch "B01" give "Crew Change OceanB01", with no separator between the two values.
        String fileName = "Crew Change " + crewBatchShiftsPlanInfoVo.getVesselNameEn() + crewBatchShiftsPlanInfoVo.getBatchNo();

        Map<String, Object> fileMap = new HashMap<>();
        String vesselName = crewBatchShiftsPlanInfoVo.getVesselName();
        // Default date text is the plain string form of the change date; only the English branch
        // reformats it as day, English month and year.
        String changeDate = String.valueOf(crewBatchShiftsPlanInfoVo.getChangeDate());
        // Shifts type label is resolved from the plan's type id, with the Chinese label by default
        // and the English label in the English branch.
        String shiftsTypeName = ShiftsTypeEnum.getByValue(crewBatchShiftsPlanInfoVo.getShiftsTypeId()).getLabel();

        // ENGLISH swaps vessel name, shifts type label and date format; every other language keeps
        // those values and instead replaces the file name with the Chinese prefix and the Chinese
        // vessel name.
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH:
                vesselName = crewBatchShiftsPlanInfoVo.getVesselNameEn();
                shiftsTypeName = ShiftsTypeEnum.getByValue(crewBatchShiftsPlanInfoVo.getShiftsTypeId()).getLabelEn();
                changeDate = CrewDateUtils.covToDayMonthEnYearDate(crewBatchShiftsPlanInfoVo.getChangeDate());
                break;
            default:
                fileName = "船员计划 " + crewBatchShiftsPlanInfoVo.getVesselName() + crewBatchShiftsPlanInfoVo.getBatchNo();
        }

        // These four keys are the header placeholders of the Excel template; dispatcher is taken
        // as stored, whatever the language.
        fileMap.put("vesselName", vesselName);
        fileMap.put("changeDate", changeDate);
        fileMap.put("dispatcher", crewBatchShiftsPlanInfoVo.getDispatcher());
        fileMap.put("shiftsTypeName", shiftsTypeName);

        List<CrewBatchShiftsPlanDetailVo> crewBatchShiftsPlanDetailVoList = crewBatchShiftsPlanInfoVo.getCrewBatchShiftsPlanDetailVoList();

        // 压缩文件地址
        List<String> filePaths = new ArrayList<>();
        // With no detail rows, neither "list" nor "list1" is set and no contract paths are
        // collected, so a plain xlsx is produced.
        if (crewBatchShiftsPlanDetailVoList != null && crewBatchShiftsPlanDetailVoList.size() > 0) {
            // 签约船员列表
            List<Long> onCrewIdList = crewBatchShiftsPlanDetailVoList.stream().map(CrewBatchShiftsPlanDetailVo::getSeafarerIdOn)
                    .filter(Objects::nonNull).collect(Collectors.toList());

            // On-board rows and contract attachments are built only when at least one detail has
            // an on-signing seafarer.
            if (onCrewIdList != null && onCrewIdList.size() > 0) {
                // Converts the on-board seafarers into numbered export rows, matching each to its
                // detail through seafarerIdOn.
                List<CrewPlanDetailDownloadVo> crewPlanDetailDownloadVoList = covDownloadList(onCrewIdList, crewBatchShiftsPlanDetailVoList, "on", language);

                // "list" feeds the on-board table of the template, and "list1" feeds the off-board
                // table.
                fileMap.put("list", crewPlanDetailDownloadVoList);

                // 下载签约合同
                List<Long> contractIdList = crewBatchShiftsPlanDetailVoList.stream().map(CrewBatchShiftsPlanDetailVo::getContractIdOn)
                        .filter(Objects::nonNull).collect(Collectors.toList());
                // Contract ids come from every detail's contractIdOn; the returned paths decide
                // the zip branch further down.
                filePaths = crewPlanContractInfoFileMapper.getFilePathList(contractIdList);
            }

            // 解约船员列表
            List<Long> offCrewIdList = crewBatchShiftsPlanDetailVoList.stream().map(CrewBatchShiftsPlanDetailVo::getSeafarerIdDown)
                    .filter(Objects::nonNull).collect(Collectors.toList());
            if (offCrewIdList != null && offCrewIdList.size() > 0) {
                // Same conversion for off-signing seafarers, matched through seafarerIdDown.
                List<CrewPlanDetailDownloadVo> crewPlanDetailDownloadVoList = covDownloadList(offCrewIdList, crewBatchShiftsPlanDetailVoList, "off", language);

                fileMap.put("list1", crewPlanDetailDownloadVoList);
            }
        }

        String templateFileName = ExcelUtils.getTemplateFileName(fileName + ".xlsx");

        byte[] bytes = new byte[0];
        // Any contract file path switches the output to a zip that holds the rendered xlsx plus
        // those attachments, and the uploaded name takes the .zip extension.
        if (filePaths.size() > 0) {
            // 附件下载
            templateFileName = ExcelUtils.getTemplateFileName(fileName + ".zip");
            bytes = ExcelUtils.exportToZip(fileName + ".xlsx", exportTemplate, fileMap, filePaths, null, fileName + ".zip");
        } else {
            bytes = ExcelUtils.excelFile(fileName + ".xlsx", exportTemplate, fileMap);
        }

        // Bytes are uploaded under the derived name, and only the resulting URL is returned to the
        // caller.
        FileDto fileDto = fileService.uploadFile(templateFileName, bytes);

        return fileDto.getUrl();
    }

    /**
     * Builds one row per non-deleted seafarer found for the given ids, in the order the seafarer
     * query returns them rather than the detail order. All related data is fetched in bulk first,
     * then joined in memory. The one exception is birthplace, which is looked up per seafarer.
     * type "off" matches details by seafarerIdDown and any other value matches by seafarerIdOn.
     */
    private List<CrewPlanDetailDownloadVo> covDownloadList(List<Long> onCrewIdList, List<CrewBatchShiftsPlanDetailVo> crewBatchShiftsPlanDetailVoList,
                                                           String type, String language) {

        List<CrewPlanDetailDownloadVo> crewPlanDetailDownloadVoList = new ArrayList<>();

        // Rank ids come from dutyIdOn of every detail, and the rank of both on and off rows is
        // resolved through dutyIdOn below.
        List<Long> rankIdList = crewBatchShiftsPlanDetailVoList.stream().map(CrewBatchShiftsPlanDetailVo::getDutyIdOn)
                .collect(Collectors.toList());
        RoleQuery query = new RoleQuery();
        query.setIds(rankIdList);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        // 获得船员基础信息
        List<CrewSeafarerInfo> crewSeafarerInfoList = crewSeafarerInfoService.list(new QueryWrapper<CrewSeafarerInfo>()
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", onCrewIdList));

        List<Long> baseIdList = crewSeafarerInfoList.stream().map(CrewSeafarerInfo::getBasicId)
                .filter(Objects::nonNull).collect(Collectors.toList());
        // Basic info is loaded only to supply the phone number; the map keyed by entity id lets
        // each seafarer find its record by basicId, and toMap would throw on a duplicate id.
        List<CrewSeafarerBasicInfo> crewSeafarerBasicInfoList = crewSeafarerBasicInfoService.list(new QueryWrapper<CrewSeafarerBasicInfo>()
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("id", baseIdList));
        Map<Long, CrewSeafarerBasicInfo> crewSeafarerBasicMap = crewSeafarerBasicInfoList.stream().
                collect(Collectors.toMap(BaseEntity::getId, t -> t));

        // 查询船员证书
        List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList = crewSeafarerCertificateInfoService.list(new QueryWrapper<CrewSeafarerCertificateInfo>()
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()).in("seafarer_id", onCrewIdList).orderByDesc("issue_date"));
        // Dictionary entries link certificate codes (values) to labels, and the labels are
        // compared with the common certificates' short Chinese names.
        List<Option<String>> certificatesDictList = dictDataService.getDictDataList("crew_monthly_certificates");

        // 国籍信息
        List<CountryEntity> countryList = countryService.list(new QueryWrapper<CountryEntity>()
                .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue()));
        // All non-deleted countries are keyed by id so each nationality lookup is a map read.
        Map<Long, CountryEntity> countryMap = countryList.stream()
                .collect(Collectors.toMap(CountryEntity::getId, t -> t));

        List<Long> certificateIdList = new ArrayList<>();
        List<CrewCommonCertificate> crewCommonCertificateList = new ArrayList<>();
        // Certificate definitions are queried only when the seafarers hold certificates; otherwise
        // the empty list makes every passport and seaman book lookup return null.
        if (crewSeafarerCertificateInfoList != null && crewSeafarerCertificateInfoList.size() > 0) {
            certificateIdList = crewSeafarerCertificateInfoList.stream().map(CrewSeafarerCertificateInfo::getCertificateId)
                    .collect(Collectors.toList());
            if (certificateIdList != null && certificateIdList.size() > 0) {
                crewCommonCertificateList = commonCertificateService.list(new QueryWrapper<CrewCommonCertificate>()
                        .eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue())
                        .in("id", certificateIdList));
            }
        }
        // Effectively final copy so the forEach lambda can read it.
        List<CrewCommonCertificate> finalCrewCommonCertificateList = crewCommonCertificateList;
        // Single-element array is the mutable counter inside the lambda: rows are numbered from 1
        // and the counter is advanced after each row is added.
        int[] index = {1};
        crewSeafarerInfoList.stream().forEach(crewSeafarerInfo -> {
            CrewPlanDetailDownloadVo crewPlanDetailDownloadVo = new CrewPlanDetailDownloadVo();
            crewPlanDetailDownloadVo.setIndex(index[0]);

            crewPlanDetailDownloadVo.setCrewName(crewSeafarerInfo.getSeafarerName());
            crewPlanDetailDownloadVo.setCrewNameEn(crewSeafarerInfo.getSeafarerNameEn());

            crewPlanDetailDownloadVo.setDateOfBirth(crewSeafarerInfo.getBirthday());
            // One province query per seafarer; the Chinese name is set here and replaced by the
            // English name in the English branch.
            SysProvince byId = sysProvinceService.getById(crewSeafarerInfo.getPlaceOfOriginCityId());
            if(Objects.nonNull(byId)){
                crewPlanDetailDownloadVo.setPlaceOfBirth(byId.getName());
            }
            crewPlanDetailDownloadVo.setEmpNo(crewSeafarerInfo.getSeafarerNumber());

            CrewBatchShiftsPlanDetailVo crewBatchShiftsPlanDetailVo = new CrewBatchShiftsPlanDetailVo();
            // A matching detail always exists here, because the ids passed in were collected from
            // these same details on the same side.
            if (type.equals("off")) {
                crewBatchShiftsPlanDetailVo = crewBatchShiftsPlanDetailVoList.stream().filter(vo -> {
                    return crewSeafarerInfo.getId().equals(vo.getSeafarerIdDown());
                }).findFirst().get();
            } else {
                crewBatchShiftsPlanDetailVo = crewBatchShiftsPlanDetailVoList.stream().filter(vo -> {
                    return crewSeafarerInfo.getId().equals(vo.getSeafarerIdOn());
                }).findFirst().get();
            }
            CrewBatchShiftsPlanDetailVo finalCrewBatchShiftsPlanDetailVo = crewBatchShiftsPlanDetailVo;
            // Requires the detail's dutyIdOn to match a returned role; otherwise get() throws
            // NoSuchElementException and the whole download fails.
            RoleVo roleVo = roleVoList.stream().filter(vo -> {
                return vo.getId().equals(finalCrewBatchShiftsPlanDetailVo.getDutyIdOn());
            }).findFirst().get();

            crewPlanDetailDownloadVo.setRankName(roleVo.getName());
            crewPlanDetailDownloadVo.setRankNameEn(roleVo.getShortNameEn());

            // 联系方式
            CrewSeafarerBasicInfo crewSeafarerBasicInfo = crewSeafarerBasicMap.get(crewSeafarerInfo.getBasicId());
            // Phone is left unset when the seafarer has no basicId or the basic record is deleted.
            if (crewSeafarerBasicInfo != null) {
                crewPlanDetailDownloadVo.setPhone(crewSeafarerBasicInfo.getMobilePhone());
            }
            // 国籍
            if (crewSeafarerInfo.getNationalId() != null) {
                CountryEntity countryEntity = countryMap.get(crewSeafarerInfo.getNationalId());
                if(Objects.nonNull(countryEntity)){
                    crewPlanDetailDownloadVo.setNationalityName(countryEntity.getName());
                    crewPlanDetailDownloadVo.setNationalityNameEn(countryEntity.getNameEn());
                }
            }

            // 最新护照
            CrewSeafarerCertificateInfo crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.PPT.getValue());

            if (crewSeafarerCertificateInfo != null) {
                crewPlanDetailDownloadVo.setPassportNo(crewSeafarerCertificateInfo.getCertificateNum());
                crewPlanDetailDownloadVo.setPassportExpiryDate(crewSeafarerCertificateInfo.getExpireDate());
            }

            // 最新海员证
            crewSeafarerCertificateInfo = getCrewSeafarerCertificateInfo(crewSeafarerInfo, certificatesDictList, finalCrewCommonCertificateList, crewSeafarerCertificateInfoList, CrewMonthlyCertificatesEnum.SMPP.getValue());
            if (crewSeafarerCertificateInfo != null) {
                crewPlanDetailDownloadVo.setSeamanbookNo(crewSeafarerCertificateInfo.getCertificateNum());
                crewPlanDetailDownloadVo.setSeamanbookExpiryDate(crewSeafarerCertificateInfo.getExpireDate());
            }
            // English rows overwrite the displayed rank, nationality and birthplace with their
            // English forms. Names are not swapped, because both name fields are always set.
            switch (AppLanguageEnum.getByValue(language)) {
                case ENGLISH:
                    crewPlanDetailDownloadVo.setRankName(crewPlanDetailDownloadVo.getRankNameEn());
                    crewPlanDetailDownloadVo.setNationalityName(crewPlanDetailDownloadVo.getNationalityNameEn());
                    if(Objects.nonNull(byId)){
                        crewPlanDetailDownloadVo.setPlaceOfBirth(byId.getNameEn());
                    }
                    break;
                default:
                    break;
            }

            crewPlanDetailDownloadVoList.add(crewPlanDetailDownloadVo);

            index[0] = index[0] + 1;
        });

        return crewPlanDetailDownloadVoList;
    }

    /**
     * Resolves a certificate code in three steps, returning null if any step finds nothing. First
     * it takes the dictionary entry with that value, then the first common certificate whose short
     * Chinese name equals the entry's label, then the first of this seafarer's certificates with
     * that certificate id. E.g. code PPT with label L and common certificate 7 named L returns
     * seafarer 42's newest certificate with certificateId 7.
     */
    public CrewSeafarerCertificateInfo getCrewSeafarerCertificateInfo(CrewSeafarerInfo crewSeafarerInfo, List<Option<String>> certificatesDictList, List<CrewCommonCertificate> finalCrewCommonCertificateList, List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList, String value) {
        Optional<Option<String>> firstCertificateOption = certificatesDictList.stream().filter(vo -> {
            return vo.getValue().equals(value);
        }).findFirst();

        if (firstCertificateOption.isPresent()) {
            Option<String> option = firstCertificateOption.get();
            // Only the first common certificate with the label is used, so seafarer certificates
            // pointing at another definition with the same name are not considered.
            Optional<CrewCommonCertificate> firstCrewCommonCertificate = finalCrewCommonCertificateList.stream().filter(vo -> {
                return vo.getChineseSortName().equals(option.getLabel());
            }).findFirst();
            if (firstCrewCommonCertificate.isPresent()) {
                CrewCommonCertificate crewCommonCertificate = firstCrewCommonCertificate.get();
                // Relies on the list being ordered by descending issue date, so this picks the
                // latest certificate.
                Optional<CrewSeafarerCertificateInfo> firstCrewSeafarerCertificateInfo = crewSeafarerCertificateInfoList.stream().filter(vo -> {
                    return vo.getSeafarerId().equals(crewSeafarerInfo.getId())
                            && vo.getCertificateId().equals(crewCommonCertificate.getId());
                }).findFirst();
                if (firstCrewSeafarerCertificateInfo.isPresent()) {
                    return firstCrewSeafarerCertificateInfo.get();
                }
            }
        }
        return null;
    }


    /**
     * 下载调遣指令
     */
    @Override
    public String downloadTransferOrder(Long id, String language) throws BusinessException {
        CrewBatchShiftsPlanInfoVo planInfo = getValidPlanInfo(id);
        // Steps run in a fixed order: header values first, then crew lists, where the group name
        // strings are built before the detail rows are rewritten in place, and rendering last.
        Map<String, Object> templateData = new HashMap<>();

        // 处理调度员和船舶信息
        processDispatcherAndVesselInfo(planInfo, templateData, language);

        // 处理船员列表
        processCrewLists(planInfo, templateData, language);

        // 生成文档并上传
        return generateAndUploadDocument(templateData);
    }

    @Override
    public List<Option<String>> downloadDictTemplate(String scene) throws Exception {
        // Dictionary code is "crew_plan_change_" plus the scene; e.g. scene "x" reads
        // "crew_plan_change_x". A null or empty result falls back to the code built from the CARGO
        // scene's English label.
        List<Option<String>> dictByCode = dictDataService.getDictDataList("crew_plan_change_" + scene);
        if (CollectionUtil.isEmpty(dictByCode)) {
            return dictDataService.getDictDataList("crew_plan_change_" + SceneEnum.CARGO.getLabelEn());
        }
        return dictByCode;
    }

    private CrewBatchShiftsPlanInfoVo getValidPlanInfo(Long id) throws BusinessException {
        // Unlike findPlanById this leaves the action flags untouched and turns a missing plan into
        // a BusinessException.
        CrewBatchShiftsPlanInfoVo planInfo = this.baseMapper.findPlanById(id);
        if (planInfo == null) {
            throw new BusinessException("未找到对应的船员调动计划");
        }
        return planInfo;
    }

    private void processDispatcherAndVesselInfo(CrewBatchShiftsPlanInfoVo planInfo, Map<String, Object> templateData, String language) {
        String dispatcher = planInfo.getDispatcher();
        String vesselName = planInfo.getVesselName();

        boolean isEnglish = AppLanguageEnum.ENGLISH.getValue().equals(language);

        if (AppLanguageEnum.ENGLISH.getValue().equals(language)) {
            // English vessel name falls back to the Chinese name when it is null.
            vesselName = Optional.ofNullable(planInfo.getVesselNameEn()).orElse(vesselName);
            if (planInfo.getShiftsUserId() != null) {
                // Shifts user id is passed to getById as a string.
                UserEntity user = userService.getById(String.valueOf(planInfo.getShiftsUserId()));
                // English nickname replaces the stored dispatcher only when the user exists and
                // the nickname is not null.
                dispatcher = Optional.ofNullable(user).map(UserEntity::getNicknameEn).orElse(dispatcher);
            }
        }

        templateData.put("vesselName", vesselName);
        // Transfer order date is the current server date, not the plan's change date.
        templateData.put("date", LocalDate.now());

        // Second user lookup takes precedence: when the user has both an English nickname and a
        // username, the dispatcher becomes the nickname in English or the username otherwise. The
        // value computed above is used only when the user is missing or lacks either field.
        if (planInfo.getShiftsUserId() != null) {
            UserEntity user = userService.getById(String.valueOf(planInfo.getShiftsUserId()));
            if (user != null && StringUtil.isNotEmpty(user.getNicknameEn()) && StringUtil.isNotEmpty(user.getUsername())) {
                templateData.put("dispatcher", isEnglish ? user.getNicknameEn() : user.getUsername());
            } else {
                templateData.put("dispatcher", dispatcher);
            }
        } else {
            templateData.put("dispatcher", dispatcher);
        }
    }

    private void processCrewLists(CrewBatchShiftsPlanInfoVo planInfo, Map<String, Object> templateData, String language) {
        // A null detail list is treated as empty, so groups are skipped and "list" is bound to an
        // empty list.
        List<CrewBatchShiftsPlanDetailVo> details = Optional.ofNullable(planInfo.getCrewBatchShiftsPlanDetailVoList())
                .orElse(Collections.emptyList());

        // 处理不同类型的船员列表
        processCrewGroup(details.stream().filter(t->t.getSeafarerIdOn()!=null).collect(Collectors.toList()), "onCrew", templateData, language);
        // A detail that carries both an on and an off seafarer is counted in both groups.
        processCrewGroup(details.stream().filter(t->t.getSeafarerIdDown()!=null).collect(Collectors.toList()), "offCrew", templateData, language);

        // 处理完整列表
        processDetailList(details, language);
        // Full detail list, already numbered and localized in place, is what the Word table loops
        // over.
        templateData.put("list", details);
    }

    private void processCrewGroup(List<CrewBatchShiftsPlanDetailVo> crewList, String prefix,
                                  Map<String, Object> templateData, String language) {
        // Empty groups add no keys at all, so their placeholders stay unset in the template.
        if (CollectionUtils.isEmpty(crewList)) return;

        boolean isEnglish = AppLanguageEnum.ENGLISH.getValue().equals(language);

        // Keys take the group prefix, e.g. "onCrewListStr", "onCrewListStrEn" and "onCrewNum".
        String nameKey = prefix + "ListStr";
        String nameEnKey = prefix + "ListStrEn";
        String numKey = prefix + "Num";
        if ("onCrew".equals(prefix)) {
            // Keeps at most two non-blank names joined by commas; e.g. names A, blank, B, C give
            // "A,B".
            templateData.put(nameKey, crewList.stream()
                    .map(isEnglish ? CrewBatchShiftsPlanDetailVo::getCrewNameEnOn : CrewBatchShiftsPlanDetailVo::getCrewNameOn)
                    .filter(Objects::nonNull)
                    .filter(name -> !name.trim().isEmpty())
                    .limit(2)
                    .collect(Collectors.joining(",")));
            // En key always uses the English names, whatever the language.
            templateData.put(nameEnKey, crewList.stream()
                    .map(CrewBatchShiftsPlanDetailVo::getCrewNameEnOn)
                    .filter(Objects::nonNull)
                    .filter(name -> !name.trim().isEmpty())
                    .limit(2)
                    .collect(Collectors.joining(",")));
            // Only the on-board group gets a count, and it counts every row in the group,
            // including rows whose names were blank or null.
            templateData.put(numKey, crewList.size());
        } else {
            templateData.put(nameKey, crewList.stream()
                    .map(isEnglish ? CrewBatchShiftsPlanDetailVo::getCrewNameEnOff : CrewBatchShiftsPlanDetailVo::getCrewNameOff)
                    .filter(Objects::nonNull)
                    .filter(name -> !name.trim().isEmpty())
                    .limit(2)
                    .collect(Collectors.joining(",")));
            templateData.put(nameEnKey, crewList.stream()
                    .map(CrewBatchShiftsPlanDetailVo::getCrewNameEnOff)
                    .filter(Objects::nonNull)
                    .filter(name -> !name.trim().isEmpty())
                    .limit(2)
                    .collect(Collectors.joining(",")));
        }
    }

    private void processDetailList(List<CrewBatchShiftsPlanDetailVo> details, String language) {
        boolean isEnglish = AppLanguageEnum.ENGLISH.getValue().equals(language);

        // Numbering is 1-based in list order and is written onto the shared detail objects.
        for (int i = 0; i < details.size(); i++) {
            CrewBatchShiftsPlanDetailVo detail = details.get(i);
            // 设置序号
            detail.setIndex(i + 1);
            // 处理上下船相关信息
            processCrewBoardInfo(detail, isEnglish);
        }
    }

    /**
     * Rank checks read the original Chinese names, so the English name swap at the end must stay
     * after them.
     */
    private void processCrewBoardInfo(CrewBatchShiftsPlanDetailVo detail, boolean isEnglish) {
        // 处理上船信息
        if (StringUtil.isNotEmpty(detail.getCrewNameOn())) {
            // Both sides take their rank from the same rankName and rankNameEn fields of the
            // detail.
            detail.setRankNameOn(isEnglish ? detail.getRankNameEn() : detail.getRankName());
        }

        // 处理下船信息
        if (StringUtil.isNotEmpty(detail.getCrewNameOff())) {
            detail.setRankNameOff(isEnglish ? detail.getRankNameEn() : detail.getRankName());
        }

        // 处理登船地点
        String onBoardPlace = StringUtil.defaultIfEmpty(isEnglish ?
                 detail.getDisembarkationPlaceEn() : detail.getDisembarkationPlace(),
                isEnglish ? detail.getEmbarkationPlaceEn() : detail.getEmbarkationPlace()
        );
        detail.setOnBoardPlace(onBoardPlace);

        // 处理登船日期
        LocalDate embarkationDate = Objects.isNull(detail.getDisembarkationDate()) ?
                detail.getEmbarkationDate() : detail.getDisembarkationDate();
        detail.setEmbarkationDate(embarkationDate);

        // 处理姓名显示
        if (isEnglish) {
            // English names replace the displayed names even when the English name is null.
            detail.setCrewNameOn(detail.getCrewNameEnOn());
            detail.setCrewNameOff(detail.getCrewNameEnOff());
        }
    }

    private String generateAndUploadDocument(Map<String, Object> templateData) throws BusinessException {
        try {
            // Same fixed name serves as template name and output name, so every transfer order is
            // uploaded under one file name.
            String baseName = "CREW011 船员调动指令 Crew Transfer Order";

            String fileName = baseName + ".docx";

            // Binds "list" to poi-tl's loop-row table policy, so each detail becomes one row of
            // the Word table.
            Configure config = Configure
                    .builder()
                    .bind("list", new LoopRowTableRenderPolicy())
                    .build();

            byte[] bytes = ExcelUtils.exportWord(fileName, fileName, templateData, config);

            FileDto result = fileService.uploadFile(fileName, bytes);

            return result.getUrl();
        } catch (Exception e) {
            throw new BusinessException("文档生成失败: " + e.getMessage(), e);
        }
    }

}
