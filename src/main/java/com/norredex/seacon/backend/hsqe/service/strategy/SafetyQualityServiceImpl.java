/*
 * Serves the safety/quality inspection form as a template strategy that works on JSON records and
 * MongoDB query criteria. getList adds the fields to project and narrows the caller's Criteria by
 * visit-date window and by the ships the current user may see. listFilter converts file fields on
 * each listed row and marks rows the user may edit. get enriches one record with numbered
 * deficiency rows, converted photo fields, a checklist grouped by inspection type and formatted
 * dates. Admin status comes from SecurityUtil role codes, and ship access comes from
 * DataPermissionService under the "vessel_inspection" code.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.SeniorVisitInspectionCalculation;
import com.norredex.seacon.backend.hsqe.constants.QualitySafetyInspectionConstant;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyCauseVo;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.InspectionCauseConfigService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyActionService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyCauseService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean named safetyQualityService, and inherits shared display-field
 * behaviour from InspectionCommonService.
 */
@Service("safetyQualityService")
public class SafetyQualityServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(SafetyQualityServiceImpl.class);

    /**
     * JSON key that dataCheck requires on input and that listFilter reads from each row to match
     * against the permitted ships.
     */
    private static final String SHIP_ID = "shipId";

    /**
     * A current user whose role codes contain this value skips every ship-permission restriction
     * in getList, get and listFilter.
     */
    private static final String ADMIN_CODE = "ADMIN";

    private static final String TREE_TYPE = "safetyQuality";

    /**
     * Base keys of the photo fields that get passes to ConversionQuery.transition with the
     * "_Photo" and "_FileName" suffixes; a key missing from this list is not included in that
     * conversion.
     */
    public static final List<String> QUALITY_SAFETY_PHOTOS_LIST = Arrays.asList(
            "shipPhoto"
            , "ship_whole_1"
            , "ship_whole_2"
            , "ship_front_1"
            , "ship_front_2"
            , "ship_tail_1"
            , "ship_tail_2"
            , "ship_load_line_marking_1"
            , "ship_load_line_marking_2"
            , "ship_draft_sign_1"
            , "ship_draft_sign_2"
            , "ship_gangway_1"
            , "ship_gangway_2"
            , "ship_main_deck_1"
            , "ship_main_deck_2"
            , "ship_stern_deck_1"
            , "ship_stern_deck_2"
            , "ship_fore_deck_1"
            , "ship_fore_deck_2"
            , "ship_cargo_hold_cover_1"
            , "ship_cargo_hold_cover_2"
            , "ship_anchor_cable_machine_1"
            , "ship_anchor_cable_machine_2"
            , "ship_keling_diao_1"
            , "ship_keling_diao_2"
            , "ship_cargo_hold_1"
            , "ship_cargo_hold_2"
            , "ship_shangjian_1"
            , "ship_shangjian_2"
            , "ship_ballast_tank_1"
            , "ship_ballast_tank_2"
            , "ship_tank_ventilation_cap_1"
            , "ship_tank_ventilation_cap_2"
            , "ship_fouling_equipment_1"
            , "ship_fouling_equipment_2"
            , "ship_oxygen_acetylene_1"
            , "ship_oxygen_acetylene_2"
            , "ship_fire_extinguishing_1"
            , "ship_fire_extinguishing_2"
            , "ship_emergency_generato_1"
            , "ship_emergency_generato_2"
            , "ship_life_boat_1"
            , "ship_life_boat_2"
            , "ship_rescue_boat_1"
            , "ship_rescue_boat_2"
            , "ship_life_raft_1"
            , "ship_life_raft_2"
            , "ship_chimney_1"
            , "ship_chimney_2"
            , "ship_fire_control_1"
            , "ship_fire_control_2"
            , "ship_office_1"
            , "ship_office_2"
            , "ship_restaurant_1"
            , "ship_restaurant_2"
            , "ship_kitchen_1"
            , "ship_kitchen_2"
            , "ship_food_depot_1"
            , "ship_food_depot_2"
            , "ship_bathroom_1"
            , "ship_bathroom_2"
            , "ship_crew_room_1"
            , "ship_crew_room_2"
            , "ship_driver_cab_1"
            , "ship_driver_cab_2"
            , "ship_mainframe_1"
            , "ship_mainframe_2"
            , "ship_boiler_room_1"
            , "ship_boiler_room_2"
            , "ship_generator_1"
            , "ship_generator_2"
            , "ship_separator_1"
            , "ship_separator_2"
            , "ship_steering_gear_1"
            , "ship_steering_gear_2"
            , "ship_emergency_fire_pump_1"
            , "ship_emergency_fire_pump_2"
            , "ship_mainframe_platform_1"
            , "ship_mainframe_platform_2"
            , "ship_central_control_room_1"
            , "ship_central_control_room_2"
            , "ship_workshop_1"
            , "ship_workshop_2"
            , "ship_spare_parts_warehouse_1"
            , "ship_spare_parts_warehouse_2"
            , "ship_water_separator_1"
            , "ship_water_separator_2"
            , "ship_domestic_sewage_treatment_1"
            , "ship_domestic_sewage_treatment_2"
            , "ship_Incinerator_1"
            , "ship_Incinerator_2"
            , "ship_other_1"
            , "ship_other_2"
            , "ship_other_3"
            , "ship_other_4"
            , "ship_other_5"
            , "ship_other_6"
            , "ship_other_7"
            , "ship_other_8"
            , "ship_other_9"
            , "ship_other_10"
            , "ship_other_11"
            , "ship_other_12"
            , "ship_other_13"
            , "ship_other_14"
            , "ship_other_15"
            , "ship_other_16"
            , "ship_other_17"
            , "ship_other_18"
            , "ship_other_19"
            , "ship_other_20"
    );

    /**
     * Supplies the full deficiency entities for a report uuid in getDeficiencyList.
     */
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    /**
     * Resolves vessel and office responsible ids to nicknames and signature URLs for the
     * deficiency rows.
     */
    @Autowired
    private UserService userService;
    /**
     * Returns the ship ids visible to a user; getList passes 1 as the last argument, while get and
     * listFilter pass 2.
     */
    @Autowired
    private DataPermissionService permissionService;

    /**
     * Rewrites file and photo fields on records, keyed by base names and suffixes.
     */
    @Autowired
    private ConversionQuery conversionQuery;

    /**
     * Loads the corrective action of one deficiency, looked up by the deficiency id as a string.
     */
    @Autowired
    private InspectionDeficiencyActionService inspectionDeficiencyActionService;

    /**
     * Turns a set of cause ids into cause configurations with Chinese and English names.
     */
    @Autowired
    private InspectionCauseConfigService inspectionCauseConfigService;

    /**
     * Returns a deficiency's causes grouped by category key, such as job or personal factors.
     */
    @Autowired
    private InspectionDeficiencyCauseService inspectionDeficiencyCauseService;

    /**
     * Returns the report's checklist items grouped by inspection type.
     */
    @Autowired
    private InspectionReportItemDetailService reportItemDetailService;


    @Override
    public void add(JSONObject data) throws BusinessException {
    }

    @Override
    public void setDisplayField(PageResult ret) {
        super.setDisplayField(ret);
    }


    /**
     * Checks only that the shipId key is present, so a record whose shipId is present but null
     * still passes.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        if (!(data != null && data.containsKey(SHIP_ID))) {
            log.error("data is null or planner id is null!");
            return false;
        }
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

        returnFields.add("allTotalScore");
        returnFields.add("allRating");
        returnFields.add("allEnRating");
        returnFields.add("allRatingCode");
        returnFields.add("user_id");
        returnFields.add("uuid");
        returnFields.add("name");
        returnFields.add("reportNum");
        returnFields.add("visitType");
        returnFields.add("visitDate");
        returnFields.add("reportDate");
        returnFields.add("user_id");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("approveStatus");
        returnFields.add("reportBy");
        returnFields.add("shipId");
        returnFields.add("create_time");

        // The projected fields are added before this return, so callers get the field list even
        // when no filtering is possible.
        if (null == query || criteria == null) {
            return;
        }

        // Both bounds are required. The end date is parsed as ISO yyyy-MM-dd, which throws on
        // another format, and moved one day forward so the range can use an exclusive upper bound
        // and still cover the whole last day: a "to" of day D becomes visitDate < D+1. The start
        // bound is used unparsed.
        if (StringUtils.isNotBlank(query.getValidateTimeFrom()) && StringUtils.isNotBlank(query.getValidTimeTo())) {
            String endDate = LocalDate.parse(query.getValidTimeTo()).plusDays(1).toString();
            criteria.and("visitDate").gte(query.getValidateTimeFrom()).lt(endDate);
        }

        final Long queryShipId = query.getShipId();
        // For non-admins, an empty permission list or a requested ship outside it pins shipId to 0
        // rather than leaving the ship filter open.
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            final List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), "vessel_inspection", null, 1);
            if (CollectionUtils.isEmpty(ships) || (queryShipId != null && !ships.contains(queryShipId))) {
                criteria.and("shipId").is(0);
            } else {
                // A permitted requested ship narrows the filter to that ship; without one, all
                // permitted ships are allowed through the in clause.
                if (queryShipId != null) {
                    criteria.and("shipId").is(queryShipId);
                } else {
                    criteria.and("shipId").in(ships);
                }
            }
        } else {
            // Admins get no permission filter, only the optional requested ship.
            if (query.getShipId() != null) {
                criteria.and("shipId").is(query.getShipId());
            }
        }
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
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
        data.getIntValue("approveStatus");
        data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));
        data = conversionQuery.transition(QUALITY_SAFETY_PHOTOS_LIST, data, "_Photo", "_FileName");
        Map<String, Object> checkTeb = new LinkedHashMap<>();

        // A null result aborts with BusinessException, whereas a null item list for a single type
        // only skips that type.
        Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"), null);
        if (checkMap == null) {
            throw new BusinessException("Fail to find checklist configuration!");
        }

        for (final String type : checkMap.keySet()) {
            final List<InspectionReportItemDetailVo> itemList = checkMap.get(type);
            if (itemList == null) {
                continue;
            }
            // The labels come from the first item, so each non-null group needs at least one item.
            String inspectionTypeZh = itemList.get(0).getInspectionTypeZh();
            final String inspectionTypeEn = itemList.get(0).getInspectionTypeEn();
            // Items are numbered from 1 within each type, restarting per group: a group of three
            // gets 1, 2, 3.
            int genId = 1;
            for (final InspectionReportItemDetailVo item : itemList) {
                item.setGenId(genId);
                genId++;
            }
            // The key is the label in the request language. checkTeb keeps checkMap's iteration
            // order, and if two types share a label, the later group replaces the earlier one.
            checkTeb.put(ContextUtil.isEnglish() ? inspectionTypeEn : inspectionTypeZh, checkMap.get(type));
        }
        data.put("checkTeb", checkTeb);

        // 非管理员且无船舶权限时直接返回
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            final List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), "vessel_inspection", null, 2);
            if (CollectionUtils.isEmpty(ships)) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return;
            }
        }
        //时间格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final List<String> dateStr = Arrays.asList("buildDate", "deliverDate", "keelLayingDate");
        for (final String s : dateStr) {
            if (data.containsKey(s) && data.get(s) != null) {
                data.put(s, sdf.format(Convert.toDate(data.get(s))));
            }
        }
    }

    @Override
    public void listFilter(PageResult ret) {
        if (null != ret && ret.getData() != null && !CollectionUtils.isEmpty(ret.getData().getList())) {
            final List<JSONObject> list = ret.getData().getList();
            for (final JSONObject data : list) {
                conversionQuery.transition(SeniorVisitInspectionCalculation.SENIOR_VISIT_FILE_SHIP_LIST, data, "_file", "_FileName");
            }
            // Admins may edit every unfinished row, but not when the request comes from the app.
            if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
                list.stream().filter(x -> !QualitySafetyInspectionConstant.DONE.equals(x.getIntValue("approveStatus"))).forEach(y -> {
                    if (!ContextUtil.isAppRequest()) {
                        y.put("updateEnable", 1);
                    }
                });
            } else {
                final List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), "vessel_inspection", null, 2);
                // Without ship permission, the rows keep their converted files but none is flagged
                // editable.
                if (CollectionUtils.isEmpty(ships)) {
                    log.info("no permission for user:{}", SecurityUtil.getUserId());
                    return;
                }
                list.stream().filter(x -> !QualitySafetyInspectionConstant.DONE.equals(x.getIntValue("approveStatus"))).forEach(y -> {
                    // A non-admin may edit only rows whose user_id string equals their own user id
                    // and whose ship is in their permitted list.
                    if (SecurityUtil.getUserId().equals(y.getString("user_id")) && ships.contains(y.getLongValue(SHIP_ID))) {
                        y.put("updateEnable", 1);
                    }
                });
            }
        }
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

    /**
     * Builds one map per deficiency, numbered from 1 in the order listDeficiency returns. An empty
     * uuid or no deficiencies yields an immutable empty list. Each deficiency costs up to two user
     * lookups, an action load and a cause query.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }

        final List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);
        if (fullList == null || fullList.isEmpty()) {
            log.info("no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }

        final List<Map<String, Object>> ret = new ArrayList<>();
        int genId = 1;
        for (final InspectionDeficiencyBasicFullEntity it : fullList) {
            final Map<String, Object> one = new HashMap<>();
            one.put("no", genId);
            genId++;
            one.put("desc", it.getBasicDescription());
            // owner is omitted when the id is null or the user is not found; the same applies to
            // verifier and verifierSign below.
            if (it.getVesselResponsibleId() != null) {
                final UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                if (vesselUser != null) {
                    one.put("owner", vesselUser.getNickname());
                }
            }

            if (it.getOfficeResponsibleId() != null) {
                final UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                if (officeUser != null) {
                    one.put("verifier", officeUser.getNickname());
                    // The signature is wrapped as a poi-tl picture from its URL with fitSize, and
                    // stays null when the user has no sign URL.
                    one.put("verifierSign", officeUser.getSignUrl() == null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                }
            }

            final InspectionDeficiencyActionVo deficiencyActionVo = inspectionDeficiencyActionService.load(String.valueOf(it.getId()));
            Map<String, String> primaryCause = this.primaryCause(String.valueOf(it.getId()));
            // Falls back to an empty string when the deficiency has no action record.
            one.put("correctActionDescription", deficiencyActionVo == null ? "" : deficiencyActionVo.getCorrectActionDescription());
            one.put("primaryCauseCn", primaryCause.get("cn"));
            one.put("primaryCauseEn", primaryCause.get("en"));
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            one.put("status", it.getStatus());
            // Holds the same basic description as desc under a second key; observation carries the
            // finding section code.
            one.put("description", it.getBasicDescription());
            one.put("observation", it.getFindingSectionCode());
            one.put("editable", it.getEditable());
            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
            one.put("vesselPositionName", it.getVesselPositionName());
            one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
            one.put("officePositionName", it.getOfficePositionName());
            one.put("officePositionNameEn", it.getOfficePositionNameEn());

            ret.add(one);
        }
        return ret;
    }

    /**
     * 缺陷项工作因素+个人因素
     */
    private Map<String, String> primaryCause(String deficiencyId) {
        Map<String, String> result = new HashMap<>();
        StringBuilder chineseCauses = new StringBuilder();
        StringBuilder englishCauses = new StringBuilder();
        Map<String, List<InspectionDeficiencyCauseVo>> causeCategories = inspectionDeficiencyCauseService.queryCause(deficiencyId);
        this.processCauseList(causeCategories.get("deficiency_job_factor"), chineseCauses, englishCauses);
        this.processCauseList(causeCategories.get("deficiency_personal_factors"), chineseCauses, englishCauses);
        result.put("cn", chineseCauses.toString());
        result.put("en", englishCauses.toString());
        return result;
    }

    /**
     * Appends the names of one cause category to both builders. Cause ids are deduplicated through
     * a set and nulls dropped, so the output order follows the list getById returns. A null name
     * is appended as the text "null", which keeps the Chinese and English strings aligned item for
     * item.
     */
    private void processCauseList(List<InspectionDeficiencyCauseVo> causeList, StringBuilder chineseBuilder, StringBuilder englishBuilder) {
        if (CollectionUtils.isEmpty(causeList)) {
            return;
        }

        Set<Long> causeIds = causeList.stream()
                .filter(item -> item.getCauseId() != null)
                .map(InspectionDeficiencyCauseVo::getCauseId)
                .collect(Collectors.toSet());

        // Returns without touching the builders when no ids or no configurations remain, so an
        // empty category adds no stray separator.
        if (CollectionUtils.isEmpty(causeIds)) {
            return;
        }

        List<InspectionCauseConfigVo> configs = inspectionCauseConfigService.getById(causeIds);
        if (CollectionUtils.isEmpty(configs)) {
            return;
        }

        // Only the Chinese builder's length is checked, because both builders always receive
        // separators at the same points. This puts one separator between categories and none at
        // the start.
        if (chineseBuilder.length() > 0) {
            chineseBuilder.append(";");
            englishBuilder.append(";");
        }

        for (int i = 0; i < configs.size(); i++) {
            InspectionCauseConfigVo config = configs.get(i);
            chineseBuilder.append(config.getName());
            englishBuilder.append(config.getNameEn());
            // Adds a separator between names but not after the last one.
            if (i < configs.size() - 1) {
                chineseBuilder.append(";");
                englishBuilder.append(";");
            }
        }
    }
}
