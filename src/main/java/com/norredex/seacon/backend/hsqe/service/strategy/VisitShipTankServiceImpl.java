/*
 * Spring service registered as "visitShipTankService" that implements the template strategy hooks
 * for one kind of inspection report, working on report data held as fastjson JSONObjects. getList
 * fills the list projection and adds MongoDB criteria, limiting non-admin users to ships they hold
 * audit rights for. update saves the posted checklist items and then checkList reads them back
 * through the same item service, marking the report ready to submit once every section and the
 * summary pass. get and listFilter change the given JSONObjects in place: they add the grouped
 * checklist, the deficiency rows and converted photo or file fields, plus the updateEnable,
 * submitEnable and approveShow flags chosen from the user's role, ship rights, visit type and
 * report state.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.VisitShipCalculation;
import com.norredex.seacon.backend.hsqe.calculation.VisitShipTankCalculation;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service("visitShipTankService")
public class VisitShipTankServiceImpl extends InspectionCommonService implements TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(VisitShipTankServiceImpl.class);
    /**
     * Key of the report's planner id: dataCheck requires it, getList filters on it, and get and
     * listFilter use it to fetch the planner's inspectors.
     */
    private static final String PLANNER_ID = "plannerId";
    /**
     * Key of the checklist array that update accepts; it is removed from the data once its items
     * are saved.
     */
    private static final String CHECK_LIST = "checklist";
    /**
     * Key of the user id that get compares with the current user to decide whether to show the
     * approve action.
     */
    private static final String APPROVER = "approver";
    /**
     * Role code that skips the ship-permission filter in getList and the ship and visit-type
     * checks in get and listFilter.
     */
    private static final String ADMIN_CODE = "ADMIN";
    private static final String ADDEND_lIST = "addendList";

    /**
     * The nine checklist section keys. checkList queries each one and writes "<key>Verification",
     * but its final condition names those nine flags again by hand, so a section added here must
     * also be added there.
     */
    private static final List<String> INSPECTION_PROPERTY = Arrays.asList("certificate","crew_management","navigation","safety_management","pollution_prevention",
            "marine_security","cargo_ballast","mooring_anchoring","engine_room");
    public static final List<String> PARAM_LIST = Arrays.asList("master","CE","CO","2E","3O","4E","BSN","FITTER","AB1","AB2","AB3","AB4","OS1","OS2","deckCadet","engineCadet",
            "oiler1","oiler2","chiefCook","messBoy","addOfficer","addCrew");

    @Autowired
    private InspectionReportItemDetailService reportItemDetailService;
    @Autowired
    private FormTemplateService formTemplateService;
    @Autowired
    private UserService userService;
    @Autowired
    private DataPermissionService permissionService;
    @Autowired
    private InspectionDeficiencyBasicService deficiencyService;
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    @Autowired
    private ShipManageService shipManageService;
    @Autowired
    private MsgDefineService msgService;
    /**
     * Gives the inspector user ids of a planner; get and listFilter use them to grant edit rights
     * on visitType 3 reports.
     */
    @Autowired
    PlannerInspectorService inspectorService;
    /**
     * Rewrites the stored photo and file fields of a report, using the field lists and suffixes
     * its callers pass in.
     */
    @Autowired
    private ConversionQuery conversionQuery;

    @Override
    public void add(JSONObject data) throws BusinessException {
    }

    /**
     * Checks only that the key exists, so a plannerId mapped to null still passes; a false result
     * is logged as an error.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        if (data == null || !data.containsKey(PLANNER_ID)) {
            log.error("data is null or planner id is null!");
            return false;
        }
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("visitDate");
        returnFields.add("visitPlace");
        returnFields.add("visitStartDate");
        returnFields.add("visitEndDate");
        returnFields.add("reportNum");
        returnFields.add("visitType");
        returnFields.add("reportDate");
        returnFields.add("reportBy");
        returnFields.add("approveStatus");
        returnFields.add("user_id");
        returnFields.add("plannerId");
        returnFields.add("shipId");
        returnFields.add("template_url");
        returnFields.add("pdf_template_url");
        returnFields.add("create_time");
        returnFields.add("year");
        if (query == null || criteria == null) {
            return;
        }
        Set<String> userRoles = SecurityUtil.getUserRoleCodes();
        Set<String> requiredRoles = new HashSet<>(Arrays.asList(ADMIN_CODE));
        // disjoint is true when the user lacks the ADMIN role, so only non-admins get the ship
        // restriction.
        if (Collections.disjoint(userRoles, requiredRoles)) {
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
            if (permission == null || permission.isEmpty()) {
                // A user with no permission rows is limited to shipId 0 instead of being left with
                // an open query.
                criteria.andOperator(Criteria.where("shipId").is(0));
            } else {
                List<Long> ships = new ArrayList<>();
                for (ShipAuditTypeEntity it : permission) {
                    // Only rows with audit id 2 or 3 grant a ship. For example, rows (ship 5,
                    // audit 2) and (ship 6, audit 1) give ships [5]. If no row qualifies the list
                    // is empty, and a MongoDB $in on an empty list matches no documents.
                    if (!it.getAuditId().equals(2L) && !it.getAuditId().equals(3L)) {
                        continue;
                    }
                    ships.add(it.getShipId());
                }
                criteria.andOperator(Criteria.where("shipId").in(ships));
            }
        }
        // A plannerId or shipId filter returns straight away. The DOC, date, status and unfinished
        // filters below then never apply to that query.
        if (query.getYear() != null) {
            // The year condition is added before the early returns, so it still combines with a
            // plannerId or shipId filter.
            criteria.and("year").is(query.getYear());
        }
        if(query.getPlannerId() != null){
            // plannerId is compared as a string, so a query value of 42 matches the stored value
            // "42".
            criteria.and("plannerId").is(String.valueOf(query.getPlannerId()));
            return;
        }
        if(query.getShipId() != null){
            criteria.and("shipId").is(query.getShipId());
            return;
        }
        if(!StringUtils.isEmpty(query.getDoc())){
            criteria.and("DOC").is(query.getDoc());
        }

        // Both bounds are included: the exclusive upper bound is the day after the "to" date, so
        // D to E becomes gte D and lt E+1. Both values must be ISO yyyy-MM-dd for LocalDate.parse.
        if (query.getPlannerTimeFrom() != null && query.getPlannerTimeTo() != null) {
            String endDate = LocalDate.parse(query.getPlannerTimeTo()).plusDays(1).toString();
            criteria.and("plannerDate").gte(query.getPlannerTimeFrom()).lt(endDate);
        }
        if (query.getStatus() != null) {
            // Status 1 is widened to both FILLING and PENDING_SUBMIT, while any other status value
            // is matched exactly.
            switch (query.getStatus()) {
                case 1:
                    criteria.and("approveStatus").in( ReportStateEnum.FILLING.getState(),ReportStateEnum.PENDING_SUBMIT.getState());
                    break;
                default:
                    criteria.and("approveStatus").is(query.getStatus());
                    break;
            }
        }
        // isUnfinished is read only when no status was given. ISUNFINISHED matches the four
        // in-progress states, COMPLETED matches DONE, and any other value adds no condition.
        if (query.getStatus() == null && query.getIsUnfinished() != null) {

            if (query.getIsUnfinished().equals(ReportStateEnum.ISUNFINISHED.getState())) {

                criteria.and("approveStatus").in(ReportStateEnum.FILLING.getState(),ReportStateEnum.PENDING_SUBMIT.getState(),ReportStateEnum.PENDING_DPA.getState(),ReportStateEnum.DPA_RETURN.getState());


            } else if (query.getIsUnfinished().equals(ReportStateEnum.COMPLETED.getState())) {
                criteria.and("approveStatus").is(ReportStateEnum.DONE.getState());
            }

        }

    }


    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }


    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode,
                        String roleCode, String currentRoleCode) throws BusinessException {
    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void setDisplayField(PageResult ret) {
        super.setDisplayField(ret);
    }

    /**
     * 更新checklist并进行checklist检查
     *
     * @param data
     */
    @Override
    public void update(JSONObject data) {
        if (data.containsKey(CHECK_LIST)) {
            JSONArray checkArray = data.getJSONArray(CHECK_LIST);
            // The array is turned back into text and parsed into DTOs, so each element has to map
            // onto InspectionReportItemDetailDto fields.
            List<InspectionReportItemDetailDto> ret = JSON.parseArray(checkArray.toString(), InspectionReportItemDetailDto.class);
            reportItemDetailService.updateReportItemBatch(ret);
            checkList(data);
            data.remove(CHECK_LIST);
        }
    }

    /**
     * Fetches each section's items by report uuid and section key, and takes the list stored under
     * that same key. The summary check and the nine section flags together decide whether the
     * report is marked ready.
     */
    private void checkList(JSONObject data) {
        for (String inspectionType : INSPECTION_PROPERTY) {
            Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"),inspectionType);
            List<InspectionReportItemDetailVo> report = checkMap.get(inspectionType);
            // A section's flag turns true on its first item and false on the first blank
            // inspection result. A section with no items leaves its flag unset, which the check
            // below reads as false.
            if (report == null) {
                continue;
            }
            for (InspectionReportItemDetailVo para : report) {
                // For example, results "A" and "B" leave the flag true, while "A" followed by " "
                // set it false, because isBlank treats whitespace as blank.
                data.put(inspectionType+"Verification", true);
                if (StringUtils.isBlank(para.getInspectionResult())) {
                    log.info("{} has no value", para);
                    data.put(inspectionType+"Verification", false);
                    break;
                }
            }
        }
        // checkSummary must return a Boolean under "flag", because the cast below unboxes it
        // directly.
        Map<String, Object> summary = VisitShipTankCalculation.checkSummary(data);
        data.put("summaryVerification", summary.get("flag"));
        // fastjson's getBooleanValue returns false for a missing key, so a section with no items
        // blocks the report from being marked ready.
        if ((boolean) summary.get("flag") && data.getBooleanValue("certificateVerification") && data.getBooleanValue("crew_managementVerification") && data.getBooleanValue("navigationVerification") && data.getBooleanValue("safety_managementVerification")
                && data.getBooleanValue("pollution_preventionVerification") && data.getBooleanValue("marine_securityVerification") && data.getBooleanValue("cargo_ballastVerification")&& data.getBooleanValue("mooring_anchoringVerification") && data.getBooleanValue("engine_roomVerification")) {
            // Only this method sets these two values; a later failing check leaves values set
            // earlier in place.
            data.put("approveStatus", ReportStateEnum.PENDING_SUBMIT.getState());
            data.put("inputDone", 1);
        }
    }

    /**
     * Loads every section in one query (type null) and adds the display data and action flags to
     * data. The early returns below stop only the flag logic; checkTeb and the deficiencies are
     * already in place by then.
     */
    @Override
    public void get(JSONObject data) throws BusinessException {
        if (data == null) {
            return;
        }
        Map<String, Object> checkTeb = new LinkedHashMap<>();
        // A null map means no checklist configuration, which is reported as a BusinessException
        // rather than an empty result.
        Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"),null);
        if (checkMap == null) {
            throw new BusinessException("Fail to find checklist configuration!");
        }
        for (String type : checkMap.keySet()) {
            List<InspectionReportItemDetailVo> itemList = checkMap.get(type);

            if (itemList == null) {
                continue;
            }
            // The section label is taken from the first item and chosen by request language. The
            // LinkedHashMap keeps the service's order, and two sections with the same label would
            // share one key, the later one replacing the earlier.
            String inspectionTypeZh = itemList.get(0).getInspectionTypeZh();
            String inspectionTypeEn = itemList.get(0).getInspectionTypeEn();
            // Numbering starts again at 1 in each section, so genId is a position within that
            // section.
            int genId = 1;
            for (InspectionReportItemDetailVo item : itemList) {
                item.setGenId(genId);
                genId++;
            }
            checkTeb.put(ContextUtil.isEnglish() ? inspectionTypeEn : inspectionTypeZh, checkMap.get(type));
        }
        int state = data.getIntValue("approveStatus");
        // The approver id is compared as a string with the current user id; approveShow is set
        // only while the report is in PENDING_DPA.
        if ((SecurityUtil.getUserId().equals(data.getString(APPROVER))  || SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) && ReportStateEnum.PENDING_DPA.getState().equals(state)) {
            data.put("approveShow", 1);
        }
        data.put("checkTeb", checkTeb);
        data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));

        conversionQuery.transition(VisitShipCalculation.PHOTOS_SHIP_LIST, data, "_Photo", "_FileName");

        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            // DONE and PENDING_DPA reports get no edit or submit flags, even for admins.
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_DPA.getState().equals(state)) {
                return;
            }
            // updateEnable is never set for app requests, while submitEnable does not depend on
            // the request source.
            if (!ContextUtil.isAppRequest()) {
                data.put("updateEnable", 1);
            }
            // inputDone 1 is set by checkList once every section and the summary pass.
            if(data.containsKey("inputDone")&&data.getIntValue("inputDone")==1){
                data.put("submitEnable", 1);
            }
        } else {
            // Unlike getList, the permission lookup here passes type 2, but it applies the same
            // audit id 2 or 3 filter.
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
            if (permission == null || permission.isEmpty()) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return;
            }
            List<Long> ships = new ArrayList<>();
            for (ShipAuditTypeEntity it : permission) {
                if (!it.getAuditId().equals(2L) && !it.getAuditId().equals(3L)) {
                    continue;
                }
                ships.add(it.getShipId());
            }
            if (ships.isEmpty()) {
                return;
            }
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_DPA.getState().equals(state)) {
                return;
            }
            String userId = SecurityUtil.getUserId();
            // visitType must be present, because getLong returns null for a missing key and equals
            // is called on the result. For type 2, the report's creator (user_id) gets
            // submitEnable even without rights on the ship, but gets updateEnable only for a
            // permitted ship.
            if(data.getLong("visitType").equals(2L) && userId.equals(data.getString("user_id"))){
                if (ships.contains(data.getLongValue("shipId"))) {
                    if (!ContextUtil.isAppRequest()) {
                        data.put("updateEnable", 1);
                    }
                }
                if(data.containsKey("inputDone")&&data.getIntValue("inputDone")==1){
                    data.put("submitEnable", 1);
                }
            }


            // getLongValue gives 0 when plannerId is missing. The inspectors are fetched for every
            // report, whatever its visitType.
            long plannerId = data.getLongValue(PLANNER_ID);
            List<Long> inspectors = inspectorService.getInspectors(plannerId);
            Long userLongId = Long.valueOf(userId);
            // For type 3 the rights go to the planner's inspectors instead of the creator; the
            // ship check again applies only to updateEnable.
            if(data.getLong("visitType").equals(3L) && inspectors.contains(userLongId)){
                if (ships.contains(data.getLongValue("shipId"))) {
                    if (!ContextUtil.isAppRequest()) {
                        data.put("updateEnable", 1);
                    }
                }
                //创建提交按钮
                if(data.containsKey("inputDone")&&data.getIntValue("inputDone")==1){
                    data.put("submitEnable", 1);
                }
            }

        }
    }

    /**
     * Builds the deficiency rows for get. The ship management record is looked up by the first
     * deficiency's shipId only, and if it is not found the whole list comes back empty.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {

        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }
        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyService.listDeficiency(uuid);
        if (fullList == null || fullList.isEmpty()) {
            log.info("no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }
        List<Map<String, Object>> ret = new ArrayList<>();

        ShipManageInfoEntity shipManager = shipManageService.getManageInfoByShipId(String.valueOf(fullList.get(0).getShipId()));
        if (shipManager == null) {
            log.info("no shipManager for uuid: {}, shipId:{}", uuid,fullList.get(0).getShipId());
            return Collections.emptyList();
        }
        JSONObject shipJson = (JSONObject) JSONObject.toJSON(shipManager);

        int genId = 1;
        // Caches user lookups by id, including null results, so a missing user is looked up only
        // once per call.
        Map<Long, UserVo> userMap = new HashMap<>();
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            // The number is taken only once the row is kept, so skipped deficiencies leave no gaps
            // in "no".
            one.put("desc", it.getBasicDescription());
            one.put("owner", it.getVesselPositionName());
            one.put("ownerEn", it.getVesselPositionNameEn());
            // A row with no office position code is dropped entirely, even though desc and owner
            // were already filled in.
            if (StringUtils.isEmpty(it.getOfficePositionCode())) {
                log.info("officePositionCode is empty of getDeficiencyList!{}", it);
                continue;
            }

            // Rows with no responsible office user are kept without verifier or verifierSign keys,
            // while a responsible id with no matching user drops the row.
            if (it.getOfficeResponsibleId() != null) {
                Long userId = it.getOfficeResponsibleId();

                UserVo officeUser;
                if (userMap.containsKey(userId)) {
                    officeUser = userMap.get(userId);
                } else {
                    officeUser = userService.getOne(String.valueOf(userId));
                    userMap.put(userId, officeUser);
                }
                if (officeUser == null) {
                    log.error("no user found for userId : {}", userId);
                    continue;
                }
                one.put("verifier", officeUser.getNickname());
                // The signature is a poi-tl picture loaded from the user's sign URL and sized to
                // fit its place in the template; with no URL the value stays null.
                one.put("verifierSign", officeUser.getSignUrl() == null ? null :
                        Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
            }
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            one.put("editable", it.getEditable());
            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
            one.put("vesselPositionName", it.getVesselPositionName());
            one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
            one.put("officePositionName", it.getOfficePositionName());
            one.put("officePositionNameEn", it.getOfficePositionNameEn());

            // For example, with three deficiencies where the second has no office position code,
            // the rows kept are numbered 1 and 2.
            one.put("no", genId);
            genId++;
            ret.add(one);
        }
        return ret;
    }

    /**
     * Applies the per-row decoration that get does, so list rows show the same edit and submit
     * flags as the detail view.
     */
    @Override
    public void listFilter(PageResult ret) {
        if (ret == null || ret.getData() == null) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        if (list == null || list.isEmpty()) {
            log.info("listFilter is null, PageResult: {}", ret);
            return;
        }
        for (JSONObject data : list) {
            // Each row's file fields are converted with the list from VisitShipTankCalculation and
            // the "_file" and "_FileName" suffixes.
            data=conversionQuery.transition(VisitShipTankCalculation.VISIT_SHIP_TANK_FILE_SHIP_LIST, data, "_file", "_FileName");
        }

        // Admins get the flags on every row whose state is not DONE or PENDING_DPA, with no ship
        // or visit-type check.
        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            for (JSONObject obj : list) {
                int state = obj.getIntValue("approveStatus");
                if(ReportStateEnum.DONE.getState().equals(state)||ReportStateEnum.PENDING_DPA.getState().equals(state)){
                    continue;
                }
                if (!ContextUtil.isAppRequest()) {
                    obj.put("updateEnable", 1);
                }
                if(obj.containsKey("inputDone")&&obj.getIntValue("inputDone")==1){
                    obj.put("submitEnable", 1);
                }
            }
        } else {
            // The permission lookup and the ship filter run once for the whole page; a user with
            // no qualifying ship gets no flags on any row.
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
            if (permission == null || permission.isEmpty()) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return;
            }
            List<Long> ships = new ArrayList<>();
            for (ShipAuditTypeEntity it : permission) {
                if (!it.getAuditId().equals(2L) && !it.getAuditId().equals(3L)) {
                    continue;
                }
                ships.add(it.getShipId());
            }
            if (ships.isEmpty()) {
                return;
            }
            for (JSONObject obj : list) {
                int state = obj.getIntValue("approveStatus");
                if(ReportStateEnum.DONE.getState().equals(state)||ReportStateEnum.PENDING_DPA.getState().equals(state)){
                    continue;
                }

                String userId = SecurityUtil.getUserId();
                // Same rules as in get: for type 2 the creator gets submitEnable on any ship and
                // updateEnable only on a permitted ship outside the app.
                if(obj.getLong("visitType").equals(2L) && userId.equals(obj.getString("user_id"))){
                    if (ships.contains(obj.getLongValue("shipId"))) {
                        if (!ContextUtil.isAppRequest()) {
                            obj.put("updateEnable", 1);
                        }


                    }
                    //创建提交按钮
                    if(obj.containsKey("inputDone")&&obj.getIntValue("inputDone")==1){
                        obj.put("submitEnable", 1);
                    }
                }

                long plannerId = obj.getLongValue(PLANNER_ID);
                // getInspectors is called once per row, so a page of N rows makes N inspector
                // lookups.
                List<Long> inspectors = inspectorService.getInspectors(plannerId);
                Long userLongId = Long.valueOf(userId);
                if(obj.getLong("visitType").equals(3L) && inspectors.contains(userLongId)){
                    if (ships.contains(obj.getLongValue("shipId"))) {
                        if (!ContextUtil.isAppRequest()) {
                            obj.put("updateEnable", 1);
                        }
                    }
                    //创建提交按钮
                    if(obj.containsKey("inputDone")&&obj.getIntValue("inputDone")==1){
                        obj.put("submitEnable", 1);
                    }
                }

            }
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
    }


    @Override
    public void finish(String busId) {
        log.info("oil visit ship finish, busId:{}", busId);

    }

    @Override
    public void submitNoApprovalProcess(String busId) {
    }
}
