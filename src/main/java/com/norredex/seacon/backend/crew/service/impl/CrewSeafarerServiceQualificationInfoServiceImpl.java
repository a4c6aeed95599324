/*
 * Manages seafarers' service-qualification records, meaning their periods of duty on a vessel, and
 * builds onboard-crew views and exports from them. Most query methods hand their parameters
 * straight to the mapper. The paged onboard list and the Excel download first turn a requested
 * leave-reason category into the concrete reason keys the query filters on. After the query they
 * turn each row's concrete reason back into its category. Several methods take the vessel id from
 * the ship.code property rather than from the caller. The download uploads the workbook and
 * returns its URL, and for tab 0 it adds an IMO crew sheet built by createImoCrewListFileMap.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerCertificateInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerServiceQualificationInfoMapper;
import com.norredex.seacon.backend.crew.enums.AppLanguageEnum;
import com.norredex.seacon.backend.crew.enums.CrewOtherTrainingType;
import com.norredex.seacon.backend.crew.enums.CrewRank;
import com.norredex.seacon.backend.crew.enums.CrewStatus;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.DownReason;
import com.norredex.seacon.backend.crew.enums.DownReasonType;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.query.CrewDashboardQuery;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewCertificateIMOExportVo;
import com.norredex.seacon.backend.crew.model.vo.CrewExpiryStatsVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnBoardInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCertificateInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.model.vo.ShipCrewOnBoardVo;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.I18nUtils;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.CountryEntity;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.SysProvince;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.CountryService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.SysProvinceService;
import com.norredex.seacon.backend.system.service.UserService;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CrewSeafarerServiceQualificationInfoServiceImpl extends ServiceImpl<CrewSeafarerServiceQualificationInfoMapper, CrewSeafarerServiceQualificationInfo> implements CrewSeafarerServiceQualificationInfoService {

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Lazy
    @Autowired
    private CrewSeafarerCertificateInfoMapper crewSeafarerCertificateInfoMapper;

    @Autowired
    private RoleService roleService;

    @Autowired
    private CrewSeafarerInfoMapper crewSeafarerInfoMapper;;

    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    @Autowired
    private DictDataService dictDataService;

    @Autowired
    FileService fileService;

    @Autowired
    UserService userService;

    @Autowired
    private CountryService countryService;

    @Autowired
    private CrewMonthlyReportInfoService monthlyReportInfoService;

    @Autowired
    private CrewSeafarerCertificateInfoService certificateInfoService;

    @Autowired
    private SysProvinceService sysProvinceService;

    /**
     * Read from the ship.code property and parsed with Long.valueOf wherever a vessel id is
     * needed, so it must be a numeric string; a non-numeric value throws NumberFormatException on
     * each such call, not at startup.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Thin wrapper that returns the options stored under a dictionary code; crewListTop uses it to
     * read the configured top-rank ids.
     */
    private List<Option<String>> getDictByCode(String code) {
        return dictDataService.getDictDataList(code);
    }

    @Override
    public List<CrewSeafarerServiceQualificationInfoVo> selectListByParams(CrewMonthlyReportQueryParams crewMonthlyReportQueryParams) {
        // Mutates the caller's params object: the "yyyy-MM" string is parsed into the first day of
        // that month before the mapper runs, so a null or malformed yearMonthStr fails here with a
        // parse or null-pointer exception.
        crewMonthlyReportQueryParams.setYearMonthDate(convertMonth(crewMonthlyReportQueryParams.getYearMonthStr()));
        return baseMapper.selectListByParams(crewMonthlyReportQueryParams);
    }

    @Override
    public List<Long> selectVesselIdList() {
        return baseMapper.selectVesselIdList();
    }

    @Override
    public List<OnboardCrewVo> onboardCrewList(OnboardCrewQueryParams onboardCrewQueryParams){
       return baseMapper.onboardCrewList(onboardCrewQueryParams);
    }

    /**
     * The role with code "captain" must exist, because its id is read without a null check; that
     * id becomes the rank filter and the configured ship becomes the vessel filter.
     */
    @Override
    public OnboardCrewVo selectOnboardMaster() {
        RoleVo captain = roleService.getRoleByCode("captain");
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setRankId(captain.getId());
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        List<OnboardCrewVo> onboardCrewVos = this.baseMapper.onboardCrewList(onboardCrewQueryParams);
        // No captain row gives null; if several rows match, the first in the mapper's result order
        // is returned.
        if (CollectionUtil.isEmpty(onboardCrewVos)) {
            return null;
        }
        return onboardCrewVos.get(0);
    }

    @Override
    public List<OnboardCrewVo> findOnboardCrewList(OnboardCrewQueryParams onboardCrewQueryParams) {
        return baseMapper.findOnboardCrewList(onboardCrewQueryParams);
    }

    /**
     * Adds vessel names to the expiry stats with one batched ship lookup rather than one lookup
     * per row.
     */
    @Override
    public List<CrewExpiryStatsVo> findCrewExpiryStats(CrewDashboardQuery query) {
        List<CrewExpiryStatsVo> crewExpiryStats = this.baseMapper.findCrewExpiryStats(query);
        if (CollectionUtil.isEmpty(crewExpiryStats)) {
            return crewExpiryStats;
        }
        List<CrewExpiryStatsVo> resultList = new ArrayList<>();
        // Distinct vessel ids are collected into a set, so each ship is fetched only once even
        // when many stat rows share a vessel.
        Set<Long> vesselIds = crewExpiryStats.stream().map(CrewExpiryStatsVo::getVesselId).collect(Collectors.toSet());
        List<ShipBaseInfoEntity> byIds = shipBaseInfoService.getShipByIds(new ArrayList<>(vesselIds));
        Map<Long, ShipBaseInfoEntity> shipMap = byIds.stream().collect(Collectors.toMap(BaseEntity::getId, shipBaseInfoEntity -> shipBaseInfoEntity));
        // Rows whose vessel id has no ship entity are dropped from the result. Kept rows are
        // copied into new VOs, so the mapper's list is not modified.
        crewExpiryStats.forEach(crewExpiryStatsVo -> {
            ShipBaseInfoEntity entity = shipMap.get(crewExpiryStatsVo.getVesselId());
            if (Objects.nonNull(entity)) {
                CrewExpiryStatsVo vo = new CrewExpiryStatsVo();
                BeanUtils.copyProperties(crewExpiryStatsVo, vo);
                vo.setVesselName(entity.getShipName());
                vo.setVesselNameEn(entity.getShipNameEn());
                resultList.add(vo);
            }
        });
        return resultList;
    }

    @Override
    public IPage<CrewExpiryStatsVo> findCrewExpiryStatsPage(CrewDashboardQuery query) {
        // Page number and size come straight from the query object and are passed to a raw Page,
        // which the mapper's pagination fills with records and a total.
        Integer pageNum = query.getPageNum();
        Integer pageSize = query.getPageSize();
        return this.baseMapper.findCrewExpiryStatsPage(new Page(pageNum, pageSize), query);
    }

    @Override
    public List<OnboardCrewVo> findOnboardCrewByPeriod(OnboardCrewQueryParams onboardCrewQueryParams) {
        return baseMapper.findOnboardCrewByPeriod(onboardCrewQueryParams);
    }

    @Override
    public List<OnboardCrewVo> onboardCrewVacationList(OnboardCrewQueryParams onboardCrewQueryParams) {
        return baseMapper.onboardCrewVacationList(onboardCrewQueryParams);
    }

    @Override
    public void updateOnBoardTimeForActiveRecords() {
        this.baseMapper.updateOnBoardTimeForActiveRecords();
    }

    /**
     * Parses a "yyyy-MM" string and returns day 1 of that month; any other format throws
     * DateTimeParseException.
     */
    public LocalDate convertMonth(String yearMonth) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
        YearMonth ym = YearMonth.parse(yearMonth, formatter);
        return ym.atDay(1);
    }

    @Override
    public IPage<OnboardCrewVo> onboardCrewPageList(OnboardCrewQueryParams onboardCrewQueryParams) {
        Integer pageNum = onboardCrewQueryParams.getPageNum();
        Integer pageSize = onboardCrewQueryParams.getPageSize();
        // The client filters by a category, but rows store concrete reasons, so the category is
        // expanded into its reason keys. DISEMBARKATION covers six reasons, INJURY and UNQUALIFIED
        // one each, and any other category leaves the list empty.
        if (onboardCrewQueryParams.getDownBoardReasonKey() != null) {
            List<String> downBoardReasonKeyList = new ArrayList<>();
            switch (DownReasonType.getByValue(onboardCrewQueryParams.getDownBoardReasonKey())) {
                case DISEMBARKATION:
                    downBoardReasonKeyList.add(DownReason.COMPLETE_CONTRACT.getValue());
                    downBoardReasonKeyList.add(DownReason.ONBOARD_PROMOTION.getValue());
                    downBoardReasonKeyList.add(DownReason.MEDICAL.getValue());
                    downBoardReasonKeyList.add(DownReason.PERSONAL_REASON.getValue());
                    downBoardReasonKeyList.add(DownReason.COMPANY_REASON.getValue());
                    downBoardReasonKeyList.add(DownReason.OTHERS.getValue());
                    break;
                case INJURY:
                    downBoardReasonKeyList.add(DownReason.INJURY.getValue());
                    break;
                case UNQUALIFIED:
                    downBoardReasonKeyList.add(DownReason.INELIGIBILITY.getValue());
                    break;
                default:
                    break;
            }
            onboardCrewQueryParams.setDownBoardReasonKeyList(downBoardReasonKeyList);
        }

        // Alert filtering uses the crew ids returned by findCertificateCrewByVesselId for the
        // configured ship. Status 1 excludes those crew and status 2 keeps only them. If that id
        // list is empty, no crew filter is applied at all.
        if (onboardCrewQueryParams.getAlertStatus() != null) {
            List<Long> crewIdList = crewSeafarerCertificateInfoMapper.findCertificateCrewByVesselId(Long.valueOf(shipCode));
            if (CollUtil.isNotEmpty(crewIdList)) {
                switch (onboardCrewQueryParams.getAlertStatus()) {
                    case 1:
                        onboardCrewQueryParams.setSeafarerIdOutList(crewIdList);
                        break;
                    case 2:
                        onboardCrewQueryParams.setSeafarerIdInList(crewIdList);
                    default:
                        break;
                }
            }
        }
        IPage<OnboardCrewVo> onboardCrewVoIPage = this.baseMapper.onboardCrewPageList(new Page<>(pageNum, pageSize), onboardCrewQueryParams);
        // Enrichment runs only when the page has records. Certificates and origin cities for the
        // whole page are each loaded in one batch and then looked up per row, which avoids one
        // query per crew member.
        if (onboardCrewVoIPage.getRecords() != null && onboardCrewVoIPage.getRecords().size() > 0) {
            List<Long> crewIdList = onboardCrewVoIPage.getRecords().stream().map(OnboardCrewVo::getCrewId)
                    .filter(Objects::nonNull).collect(Collectors.toList());
            List<Long> placeOfOriginCityIdList = onboardCrewVoIPage.getRecords().stream().map(OnboardCrewVo::getPlaceOfOriginCityId)
                    .filter(Objects::nonNull).collect(Collectors.toList());
            List<OnboardCertificateInfoVo> onboardCertificateInfoVoList = crewSeafarerCertificateInfoMapper.crewSeafarerCertificateInfoVoListByCrewIdList(crewIdList);

            Map<Long, List<OnboardCertificateInfoVo>> detailMap = new HashMap<>();
            Map<Long, SysProvince> sysProvincesMap = new HashMap<>();
            // Certificates are grouped by seafarerId, so each crew member's list can be attached
            // with one map lookup keyed by crewId.
            if (CollectionUtil.isNotEmpty(onboardCertificateInfoVoList)) {
                //  使用 groupingBy 进行分组
                detailMap = onboardCertificateInfoVoList.stream()
                        .collect(Collectors.groupingBy(OnboardCertificateInfoVo::getSeafarerId));
            }
            if (CollectionUtil.isNotEmpty(placeOfOriginCityIdList)) {
                List<SysProvince> sysProvinces = sysProvinceService.listByIds(placeOfOriginCityIdList);
                sysProvincesMap = sysProvinces.stream()
                        .collect(Collectors.toMap(BaseEntity::getId, t -> t));
            }
            // The lambda below can only capture effectively final variables, and detailMap and
            // sysProvincesMap were reassigned above, so final aliases are needed.
            Map<Long, List<OnboardCertificateInfoVo>> finalDetailMap = detailMap;
            Map<Long, SysProvince> finalSysProvincesMap = sysProvincesMap;
            onboardCrewVoIPage.getRecords().stream().forEach(onboardCrewVo -> {
                // warnFlag is 1 when the planned sign-off date is no later than today plus 60
                // days, past dates included. For example, a date 30 days ahead gives 1 and a date
                // 61 days ahead gives 0; a missing date gives 0.
                if (onboardCrewVo.getPlannedSignOffDate() != null) {
                    LocalDate warnDate = LocalDate.now().plusDays(60);
                    if (!onboardCrewVo.getPlannedSignOffDate().isAfter(warnDate)) {
                        onboardCrewVo.setWarnFlag(1);
                    } else {
                        onboardCrewVo.setWarnFlag(0);
                    }
                } else {
                    onboardCrewVo.setWarnFlag(0);
                }
                // Crew with no certificates get null from the map rather than an empty list.
                if (finalDetailMap != null) {
                    onboardCrewVo.setCrewSeafarerCertificateInfoVoList(finalDetailMap.get(onboardCrewVo.getCrewId()));
                }
                // With an English locale, the English boarding place replaces the default one, but
                // only when it is non-empty; otherwise the original text stays.
                if (I18nUtils.isEnglish() && StringUtil.isNotEmpty(onboardCrewVo.getOnBoardPlaceEn())) {
                    onboardCrewVo.setOnBoardPlace(onboardCrewVo.getOnBoardPlaceEn());
                }
                // The origin city is given its locale-specific province name; an id with no
                // matching province leaves the field as the mapper returned it.
                if (Objects.nonNull(onboardCrewVo.getPlaceOfOriginCityId())) {
                    SysProvince sysProvince = finalSysProvincesMap.get(onboardCrewVo.getPlaceOfOriginCityId());
                    if (sysProvince != null) {
                        onboardCrewVo.setPlaceOfOriginCity(I18nUtils.isEnglish() ? sysProvince.getNameEn() : sysProvince.getName());
                    }
                }
                // onboardTime arrives as a day count in string form and is replaced by a formatted
                // year/month/day text. If parsing or formatting fails, the error is logged and the
                // raw value stays in place.
                if (onboardCrewVo.getOnboardTime() != null) {
                    try {
                        onboardCrewVo.setOnboardTime(CommonUtils.convertDaysToYMD(Integer.valueOf(onboardCrewVo.getOnboardTime())));
                    } catch (Exception e) {
                        log.error("OnboardCrewVo.getOnboardTime error,message:{}", e);
                    }
                }
                // Reverse of the expansion above: each concrete reason key is collapsed to its
                // category value, so the client sees the same keys it filters by. Unlisted reasons
                // keep their original key.
                if (onboardCrewVo.getDownBoardReasonKey() != null) {
                    switch (DownReason.getByValue(onboardCrewVo.getDownBoardReasonKey())) {
                        case COMPLETE_CONTRACT:
                        case ONBOARD_PROMOTION:
                        case MEDICAL:
                        case PERSONAL_REASON:
                        case COMPANY_REASON:
                        case OTHERS:
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.DISEMBARKATION.getValue());
                            break;
                        case INJURY:
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.INJURY.getValue());
                            break;
                        case INELIGIBILITY:
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.UNQUALIFIED.getValue());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return onboardCrewVoIPage;
    }

    @Override
    public List<OnboardCrewVo> findCrewOnboardAndJoiningList(OnboardCrewQueryParams onboardCrewQueryParams) {
        ArrayList<OnboardCrewVo> list = new ArrayList<>();

        Set<String> types = Stream.of(CrewOtherTrainingType.EFCFNJ.getValue(), CrewOtherTrainingType.SFCFNJ.getValue()).collect(Collectors.toSet());

        // An unknown trainingType makes getByValue return null, which requireNonNull turns into a
        // NullPointerException instead of a switch failure.
        switch (Objects.requireNonNull(CrewOtherTrainingType.getByValue(onboardCrewQueryParams.getTrainingType()))) {
            // This case returns only seafarers with pending sign-off status who are proposed for
            // the requested vessel, turned into minimal VOs.
            case RODOMACE:
                List<CrewSeafarerInfo> crewPendingSingnOffs = getCrewSeafarerInfos(CrewStatus.PENDING_SIGN_OFF.getValue(), onboardCrewQueryParams);

                List<OnboardCrewVo> convertedListCrew = crewPendingSingnOffs.stream()
                        .map(this::convertToOnboardCrewVo)
                        .collect(Collectors.toList());
                list.addAll(convertedListCrew);
                break;
            default:
                // Other types start from the mapper's rows and then append pending sign-on
                // seafarers for the vessel. Seafarers whose id already appears in the mapper rows
                // are skipped, so each crew id is added at most once from the second source.
                List<OnboardCrewVo> onboardCrewVoList = this.baseMapper.findCrewOnboardAndJoiningList(onboardCrewQueryParams);
                list.addAll(onboardCrewVoList);
                // 根据状态值获取对应的crewSeafarerInfo数据
                List<CrewSeafarerInfo> crewSeafarerInfos = getCrewSeafarerInfos(CrewStatus.PENDING_SIGN_ON.getValue(), onboardCrewQueryParams);
                // 移除重复的对象(根据 crewId 属性)
                Set<Long> existingCrewIds = onboardCrewVoList.stream().map(OnboardCrewVo::getCrewId).filter(Objects::nonNull).collect(Collectors.toSet());
                // 过滤掉重复的值
                List<OnboardCrewVo> convertedList = crewSeafarerInfos.stream().map(this::convertToOnboardCrewVo).filter(vo -> !existingCrewIds.contains(vo.getCrewId())).collect(Collectors.toList());
                list.addAll(convertedList);
                break;
        }
        // For EFCFNJ and SFCFNJ only, the result is narrowed by the caller's roles. Master sees
        // everything, and that check comes first. Chief officer sees deck ranks and is checked
        // before the engineer roles, chief or second engineer see engine ranks, and any other role
        // gets the full list.
        if (types.contains(onboardCrewQueryParams.getTrainingType())) {
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            if (userRoleCodes.contains(CrewRank.MASTER.getCode())){
                return list;
            }
            if (userRoleCodes.contains(CrewRank.CHIEF_OFFICER.getCode())) {
                return getDictDatas(DepartmentEnum.DECK.getLabelEn(), list);
            }else if (userRoleCodes.contains(CrewRank.CHIEF_ENGINEER.getCode())||userRoleCodes.contains(CrewRank.SECOND_ENGINEER.getCode())) {
                return getDictDatas(DepartmentEnum.ENGINE.getLabelEn(), list);
            }
        }
        return  list;
    }

    @Override
    public List<CrewSeafarerServiceQualificationInfoVo> findServiceQuaDetailByCrewId(Long seafarerId) {
        // A null onBoardTime is treated as 0 days before formatting, so every returned row gets an
        // onBoardTimeStr.
        List<CrewSeafarerServiceQualificationInfoVo> serviceQuaDetailByCrewId = baseMapper.findServiceQuaDetailByCrewId(seafarerId);
        serviceQuaDetailByCrewId.forEach(t -> {
            t.setOnBoardTimeStr(CommonUtils.convertDaysToYMD(Objects.isNull(t.getOnBoardTime()) ? 0 : t.getOnBoardTime().intValue()));
        });
        return serviceQuaDetailByCrewId;
    }

    @Override
    public String onboardCrewListDownload(OnboardCrewQueryParams onboardCrewQueryParams, String language) throws Exception {
        List<OnboardCrewVo> onboardCrewVoList = new ArrayList<>();
        // The export always uses the configured ship, whatever vessel the caller sent.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        // Same category-to-reason expansion as the paged list, so the export filters the same way.
        if (onboardCrewQueryParams.getDownBoardReasonKey() != null) {
            List<String> downBoardReasonKeyList = new ArrayList<>();
            switch (DownReasonType.getByValue(onboardCrewQueryParams.getDownBoardReasonKey())) {
                case DISEMBARKATION:
                    downBoardReasonKeyList.add(DownReason.COMPLETE_CONTRACT.getValue());
                    downBoardReasonKeyList.add(DownReason.ONBOARD_PROMOTION.getValue());
                    downBoardReasonKeyList.add(DownReason.MEDICAL.getValue());
                    downBoardReasonKeyList.add(DownReason.PERSONAL_REASON.getValue());
                    downBoardReasonKeyList.add(DownReason.COMPANY_REASON.getValue());
                    downBoardReasonKeyList.add(DownReason.OTHERS.getValue());
                    break;
                case INJURY:
                    downBoardReasonKeyList.add(DownReason.INJURY.getValue());
                    break;
                case UNQUALIFIED:
                    downBoardReasonKeyList.add(DownReason.INELIGIBILITY.getValue());
                    break;
                default:
                    break;
            }
            onboardCrewQueryParams.setDownBoardReasonKeyList(downBoardReasonKeyList);
        }
        // This overload takes no Page and returns every matching row for the export.
        onboardCrewVoList = this.baseMapper.onboardCrewPageList(onboardCrewQueryParams);
        if (onboardCrewVoList != null && onboardCrewVoList.size() > 0) {
            // A one-element array holds the counter, because the lambda cannot reassign a local
            // int; rows are numbered 1, 2, 3… in result order.
            Integer[] index = {1};

            onboardCrewVoList.stream().forEach(onboardCrewVo -> {
                onboardCrewVo.setIndex(index[0]);
                if (onboardCrewVo.getOnboardTime() != null) {
                    try {
                        onboardCrewVo.setOnboardTime(CommonUtils.convertDaysToYMD(Integer.valueOf(onboardCrewVo.getOnboardTime())));
                    } catch (Exception e) {
                        log.error("convertDaysToYMD error:{}", e);
                    }
                }
                if (onboardCrewVo.getDownBoardReasonKey() != null) {
                    switch (DownReason.getByValue(onboardCrewVo.getDownBoardReasonKey())) {
                        case COMPLETE_CONTRACT:
                        case ONBOARD_PROMOTION:
                        case MEDICAL:
                        case PERSONAL_REASON:
                        case COMPANY_REASON:
                        case OTHERS:
                            // Unlike the paged list, the category label is written here rather
                            // than its value. covEnglish later looks reasons up with getByLabel,
                            // so this mapping must run before it.
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.DISEMBARKATION.getLabel());
                            break;
                        case INJURY:
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.INJURY.getLabel());
                            break;
                        case INELIGIBILITY:
                            onboardCrewVo.setDownBoardReasonKey(DownReasonType.UNQUALIFIED.getLabel());
                            break;
                        default:
                            break;
                    }

                }
                index[0]++;
            });
        }
        Map<String, Object> map = new HashMap<>();

        // Only ENGLISH changes the rows; any other language keeps the default-language fields.
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH -> {
                covEnglish(onboardCrewVoList);
            }
        }

        map.put("list", onboardCrewVoList);

        List<Map<String, Object>> sheetFileList = new ArrayList<>();
        List<String> sheetNameList = new ArrayList<>();
        sheetFileList.add(map);
        sheetNameList.add("Sheet1");
        String fileName = "历史在船船员导出.xlsx";
        // getTab() is unboxed through equals, so tab must be non-null. Tab 0 switches to the
        // current-crew file name and appends a second sheet named "IMO Crew List".
        if (onboardCrewQueryParams.getTab().equals(0)){
            fileName = "在船船员导出.xlsx";
            Map<String, Object> fileMap = createImoCrewListFileMap(language);
            sheetFileList.add(fileMap);
            sheetNameList.add("IMO Crew List");
        }
        byte[] bytes = new byte[0];
        // The file name is passed as both of the first two arguments to ExcelUtils.excelFile. The
        // resulting bytes are uploaded, and the returned URL is the method's result.
        bytes = ExcelUtils.excelFile(fileName, fileName, sheetFileList, sheetNameList);
        FileDto fileDto = fileService.uploadFile(fileName, bytes);
        return fileDto.getUrl();

    }




    /**
     * Overwrites the display fields with their English counterparts, in place. The leave-reason
     * key must already hold a category label, because getByLabel's result is dereferenced directly
     * and an unknown label throws.
     */
    private void covEnglish(List<OnboardCrewVo> onboardCrewVoList) {
        if (onboardCrewVoList == null) {
            return;
        }
        onboardCrewVoList.forEach(onboardCrewVo -> {
            if (onboardCrewVo != null) {
                onboardCrewVo.setVesselName(onboardCrewVo.getVesselNameEn());
                onboardCrewVo.setRankName(onboardCrewVo.getRankNameEn());
                onboardCrewVo.setNationalName(onboardCrewVo.getNationalNameEn());
                onboardCrewVo.setVesselName(onboardCrewVo.getVesselNameEn());
                onboardCrewVo.setManningAgentName(onboardCrewVo.getManningAgentNameEn());
                if (!StringUtils.isEmpty(onboardCrewVo.getDownBoardReasonKey())) {
                    onboardCrewVo.setDownBoardReasonKey(DownReasonType.getByLabel((onboardCrewVo.getDownBoardReasonKey())).getLabelEn());
                }
            }
        });
    }

    /**
     * Builds header values and one row map per crew member for the IMO sheet. It covers everyone
     * on the configured ship, without the filters applied to the main sheet.
     */
    public Map<String, Object> createImoCrewListFileMap(String language) {

        Map<String, Object> fileMap = new HashMap<>();

        Long vesselId = Long.valueOf(shipCode);
        //在船船员信息
        OnboardCrewQueryParams query = new OnboardCrewQueryParams();
        query.setVesselId(vesselId);
        List<OnboardCrewVo> onboardCrewVoList = this.baseMapper.onboardCrewPageList(query);
        //船舶基本信息
        ShipBaseInfoVo ship = shipBaseInfoService.getById(vesselId);
        // The vessel name defaults to the main ship name, and English output overwrites it with
        // the English name.
        fileMap.put("vesselName", ship.getShipName());
        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH -> {
                fileMap.put("vesselName", ship.getShipNameEn());
            }
        }
        //船长
        RoleVo captainRole = roleService.getRoleByCode("captain");
        OnboardCrewVo captainCrew = onboardCrewVoList.stream().filter(item -> Objects.equals(item.getRankId(), captainRole.getId())).findFirst().orElse(null);
        UserVo userVo = null;
        if (captainCrew != null) {
            userVo = userService.getUserFormData(captainCrew.getCrewId());
        }
        if (userVo != null) {
            try {
                fileMap.put("sign1",ExcelUtils.loadImageToMemory(userVo.getSignUrl()));
            } catch (Exception e) {
                fileMap.put("sign1", userVo.getNickname());
            }
        }
        // These header fields are always written as empty strings, and the English branch below
        // sets three of them to empty again.
        fileMap.put("month", "");
        fileMap.put("createTime", "");
        fileMap.put("upBroadPort", "");
        fileMap.put("upBroadDate", "");
        fileMap.put("onBroadPort", "");
        fileMap.put("onBroadDate", "");
        fileMap.put("flagStateName", ship.getFlag());
        fileMap.put("portArrivalFrom", "");
        fileMap.put("imo", ship.getImo());
        fileMap.put("callSign", ship.getCallSign());

        switch (AppLanguageEnum.getByValue(language)) {
            case ENGLISH -> {
                //修改语言
                fileMap.put("upBroadPort", "");
                fileMap.put("onBroadPort", "");
                fileMap.put("portArrivalFrom", "");
            }
        }
        // Countries and IMO certificate info are each loaded once, then searched linearly for
        // every crew member. The first certificate entry with a matching crewId supplies the
        // passport and seaman's book fields, which otherwise stay empty or null.
        if (onboardCrewVoList.size() > 0){
            List<CountryEntity> countryEntityList = countryService.list();
            // 证书及护照信息
            List<CrewCertificateIMOExportVo> imoExportVoList = certificateInfoService.getIMOExportInfo();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int index = 0; index < onboardCrewVoList.size(); index++) {
                OnboardCrewVo crewVo = onboardCrewVoList.get(index);
                String passportNo = "";
                LocalDate passportExpiryDate = null;
                String seamanBookNo = "";
                LocalDate seamanBookExpiryDate = null;
                CrewCertificateIMOExportVo imoExportVo = imoExportVoList.stream().filter(item -> Objects.equals(item.getCrewId(), crewVo.getCrewId())).findFirst().orElse(null);
                if (imoExportVo != null){
                    passportNo= imoExportVo.getPassportNo();
                    passportExpiryDate = imoExportVo.getPassportExpiryDate();
                    seamanBookNo = imoExportVo.getSeamanBookNo();
                    seamanBookExpiryDate = imoExportVo.getSeamanBookExpiryDate();
                }
                Map<String,Object> map = new HashMap<>();
                map.put("index", index +1);
                map.put("crewName",crewVo.getCrewName());
                map.put("rankName",crewVo.getRankName());
                // nationalId is a string, so it is matched against each country id's toString
                // form; the name is chosen by language.
                if (Objects.nonNull(crewVo.getNationalId()) && CollUtil.isNotEmpty(countryEntityList)){
                    Optional<CountryEntity> first = countryEntityList.stream().filter(vo -> vo.getId().toString().equals(crewVo.getNationalId())).findFirst();
                    if (first.isPresent()){
                        switch (AppLanguageEnum.getByValue(language)) {
                            case ENGLISH -> {
                                map.put("nationalName",first.get().getNameEn());
                            }
                            default -> {
                                map.put("nationalName",first.get().getName());
                            }
                        }
                    }
                }
                // One province lookup is made per row. A missing province is replaced by an empty
                // SysProvince, so the name getters return null instead of throwing.
                SysProvince sysProvince = sysProvinceService.getById(crewVo.getPlaceOfOriginCityId());
                if (sysProvince == null) {
                    sysProvince = new SysProvince();
                }
                map.put("birthday",crewVo.getBirthday());
                map.put("placeOfOriginCityName",sysProvince.getName());
                map.put("onBroadDate", crewVo.getSignOnDate());
                map.put("onBroadPort", crewVo.getOnBoardPlace());
                map.put("passportNo",passportNo);
                map.put("passportDateOfExpiry",passportExpiryDate);
                map.put("seamanBookNo",seamanBookNo);
                map.put("seamanBookDateOfExpiry",seamanBookExpiryDate);
                map.put("sex", "男");
                // English output overwrites the name, rank, nationality, port, city and sex
                // fields. The nationality here comes from the crew VO's English name and replaces
                // any name taken from the country list.
                switch (AppLanguageEnum.getByValue(language)) {
                    case ENGLISH -> {
                        map.put("crewName",crewVo.getCrewNameEn());
                        map.put("rankName",crewVo.getRankNameEn());
                        map.put("nationalName",crewVo.getNationalNameEn());
                        map.put("onBroadPort",crewVo.getOnBoardPlaceEn());
                        map.put("placeOfOriginCityName",sysProvince.getNameEn());
                        map.put("sex", "M");
                    }
                }
                list.add(map);
            }
            fileMap.put("list", list);
        }

        return fileMap;
    }


    /**
     * Parses an ISO "yyyy-MM" string and returns the full English month name, a hyphen and the
     * year; for example, month 03 of year Y gives "March-Y". An empty or null input gives "".
     */
    public String covYearMonthDate(String yearMonthStr) {

        if (org.apache.commons.lang.StringUtils.isNotEmpty(yearMonthStr)) {
            YearMonth yearMonth = YearMonth.parse(yearMonthStr);

            // 获取月份名称
            String monthName = yearMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            // 获取年份
            int year = yearMonth.getYear();
            return monthName + "-" + year;

        } else {
            return "";
        }
    }

    /**
     * The department label is used as a dictionary code. The values stored under it form the set
     * of rank codes kept, and rows whose rankCode is not in that set are dropped.
     */
    public List<OnboardCrewVo> getDictDatas(String code, List<OnboardCrewVo> list) {
        QueryWrapper<DictDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .select(DictDataEntity::getValue,
                        DictDataEntity::getDictCode)
                .eq(DictDataEntity::getDictCode, code);

        Set<String> dictDatas = dictDataService.list(queryWrapper).stream().map(DictDataEntity::getValue).collect(Collectors.toSet());

        return list.stream().filter(onboardCrewVo -> dictDatas.contains(onboardCrewVo.getRankCode())).collect(Collectors.toList());
    }

    /**
     * Selects only id, names and board dates of non-deleted seafarers that have the given status
     * and are proposed for the params' vesselId, so the other entity fields stay unset.
     */
    public List<CrewSeafarerInfo> getCrewSeafarerInfos(String statusKey, OnboardCrewQueryParams onboardCrewQueryParams){
        QueryWrapper<CrewSeafarerInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().select(
                        BaseEntity::getId,
                        CrewSeafarerInfo::getSeafarerName,
                        CrewSeafarerInfo::getSeafarerNameEn,
                        CrewSeafarerInfo::getOnBoardDate,
                        CrewSeafarerInfo::getDownBoardDate)
                .eq(BaseEntity::getIsDeleted, Integer.valueOf(DeletedStatus.DELETED_FALSE.getValue()))
                .eq(CrewSeafarerInfo::getStatusKey, statusKey)
                .eq(CrewSeafarerInfo::getProposedShipId, onboardCrewQueryParams.getVesselId());
        return crewSeafarerInfoMapper.selectList(queryWrapper);
    }

    /**
     * Copies just id, names and the two board dates; rank, vessel and the other VO fields stay
     * null on these rows.
     */
    private OnboardCrewVo convertToOnboardCrewVo(CrewSeafarerInfo info) {
        OnboardCrewVo vo = new OnboardCrewVo();
        vo.setCrewId(info.getId());
        vo.setCrewName(info.getSeafarerName());
        vo.setCrewNameEn(info.getSeafarerNameEn());
        vo.setSignOnDate(info.getOnBoardDate());
        vo.setDownBoardDate(info.getDownBoardDate());
        return vo;
    }

    @Override
    public ShipCrewOnBoardVo crewListTop(Long vesselId) {
        ShipCrewOnBoardVo shipCrewOnBoardVo = new ShipCrewOnBoardVo();
        shipCrewOnBoardVo.setVesselId(vesselId);
        shipCrewOnBoardVo.setNumberOfCrewMembers(0);
        List<OnBoardInfoVo> onBoardInfoVoList = new ArrayList<>();
        OnboardCrewQueryParams onboardCrewQueryParams = new OnboardCrewQueryParams();
        onboardCrewQueryParams.setVesselId(vesselId);
        // The first option of dictionary "rank_top_4" holds comma-separated role ids; for example,
        // a value "5,7" becomes ids 5 and 7. An empty dictionary list fails on get(0), and a
        // non-numeric part fails in Long.valueOf.
        List<Option<String>> rankTop = getDictByCode("rank_top_4");
        Option<String> stringOption = rankTop.get(0);
        List<String> stringList = Arrays.asList(stringOption.getValue().split(","));
        List<Long> rankIdList = new ArrayList<>();
        for (String rankId : stringList) {
            rankIdList.add(Long.valueOf(rankId));
        }
        onboardCrewQueryParams.setRankIdList(rankIdList);
        RoleQuery query = new RoleQuery();
        query.setIds(rankIdList);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        // Counts active crew: non-deleted records on this vessel with internal_flag 1 that have a
        // boarding date and no leaving date. The size of that list becomes numberOfCrewMembers.
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.eq("is_deleted", DeletedStatus.DELETED_FALSE.getValue());
        queryWrapper.eq("vessel_id", vesselId);
        queryWrapper.eq("internal_flag", 1);
        queryWrapper.isNotNull("on_board_date");
        queryWrapper.isNull("down_board_date");
        List<CrewSeafarerServiceQualificationInfo> crewSeafarerServiceQualificationInfoList = this.list(queryWrapper);
        if (crewSeafarerServiceQualificationInfoList != null && crewSeafarerServiceQualificationInfoList.size() > 0) {
            shipCrewOnBoardVo.setNumberOfCrewMembers(crewSeafarerServiceQualificationInfoList.size());
            // The top-rank subset is picked by dutyId. Those seafarers' info is then copied into
            // OnBoardInfoVo, and rank code and names are filled from the role whose id equals
            // onDutyId, or left unset when no role matches.
            List<CrewSeafarerServiceQualificationInfo> topList = crewSeafarerServiceQualificationInfoList.stream().filter(vo -> rankIdList.contains(vo.getDutyId())).collect(Collectors.toList());
            if (topList != null && topList.size() > 0) {
                List<Long> topCrewIdList = topList.stream().map(CrewSeafarerServiceQualificationInfo::getSeafarerId).collect(Collectors.toList());
                List<CrewSeafarerInfoVo> crewSeafarerInfoVoList = crewSeafarerInfoService.selectCrewByIds(topCrewIdList);
                crewSeafarerInfoVoList.stream().forEach(crewSeafarerInfoVo -> {
                    OnBoardInfoVo onBoardInfoVo = new OnBoardInfoVo();
                    BeanUtils.copyProperties(crewSeafarerInfoVo, onBoardInfoVo);
                    Optional<RoleVo> first = roleVoList.stream().filter(vo -> vo.getId().equals(onBoardInfoVo.getOnDutyId())).findFirst();
                    if (first.isPresent()) {
                        RoleVo roleVo = first.get();
                        onBoardInfoVo.setRankCode(roleVo.getCode());
                        onBoardInfoVo.setRankName(roleVo.getName());
                        onBoardInfoVo.setRankNameEn(roleVo.getNameEn());
                    }
                    onBoardInfoVoList.add(onBoardInfoVo);
                });
            }
        }
        shipCrewOnBoardVo.setOnBoardInfoVoList(onBoardInfoVoList);
        return shipCrewOnBoardVo;
    }

}
